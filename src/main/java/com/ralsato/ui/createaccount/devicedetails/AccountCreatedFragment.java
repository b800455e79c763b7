/*
 * Shows the details of the user returned by UserService once an account has been created.
 * onCreateView inflates the layout and asks UserService for the user. The answer arrives as a
 * UserEvent.Get and fills the welcome line, name, phone and email. That handler then requests the
 * user's image, which comes back as a UserEvent.GetImage and is drawn as a circle. The bus
 * handlers are registered in onResume and unregistered in onPause.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.ButterKnife;

import com.ralsato.R;
import com.ralsato.model.User;
import com.ralsato.service.UserService;
import com.ralsato.service.event.UserEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class AccountCreatedFragment extends BaseFragment {
    @Inject
    UserService userService;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.activity_account_created, container, false);
        ButterKnife.bind(this, v);
        // The return value is ignored; the user reaches this fragment through onGetUser instead.
        userService.get();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the @Subscribe handlers below while the fragment is in the foreground.
        registerForEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters them so that no view updates are attempted while paused.
        unregisterForEvents();
    }

    @Subscribe
    public void onGetUser(UserEvent.Get event) {
        // A lookup that failed or found no user leaves every view unchanged.
        if (event.error == null && event.user != null) {
            final User user = event.user;

            // Views are found through the host activity rather than the inflated view, and each
            // one is null-checked, so a missing ID only skips that field.
            TextView helloWelcome = (TextView) getActivity().findViewById(R.id.TextView_Welcome);
            if (helloWelcome != null) {
                // The first name is substituted into the add_watch_sub_title format string.
                helloWelcome.setText(String.format(getString(R.string.add_watch_sub_title), user.getFirstName()));
            }

            TextView fullName = (TextView) getActivity().findViewById(R.id.Textview_FullName);
            if (fullName != null) {
                // First and last names are joined with a single space.
                fullName.setText(String.format("%s %s", user.getFirstName(), user.getLastName()));
            }

            TextView phone = (TextView) getActivity().findViewById(R.id.Textview_Phone);
            if (phone != null) {
                phone.setText(user.getPhone());
            }

            TextView email = (TextView) getActivity().findViewById(R.id.Textview_Email);
            if (email != null) {
                email.setText(user.getEmail());
            }


            // Within this fragment the image is requested only here, after a user has arrived.
            userService.getImage(user);
        }
    }

    @Subscribe
    public void onGetImage(UserEvent.GetImage getImage) {
        // A GetImage event without a bitmap is ignored.
        if (getImage.theImage != null) {
            final ImageView userImageView = (ImageView) getActivity().findViewById(R.id.ImageUser);

            if (userImageView != null) {


                // Wraps the bitmap in a drawable clipped to a circle, and FIT_CENTER scales it to
                // fit the view while keeping its aspect ratio.
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), getImage.theImage);
                circularBitmapDrawable.setCircular(true);
                userImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                userImageView.setImageDrawable(circularBitmapDrawable);
            }
        }
    }
}
