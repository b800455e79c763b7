/*
 * Subclasses supply the fragment and may override getLayoutId, but that layout must contain
 * R.id.fragment_container. The toolbar's Up item behaves like Back.
 */
package com.ralsato.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.MenuItem;

import com.ralsato.R;

/**
 * Hosts the one fragment that createFragment gives in R.id.fragment_container.
 */
public abstract class SingleFragmentActivity extends BaseActivity {

    protected abstract Fragment createFragment();

    protected int getLayoutId() {
        return R.layout.activity_single_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        FragmentManager fm = getFragmentManager();
        // After a configuration change the fragment manager restores the existing fragment.
        // Because of this check createFragment runs only on first creation; without it a second
        // copy would be added.
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            fm.beginTransaction().add(R.id.fragment_container, createFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
