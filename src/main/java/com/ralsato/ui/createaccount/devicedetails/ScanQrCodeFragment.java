/*
 * Runs a camera QR scanner inside the fragment and reports decoded results to the host activity.
 * onCreateView requires the activity to implement QRCodeInterface, adds a ZXingScannerView to the
 * content frame and starts the camera. onPause stops the camera and sets mCameraPaused, and
 * onResume restarts it only when that flag is set. handleResult, called by the scanner, sends
 * missing or empty text to onFailed and any other text to onSuccess, and does nothing once
 * onDetach has cleared the callback.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.ralsato.CountriesManager;
import com.ralsato.R;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.model.Country;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.view.phonetext.PhoneText;

import java.util.List;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanQrCodeFragment extends BaseFragment implements ZXingScannerView.ResultHandler {
    @Inject
    AccountApi accountApi;

    @Inject
    CountriesManager countriesManager;

    /**
     * Callback contract the host activity must implement; onSuccess receives the decoded text.
     */
    public interface QRCodeInterface {
        void onSuccess(String result);
        void onFailed();
    }

    private QRCodeInterface mCallback;
    private ZXingScannerView mScannerView;
    /**
     * True between onPause and the next onResume; it keeps onResume from starting a camera that
     * onCreateView has already started.
     */
    private boolean mCameraPaused;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_scan_qr_code, container, false);
        ButterKnife.bind(this, view);
        if (getActivity() instanceof QRCodeInterface) {
            mCallback = (QRCodeInterface) getActivity();
        } else {
            // A host that does not implement QRCodeInterface fails here, before any camera work
            // begins.
            throw new ClassCastException(getActivity().toString()
                    + " must implement Callback");
        }

        ViewGroup contentFrame = (ViewGroup) view.findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(getActivity()); // Programmatically initialize the scanner view
        contentFrame.addView(mScannerView);                // Add the scanner view to the content frame

        //Setup country listener for phone widget
        final PhoneText phoneText = (PhoneText) view.findViewById(R.id.phone_text);
        countriesManager.setonCountriesUpdated(new CountriesManager.Callbacks() {
            @Override
            public void onCountriesUpdated(List<Country> countries) {
                phoneText.setCountryList(countries);
            }

            @Override
            public void onCountriesFailed() {

            }
        });

        // The flag is reset because a recreated view starts its own camera right away.
        mCameraPaused = false;
        InitCamera();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCameraPaused && mScannerView != null) {
            mCameraPaused = false;
            InitCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mScannerView != null) {
            mScannerView.stopCamera();
            mCameraPaused = true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public void handleResult(Result result) {

        if (mCallback != null) {

            if (result == null || TextUtils.isEmpty(result.getText())) {
                mCallback.onFailed();
            } else {
                mCallback.onSuccess(result.getText());
            }
        }
    }

    /**
     * setResultHandler must run before startCamera so that decoded frames reach handleResult.
     */
    public void InitCamera() {
        // Register ourselves as a handler for scan results.
        mScannerView.setResultHandler(this);
        mScannerView.setAspectTolerance(0.2f);

        // Start the camera
        mScannerView.startCamera();
    }


}
