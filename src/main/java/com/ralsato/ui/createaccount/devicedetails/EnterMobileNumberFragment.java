/*
 * Shows the mobile-number entry screen: onCreateView inflates the layout, binds views through
 * ButterKnife, installs the bound toolbar as the host activity's action bar with a title, and
 * subscribes the phone widget to country-list updates. The injected countriesManager must be set
 * before onCreateView runs, since the listener registration calls it directly. A tap on the help
 * view, wired by the generated view binding, opens SupportActivity.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.CountriesManager;
import com.ralsato.R;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.model.Country;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.support.SupportActivity;
import com.ralsato.ui.view.phonetext.PhoneText;

import java.util.List;

import javax.inject.Inject;

public class EnterMobileNumberFragment extends BaseFragment {

    @Inject
    AccountApi accountApi;

    @Inject
    CountriesManager countriesManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_enter_mobile_number, container, false);
        // Binding must come before setSupportActionBar, because toolbar stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        // The action bar is checked for null, so a host without one skips the title instead of
        // failing.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_activity_device_details);
        }

        //Setup country listener for phone widget
        final PhoneText phoneText = (PhoneText) view.findViewById(R.id.phone_text);
        // The callback captures phoneText and hands each updated country list to the widget; on
        // failure the widget keeps whatever list it already had.
        countriesManager.setonCountriesUpdated(new CountriesManager.Callbacks() {
            @Override
            public void onCountriesUpdated(List<Country> countries) {
                phoneText.setCountryList(countries);
            }

            @Override
            public void onCountriesFailed() {

            }
        });

        return view;
    }

    @OnClick (R.id.need_help)
    public void onNeedHelpClick(View view) {
        Intent mIntent = new Intent(getActivity(), SupportActivity.class);
        startActivity(mIntent);
    }


}
