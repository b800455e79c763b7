/*
 * Base for fragment activities: once the framework's onCreate has run, it asks the application to
 * inject this activity's fields.
 */
package com.ralsato;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RalsaToApplication)getApplication()).inject(this);
    }

}
