/*
 * Sets up the support screen's toolbar as the activity's action bar, with an up arrow and the
 * support title. It then wires two rows: one opens an e-mail app addressed to the support address,
 * the other opens the support web page. Both addresses come from string resources.
 */
package com.ralsato.ui.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsato.R;
import com.ralsato.ui.BaseFragment;

/**
 * Support contacts: writes an e-mail to support or opens the support web page.
 */
public class SupportFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        // The host must be an AppCompatActivity, or this cast fails.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Has to run before getSupportActionBar, which the next two lines need to be non-null.
        activity.setSupportActionBar(view.findViewById(R.id.toolbar));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setTitle(R.string.nav_support);
        // ACTION_SENDTO with a mailto URI sends the tap only to apps that handle e-mail.
        view.findViewById(R.id.support_email).setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email_address)))));
        // ACTION_VIEW on the URL opens whichever app handles web links.
        view.findViewById(R.id.support_website).setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.ralsato_eshop_support_url)))));
        return view;
    }
}
