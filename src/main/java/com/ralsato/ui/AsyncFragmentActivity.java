/*
 * Shows a loading mask instead of the fragment container until a subclass supplies its fragment.
 * onCreate inflates the layout and switches to the loading state. On each resume an empty
 * container makes it call loadFragment, which is expected to end by calling setFragment; that adds
 * the fragment and reveals it.
 */
package com.ralsato.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import com.ralsato.R;

public abstract class AsyncFragmentActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    contentLoading();
  }

  @Override
  protected void onResume() {
    super.onResume();
    FragmentManager fm = getFragmentManager();
    Fragment fragment = fm.findFragmentById(R.id.fragment_container);
    // A fragment already in the container, such as one the FragmentManager restored after
    // recreation, is only revealed and is not loaded again.
    if (fragment == null) {
      loadFragment();
    } else {
      contentReady();
    }
  }

  protected abstract void loadFragment();

  protected void setFragment(Fragment frag) {
    getFragmentManager().beginTransaction().add(R.id.fragment_container, frag).commit();
    contentReady();
  }

  protected void contentLoading() {
    View loadingMask = findViewById(R.id.loading_mask);
    View fragContainer = findViewById(R.id.fragment_container);
    loadingMask.setVisibility(View.VISIBLE);
    fragContainer.setVisibility(View.GONE);
  }

  protected void contentReady() {
    View loadingMask = findViewById(R.id.loading_mask);
    View fragContainer = findViewById(R.id.fragment_container);
    loadingMask.setVisibility(View.GONE);
    fragContainer.setVisibility(View.VISIBLE);
  }

  protected int getLayoutId() {
    return R.layout.activity_async_fragment;
  }
}
