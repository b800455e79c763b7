/*
 * A settings screen where the user types a new password twice and submits it through UserApi.
 * onCreate requires the host activity to implement Callbacks and turns on the options menu, and
 * onCreateView binds the views and installs the toolbar as the action bar. The save menu item
 * checks the two fields and then sends the password asynchronously. The reply shows a toast and,
 * on success, notifies the host. Because onDetach clears the callbacks reference, the reply
 * handlers check for a missing activity or callbacks before using them.
 */
package com.ralsato.ui.settings;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;
import com.ralsato.api.v2.UserApi;
import com.ralsato.ui.BaseFragment;

import java.util.Collections;

import javax.inject.Inject;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangePasswordFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new ChangePasswordFragment();
    }

    @BindView(R.id.password)
    FormEditText txtPassword;

    @BindView(R.id.confirm_password)
    FormEditText txtConfirmPassword;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Inject
    UserApi userApi;

    private Callbacks callbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Failing fast here guarantees that the cast on the next line cannot throw and that
        // callbacks is set for the fragment's attached lifetime.
        if(!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity must implement ChangePasswordFragment.Callbacks");
        }

        this.callbacks = (Callbacks) getActivity();
        // Without this, onCreateOptionsMenu is never called and the save action would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_password,container,false);
        ButterKnife.bind(this, rootView);

        // The cast assumes an AppCompatActivity host; any other host throws ClassCastException
        // here.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_cancel);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_activity_change_password);
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once the fragment is detached, a password reply that arrives later finds callbacks null
        // and skips notifying the old activity.
        this.callbacks = null;
    }

    public interface Callbacks {
        void onPasswordChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit_profile_fragment,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_save:
                // The save item is consumed and returns true whether or not validation passes;
                // other items fall through to the superclass.
                if(valid()) {
                    updatePassword();
                } else {
                    displayError();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updatePassword() {
        // The request body is a one-entry map whose only key is "password", holding the first
        // field's text; the confirm field is used only by valid().
        userApi.changePassword(Collections.singletonMap("password", txtPassword.getText().toString()), new ResponseCallback() {
            @Override
            public void success(Response response) {
                // The reply can arrive after the fragment has left its activity, so getActivity()
                // may be null and the toast is then skipped.
                if(getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.password_updated_tost), Toast.LENGTH_SHORT).show();
                }
                if(ChangePasswordFragment.this.callbacks != null) {
                    callbacks.onPasswordChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if(getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.reset_password_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private boolean valid() {
        // Both fields must be non-empty and exactly equal, case-sensitive: "abc"/"abc" gives true,
        // "abc"/"Abc" gives false, and two empty fields give false.
        if(txtPassword.getText() != null && txtPassword.getText().length() > 0 &&
                txtConfirmPassword.getText() != null && txtConfirmPassword.getText().length() > 0) {
            return txtPassword.getText().toString().equals(txtConfirmPassword.getText().toString());
        }
        return false;
    }

    private void displayError() {
        Toast.makeText(getActivity(), getActivity().getString(R.string.reset_password_error), Toast.LENGTH_LONG).show();
    }
}
