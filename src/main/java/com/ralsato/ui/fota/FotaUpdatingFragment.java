package com.ralsato.ui.fota;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsato.R;
import com.ralsato.ui.BaseFragment;

/**
 * Shows that the watch is updating while FotaActivity polls for the next status.
 */
public class FotaUpdatingFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new FotaUpdatingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fota_updating, container, false);
    }
}
