/*
 * Lets a fragment supply just a layout id, which onCreateView inflates with the container's layout
 * params.
 */
package com.taldavel.liftmaster.redtagprogram.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates the layout that each subclass names.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getStubLayoutId();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // False because the fragment manager adds the returned view to the container itself; true
        // would attach it twice.
        return inflater.inflate(getStubLayoutId(), container, false);
    }
}
