/*
 * Last data-entry screen. It takes the client details from its fragment, stores them in the shared
 * TestStatus, and posts the whole status as an inspection request through Retrofit. A progress
 * view is shown while the call runs and hidden on every outcome. On success the complete screen
 * opens and the earlier screens close.
 */
package com.taldavel.liftmaster.redtagprogram.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.taldavel.liftmaster.redtagprogram.R;
import com.taldavel.liftmaster.redtagprogram.model.ApiResponse;
import com.taldavel.liftmaster.redtagprogram.rest.RestClient;
import com.taldavel.liftmaster.redtagprogram.ui.fragment.StatusFragment;
import com.taldavel.liftmaster.redtagprogram.util.ParamsBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusActivity extends BaseActivity implements StatusFragment.StatusButtonsCallback {
    private View mProgressView;

    private final Callback<ApiResponse> mInspectionsCallback = new Callback<ApiResponse>() {
        @Override
        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            mProgressView.setVisibility(View.GONE);
            // An HTTP error status, an empty body and ok set to false are all treated alike: one
            // generic error is shown and the user stays here to retry.
            if (!response.isSuccessful() || (response.body() == null) || !response.body().isOk()) {
                showInfoDialog(getString(R.string.api_error));
                return;
            }
            // The next screen is started before this one finishes with RESULT_CODE_FINISH, which
            // makes each parent finish in turn and leaves the complete screen on top.
            goToNextScreen(CompleteActivity.class);
            finishActivityStack();
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t) {
            mProgressView.setVisibility(View.GONE);
            showInfoDialog(getString(R.string.api_error));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        mProgressView = findViewById(R.id.progress);
    }

    @Override
    public void onCancel() {
        goToMainScreen();
    }

    @Override
    public void onContinue(String clientName, String clientEmail, String clientZip) {
        mTestStatus.clientName = clientName;
        mTestStatus.clientEmail = clientEmail;
        mTestStatus.clientZipcode = clientZip;

        mProgressView.setVisibility(View.VISIBLE);
        Map<String, Object> params = ParamsBuilder.buildInspectionsParams(mTestStatus);
        Call<ApiResponse> call = RestClient.getApiInterface().doInspections(params);
        call.enqueue(mInspectionsCallback);
    }
}
