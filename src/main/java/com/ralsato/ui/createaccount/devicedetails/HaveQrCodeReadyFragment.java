/*
 * Displays a static screen from its layout, only inflating it and binding it through ButterKnife,
 * with no fields, arguments or callbacks.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralsato.R;
import com.ralsato.ui.BaseFragment;

public class HaveQrCodeReadyFragment extends BaseFragment {

    public HaveQrCodeReadyFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_have_qr_code_ready, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


}
