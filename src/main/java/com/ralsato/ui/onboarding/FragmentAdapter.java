/*
 * Supplies the onboarding pager with five fixed pages, each an OnboardingFragment showing one
 * onboarding layout, in array order.
 */
package com.ralsato.ui.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralsato.R;
import com.viewpagerindicator.IconPagerAdapter;

public class FragmentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

	/**
	 * Array order is page order. getCount follows the array's length, so adding or removing an
	 * entry changes the page count.
	 */
	private Fragment[] frags = new Fragment[] {
		OnboardingFragment.newInstance(R.layout.activity_onboarding1),
		OnboardingFragment.newInstance(R.layout.activity_onboarding2),
		OnboardingFragment.newInstance(R.layout.activity_onboarding4),
		OnboardingFragment.newInstance(R.layout.activity_onboarding5),
		OnboardingFragment.newInstance(R.layout.activity_onboarding6)
	};

	public FragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// A position outside 0 to 4 throws ArrayIndexOutOfBoundsException.
		return frags[position];
	}

	@Override
	public int getCount() {
		return frags.length;
	}

	@Override
	public int getIconResId(int p1) {
		// Every page returns 0 as its icon resource.
		return 0;
	}
}
