/*
 * Drives the status screen's send under Robolectric against a MockWebServer, which api.url points
 * RestClient at before any test runs. Each test fixes the reply with answerWith and fills the
 * screen through submit. It then pumps the main looper with idle until the outcome appears: a
 * finished screen that starts CompleteActivity when the reply says ok, or else an error dialog
 * over a form that stays open.
 */
package com.taldavel.liftmaster.redtagprogram.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavel.liftmaster.redtagprogram.R;
import com.taldavel.liftmaster.redtagprogram.model.TestStatus;
import com.taldavel.liftmaster.redtagprogram.ui.activity.CompleteActivity;
import com.taldavel.liftmaster.redtagprogram.ui.activity.StatusActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.taldavel.liftmaster.redtagprogram.ui.WizardTest.RESULT_CODE_FINISH;
import static org.robolectric.Shadows.shadowOf;

/**
 * Continue on the status screen sends the inspection to a server of the test's own on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitInspectionTest {
    // One server for the class: RestClient reads api.url once, when its client is first made.
    private static MockWebServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = new MockWebServer();
        sServer.start();
        // url("/") gives a base ending in a slash, which Retrofit needs so that inspections
        // resolves under it.
        System.setProperty("api.url", sServer.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        sServer.shutdown();
    }

    @Test
    public void continueSendsTheInspectionThenShowsComplete() throws Exception {
        // A body with ok true is the success case; the last failure below has the same shape with
        // ok false.
        answerWith(new MockResponse().setBody("{\"ok\":true,\"result\":{\"id\":1}}"));
        StatusActivity status = submit();
        // Read before the looper runs, so this sees the progress view that the click itself
        // showed.
        assertEquals(View.VISIBLE, status.findViewById(R.id.progress).getVisibility());

        // Blocks up to five seconds for the app's request and returns null on timeout, which would
        // make the next line throw a NullPointerException.
        RecordedRequest request = sServer.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /inspections", request.getMethod() + " " + request.getPath());
        String body = request.getBody().readUtf8();
        // isInspected is never set in submit(), so its true must come from the status screen; @
        // arrives as %40 because the body is form-encoded.
        for (String field : new String[] {"inspectorName=Ann", "inspectorEmail=ann%40example.com",
                "clientName=Bob", "clientEmail=bob%40example.com", "clientZipcode=60601",
                "step1=true", "step2=false", "step3=true", "isInspected=true"}) {
            // Wrapping the body in ampersands lets the first and last fields match and stops
            // prefix matches, so step1=true would not pass against step1=trueX; field order
            // doesn't matter.
            assertTrue(body + " lacks " + field, ("&" + body + "&").contains("&" + field + "&"));
        }

        // Up to 500 rounds of about 10 ms each, roughly five seconds, for the reply to arrive and
        // be posted back to the main looper.
        for (int i = 0; i < 500 && !status.isFinishing(); i++) {
            idle();
        }
        assertTrue(status.isFinishing());
        assertEquals(RESULT_CODE_FINISH, shadowOf(status).getResultCode());
        assertEquals(View.GONE, status.findViewById(R.id.progress).getVisibility());
        // The shadow records CompleteActivity's intent without starting it, so the screen is built
        // from that intent by hand below.
        Intent next = shadowOf(status).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), next.getComponent().getClassName());

        CompleteActivity complete = Robolectric.buildActivity(CompleteActivity.class, next).setup().get();
        ViewGroup content = complete.findViewById(android.R.id.content);
        assertEquals(complete.getString(R.string.inspection_sent), ((TextView) content.getChildAt(0)).getText().toString());
        complete.onBackPressed();
        assertTrue(complete.isFinishing());
    }

    @Test
    public void failedSendShowsTheApiError() {
        // A dropped connection before any reply, an HTTP 500, and a 200 whose JSON says ok false
        // must all end the same way.
        MockResponse[] failures = {
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START),
                new MockResponse().setResponseCode(500),
                new MockResponse().setBody("{\"ok\":false,\"error\":\"clientZipcode is missing\"}")};
        for (MockResponse failure : failures) {
            // Clears the last round's dialog so the poll below waits for this round's own.
            ShadowAlertDialog.reset();
            answerWith(failure);
            StatusActivity status = submit();

            for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
                idle();
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(status.getString(R.string.api_error), shadowOf(dialog).getMessage().toString());
            assertEquals(status.getString(R.string.btn_ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            assertEquals(View.GONE, status.findViewById(R.id.progress).getVisibility());
            // Nothing was started and the screen is not finishing: a failed send leaves the form
            // open.
            assertNull(shadowOf(status).getNextStartedActivity());
            assertFalse(status.isFinishing());
        }
    }

    /**
     * Every request, including any retry, gets this same response until the next call replaces the
     * dispatcher.
     */
    private static void answerWith(final MockResponse response) {
        sServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return response;
            }
        });
    }

    private static StatusActivity submit() {
        TestStatus testStatus = new TestStatus();
        testStatus.inspectorName = "Ann";
        testStatus.inspectorEmail = "ann@example.com";
        testStatus.step1 = true;
        testStatus.step3 = true;
        // The inspector fields and answers arrive in the intent; the owner's fields are typed in
        // as a user would.
        StatusActivity status = WizardTest.start(StatusActivity.class, testStatus);
        type(status, R.id.input_name, "Bob");
        type(status, R.id.input_email, "bob@example.com");
        type(status, R.id.input_zipcode, "60601");
        status.findViewById(R.id.btn_continue).performClick();
        return status;
    }

    private static void type(StatusActivity status, int inputId, String text) {
        ((TextInputLayout) status.findViewById(inputId)).getEditText().setText(text);
    }

    /**
     * Runs every task queued on the main looper, then sleeps 10 ms so work on other threads can
     * post back.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }
}
