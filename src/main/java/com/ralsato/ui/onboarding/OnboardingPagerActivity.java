/*
 * Hosts the onboarding slideshow: a ViewPager filled by FragmentAdapter, a circle indicator that
 * tracks the current page, and a create-account action that opens CreateAccountActivity. Its base
 * context is wrapped by ViewPump so that view inflation passes through ViewPump's interceptors.
 */
package com.ralsato.ui.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.ui.createaccount.createaccount.CreateAccountActivity;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import timber.log.Timber;

public class OnboardingPagerActivity extends FragmentActivity {

	ViewPager mPager;
	PageIndicator mIndicator;
	FragmentAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onboarding_pager);

		mAdapter = new FragmentAdapter(getSupportFragmentManager());

		mPager = (ViewPager)findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);

		// The adapter is set on the pager first because the indicator reads the pager's adapter
		// when it is bound and rejects a pager without one.
		mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
	}

	public void onCreateAccountClick(View v) {
		Timber.i( "Create Account Click" );
		Intent intent = new Intent( this, CreateAccountActivity.class );
		Bundle extras = new Bundle();
		// The account flow starts with the JOON3 device type id under the "deviceTypeId" extra
		// key.
		extras.putInt("deviceTypeId", Device.DeviceType.JOON3.id);
		intent.putExtras(extras);
		this.startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}
}
