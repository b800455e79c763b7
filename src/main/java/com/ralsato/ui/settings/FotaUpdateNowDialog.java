/*
 * Builds the dialog that offers the pending update. A new UpdateNow event goes to the inherited
 * dialog helper, which posts it when the update-now button is tapped.
 */
package com.ralsato.ui.settings;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralsato.R;
import com.ralsato.ui.BusDialogFragment;

/**
 * Offers the pending watch update. Update now posts UpdateNow on the bus.
 */
public class FotaUpdateNowDialog extends BusDialogFragment {

    public static DialogFragment create() {
        return new FotaUpdateNowDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The second button uses the reg_later string as its label and carries no event.
        return dialog(0, R.string.fota_update_now_message, R.string.fota_update_now, new UpdateNow(), R.string.reg_later);
    }

    public static class UpdateNow {
    }
}
