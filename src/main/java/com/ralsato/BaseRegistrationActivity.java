/*
 * Drives the account registration wizard. Every subclass finds its step by looking up its own
 * runtime class in one fixed, ordered list of activity classes, and onCreate records that step on
 * the application. The next and previous helpers derive neighbouring indexes from the current one,
 * goToStep starts the activity at an index with a bundle of extras, and going back from the first
 * step leaves for the welcome screen.
 */
package com.ralsato;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralsato.model.Device;
import com.ralsato.ui.BaseActivity;
import com.ralsato.ui.WelcomeActivity;
import com.ralsato.ui.createaccount.AllowLocationActivity;
import com.ralsato.ui.createaccount.ConfirmEmailActivity;
import com.ralsato.ui.createaccount.ConfirmWifiActivity;
import com.ralsato.ui.createaccount.FirstSafeZoneActivity;
import com.ralsato.ui.createaccount.createaccount.CreateAccountActivity;
import com.ralsato.ui.createaccount.devicedetails.DeviceDetailsActivity;
import com.ralsato.ui.map.MapActivity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class BaseRegistrationActivity extends BaseActivity {

    /**
     * The order defines the wizard: index 0 is CreateAccountActivity and index 6, the last, is
     * MapActivity. indexOf matches exact classes, so a subclass of a listed activity gets -1.
     */
    private List<Class<? extends Activity>> registrationFlow = new ArrayList<Class<? extends Activity>>() {{
        add(CreateAccountActivity.class);
        add(ConfirmEmailActivity.class);
        add(DeviceDetailsActivity.class);
        add(AllowLocationActivity.class);
        add(ConfirmWifiActivity.class);
        add(FirstSafeZoneActivity.class);
        add(MapActivity.class);
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int flowIndex = getFlowIndex();
        // Activities that are not in the flow leave the recorded step unchanged.
        if (flowIndex > -1)
            setRegistrationStep(flowIndex);
    }

    protected void setRegistrationStep(int step) {
        ((RalsaToApplication) getApplication()).setRegistrationStep(step);
    }

    protected int getFlowIndex() {
        return registrationFlow.indexOf(this.getClass());
    }

    protected int nextFlowIndex() {
        int index = getFlowIndex();
        // On the last step (index 6) this returns -1. An activity outside the flow has index -1,
        // which is not 6, so it gets 0 and its next step is CreateAccountActivity.
        if (index == registrationFlow.size() - 1)
            return -1; // last element
        return index + 1;
    }

    protected int prevFlowIndex() {
        int index = getFlowIndex();
        // A step before the first is never computed; callers treat -1 as "no previous step".
        if (index <= 0)
            return -1; // first or not a part of flow
        return index - 1;
    }

    public void nextStepAndFinish()
    {
        // The next activity is started before finish(), so the current step drops off the back
        // stack and Back does not return to it.
        nextStep(Bundle.EMPTY);
        finish();
    }

    public void nextStepAndFinish(Bundle args)
    {
        nextStep(args);
        finish();
    }

    protected void nextStep() {
        int nextIndex = nextFlowIndex();
        // On the last step nothing is started.
        if (nextIndex > -1) {
            goToStep(nextIndex, Bundle.EMPTY);
        }
    }

    protected void prevStep() {
        int prevIndex = prevFlowIndex();
        if (prevIndex > -1) {
            goToStep(prevIndex, Bundle.EMPTY);
        } else {
            // No previous step: leave registration for the welcome screen
            Intent welcomeIntent = new Intent(this, WelcomeActivity.class);
            // CLEAR_TOP removes any activities above an existing welcome screen in the task before
            // finish() closes this step.
            welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(welcomeIntent);
            finish();
        }
    }

    protected void nextStep(Bundle args) {
        int nextIndex = nextFlowIndex();
        if (nextIndex > -1) {
            goToStep(nextIndex, args);
        }
    }

    protected void goToStep(int index, Bundle args) {
        // A null bundle is logged and the flow restarts at step 0, where the branch below builds a
        // new bundle, so null never reaches putExtras.
        if (args == null) {
            Timber.e("goToStep(" + index + ") : args is null. Sets index to 0.");
            index = 0;
        }

        // Step 0 always gets a fresh bundle with the JOON3 device type id and returnToSender set
        // to true, replacing any arguments the caller passed.
        if (index == 0) {
            args = new Bundle();
            args.putInt("deviceTypeId", Device.DeviceType.JOON3.id);
            args.putBoolean("returnToSender", true);
        }
        Intent intent = new Intent(this, registrationFlow.get(index));
        intent.putExtras(args);
        startActivity(intent);
    }

    protected Class<? extends Activity> getNextIntent(){
        // Precondition: not on the last step, where nextFlowIndex gives -1 and get(-1) throws
        // IndexOutOfBoundsException. Outside the flow it returns CreateAccountActivity.
        return registrationFlow.get(nextFlowIndex());
    }
}
