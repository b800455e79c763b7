/*
 * Shows the failed-update screen under the shared update title and passes the okay tap to the
 * hosting activity through Callbacks.otaFailed. The fragment holds no state, and the activity
 * chooses the next step.
 */
package com.ralsato.ui.fota;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.R;
import com.ralsato.ui.BaseFragment;

/**
 * Says the update failed; okay ends the flow.
 */
public class FotaFailedFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before it.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * The host activity must implement this, or the cast in onOkClicked fails.
     */
    public interface Callbacks {
        void otaFailed();
    }

    public static Fragment newInstance() {
        return new FotaFailedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fota_failed, container, false);
        // Binding comes before setTitle because the toolbar field is empty until it runs.
        ButterKnife.bind(this, view);
        toolbar.setTitle(R.string.fota_title);
        return view;
    }

    @OnClick(R.id.ok_btn)
    public void onOkClicked() {
        ((Callbacks) getActivity()).otaFailed();
    }
}
