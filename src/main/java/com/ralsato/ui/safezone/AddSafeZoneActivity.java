/*
 * Hosts the add/edit safe zone screen. createFragment gives the fragment either the SafeZone
 * passed in the intent or a new empty one, and the fragment reports save, delete and search events
 * back through its Callback. A completed save or a delete closes the activity, while failures
 * leave it open and only report the problem.
 */
package com.ralsato.ui.safezone;

import android.app.Fragment;
import android.os.Bundle;
import android.widget.Toast;

import com.ralsato.R;
import com.ralsato.api.FilipResponseCallback;
import com.ralsato.model.SafeZone;
import com.ralsato.ui.SingleFragmentActivity;

import retrofit.RetrofitError;

public class AddSafeZoneActivity extends SingleFragmentActivity implements AddSafeZoneFragment.Callback {
    public static final String ARG_SAFE_ZONE = "safeZone";

    @Override
    protected Fragment createFragment() {
        SafeZone safeZone;

        // An extra under ARG_SAFE_ZONE means an existing zone is being edited; without it a blank
        // SafeZone is used for adding.
        if (getIntent().hasExtra(ARG_SAFE_ZONE)) {
            safeZone = (SafeZone) getIntent().getSerializableExtra(ARG_SAFE_ZONE);
        } else {
            safeZone = new SafeZone();
        }

        return AddSafeZoneFragment.newInstance(safeZone);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onSaveStart(SafeZone safeZone) {

    }

    @Override
    public void onSaveComplete(SafeZone safeZone) {
        finish();
    }

    @Override
    public void onSaveFailure(SafeZone safeZone, RetrofitError error) {
        // Save errors go to a FilipResponseCallback built on this activity, which handles the
        // RetrofitError.
        FilipResponseCallback.newInstance(this).failure(error);
    }

    @Override
    public void onDeleteSuccess(SafeZone safeZone) {
        Toast.makeText(this, getString(R.string.safe_zone_delete_message, safeZone.getName()), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDeleteFailure(SafeZone safeZone) {
        // The activity is not finished here, so the user stays on the screen after a failed
        // delete.
        Toast.makeText(this, getString(R.string.safe_zone_delete_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSearchStart() {

    }

    @Override
    public void onSearchStop() {

    }
}
