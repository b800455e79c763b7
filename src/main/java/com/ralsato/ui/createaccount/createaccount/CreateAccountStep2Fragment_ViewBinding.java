/*
 * Connects the step 2 fragment's toolbar, image chooser and phone field to the inflated layout and
 * routes the next button to onNext through a debouncing listener. unbind clears those fields and
 * the listener, and it throws if called a second time.
 */
package com.ralsato.ui.createaccount.createaccount;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;
import com.ralsato.ui.view.ImageChooser;
import com.ralsato.ui.view.phonetext.PhoneText;

public class CreateAccountStep2Fragment_ViewBinding implements Unbinder {
  private CreateAccountStep2Fragment target;

  /**
   * Holds the next button so that unbind can remove its listener.
   */
  private View view7f0900ea;

  public CreateAccountStep2Fragment_ViewBinding(final CreateAccountStep2Fragment target, View source) {
    this.target = target;

    View view;
    // Lookup fails when the id is missing or the view has the wrong class; the quoted text names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.avatarImageChooser = Utils.findRequiredViewAsType(source, R.id.profile_picker, "field 'avatarImageChooser'", ImageChooser.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", PhoneText.class);
    // The button is only looked up, not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.button_next, "method 'onNext'");
    view7f0900ea = view;
    // Extra clicks that arrive before the previous one is handled are dropped, so onNext runs once
    // per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method null target first and still clear the fragment's fields.
    CreateAccountStep2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.avatarImageChooser = null;
    target.phoneText = null;

    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
  }
}
