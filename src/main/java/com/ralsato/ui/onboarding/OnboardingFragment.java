/*
 * Shows a single static layout whose resource id newInstance stores in the fragment's arguments.
 */
package com.ralsato.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class OnboardingFragment extends Fragment {

	private static final String LAYOUT_ID = "layoutId";

	public static final OnboardingFragment newInstance(int layoutId) {
		OnboardingFragment f = new OnboardingFragment();
		Bundle bundle = new Bundle(1);
		bundle.putInt(LAYOUT_ID, layoutId);
		// Arguments survive the system recreating the fragment, so onCreateView can read the id
		// again after recreation.
		f.setArguments(bundle);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getArguments().getInt(LAYOUT_ID), null);
	}
}
