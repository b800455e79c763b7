/*
 * Hosts the school-mode editor fragment, passing it the Alarm from the launching intent, and
 * answers its callbacks with a toast. A successful save, a successful delete and a cancel close
 * the screen. A failed save or delete keeps it open so the user can retry.
 */
package com.ralsato.ui.schoolmode;

import android.app.Fragment;
import android.widget.Toast;

import com.ralsato.R;
import com.ralsato.model.Alarm;
import com.ralsato.ui.SingleFragmentActivity;

public class SchoolModeEditActivity extends SingleFragmentActivity implements SchoolModeFragment.Callbacks {
    public static final String EXTRA_SCHOOL_MODE = "schoolmode";

    @Override
    protected Fragment createFragment() {
        // The fragment reads isNew on this extra, so the launching intent must carry a non-null
        // Alarm.
        return SchoolModeFragment.newInstance((Alarm) getIntent().getSerializableExtra(EXTRA_SCHOOL_MODE));
    }

    @Override
    public void onSaveComplete() {
        Toast.makeText(this, getString(R.string.save_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onSaveFailed() {
        Toast.makeText(this, getString(R.string.save_failed, "school mode"), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteComplete() {
        Toast.makeText(this, getString(R.string.school_mode_deleted), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDeleteFailed() {
        Toast.makeText(this, getString(R.string.contact_delete_failed), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {
        finish();
    }


}
