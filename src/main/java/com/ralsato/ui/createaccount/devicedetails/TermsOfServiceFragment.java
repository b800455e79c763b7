/*
 * Shows the terms of service in a WebView. The page address is built from two constants placed
 * around the operator id read from the application object, and JavaScript is disabled.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;

public class TermsOfServiceFragment extends Fragment {

    /**
     * No separator is added when the parts are joined, so the prefix has to keep its trailing
     * slash and the suffix its leading one.
     */
    private static final String TOS_URL_PREFIX = "https://api.watchmaker.example/public/";
    private static final String TOS_URL_SUFFIX = "/terms.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application must be RalsaToApplication; its operator id picks the page, e.g. id 3
        // loads the prefix, then "3", then "/terms.html".
        int operatorId = ((RalsaToApplication) getActivity().getApplication()).getOperatorId();
        View view = inflater.inflate(R.layout.fragment_terms_of_services, container, false);
        WebView webView = (WebView) view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.loadUrl(TOS_URL_PREFIX + operatorId + TOS_URL_SUFFIX);

        return view;
    }

}
