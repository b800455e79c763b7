/*
 * Hosts the school-mode list fragment and answers its add and edit callbacks by opening
 * SchoolModeEditActivity with either a fresh Alarm or the chosen one under the extra key
 * "schoolmode".
 */
package com.ralsato.ui.schoolmode;

import android.app.Fragment;
import android.content.Intent;

import com.ralsato.model.Alarm;
import com.ralsato.ui.SingleFragmentActivity;

public class SchoolModeListActivity extends SingleFragmentActivity implements SchoolModeListFragment.Callbacks {

    @Override
    protected Fragment createFragment() {
        return SchoolModeListFragment.newInstance();
    }

    /**
     * Sends a new empty Alarm, so the edit screen receives an object whether it is creating or
     * editing.
     */
    @Override
    public void addSchoolMode() {
        startSchoolModeActivity(new Alarm());
    }

    @Override
    public void editSchoolMode(Alarm schoolMode) {
        startSchoolModeActivity(schoolMode);
    }

    /**
     * @param schoolModeTask SchoolMode to edit, or a new empty object
     */
    private void startSchoolModeActivity(Alarm schoolModeTask) {
        // Add and edit both end here; only the Alarm passed in differs.
        Intent intent = new Intent(this, SchoolModeEditActivity.class);
        intent.putExtra("schoolmode", schoolModeTask);

        startActivity(intent);
    }
}
