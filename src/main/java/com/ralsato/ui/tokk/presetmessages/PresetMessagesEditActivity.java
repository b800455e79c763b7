/*
 * Hosts a PresetMessagesFragment, built from this activity's intent extras, and reacts to the
 * fragment's outcomes through its Callbacks. A successful save or delete shows a short toast and
 * finishes the activity. A failed save or delete shows a long toast and leaves the editor open.
 * Cancel finishes the activity without any message.
 */
package com.ralsato.ui.tokk.presetmessages;

import android.app.Fragment;
import android.widget.Toast;

import com.ralsato.R;
import com.ralsato.ui.SingleFragmentActivity;

public class PresetMessagesEditActivity extends SingleFragmentActivity
        implements PresetMessagesFragment.Callbacks {

    public static final String EXTRA_PRESET_MESSAGE = "preset_message";
    public static final String EXTRA_PRESET_INDEX = "preset_index";

    @Override
    protected Fragment createFragment() {
        // A missing preset_index extra defaults to -1, which the fragment treats as creating a new
        // message.
        return PresetMessagesFragment
                .newInstance(getIntent().getIntExtra("deviceId", -1),
                        getIntent().getIntExtra(EXTRA_PRESET_INDEX, -1),
                        getIntent().getStringExtra(EXTRA_PRESET_MESSAGE));
    }

    @Override
    public void onSaveComplete() {
        String msg = getString(R.string.save_success);
        Toast.makeText(PresetMessagesEditActivity.this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onSaveFailed() {
        Toast.makeText(this, getString(R.string.preset_message_save_failed), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteComplete() {
        String msg = getString(R.string.preset_messages_deleted);
        Toast.makeText(PresetMessagesEditActivity.this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDeleteFailed() {
        Toast.makeText(this, getString(R.string.preset_messages_delete_failed), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {
        finish();
    }


}
