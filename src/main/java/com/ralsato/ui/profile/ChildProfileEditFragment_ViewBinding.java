/*
 * Connects the views of the fragment's inflated layout to its fields, and later clears them. The
 * constructor looks up each id in the source view and casts the result to the field's type,
 * failing if any view is absent or of another type. unbind then nulls the same fields and drops
 * the target, so a second call throws. ButterKnife.bind in the fragment's onCreateView creates
 * this object with the inflated view as source.
 */
package com.ralsato.ui.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;
import com.ralsato.ui.view.ImageChooser;

public class ChildProfileEditFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already released.
   */
  private ChildProfileEditFragment target;

  public ChildProfileEditFragment_ViewBinding(ChildProfileEditFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    target.imageChooser = Utils.findRequiredViewAsType(source, R.id.profile_picker, "field 'imageChooser'", ImageChooser.class);
    target.txtInputFirstName = Utils.findRequiredViewAsType(source, R.id.input_layout_first_name, "field 'txtInputFirstName'", TextInputLayout.class);
    target.txtInputLastName = Utils.findRequiredViewAsType(source, R.id.input_layout_last_name, "field 'txtInputLastName'", TextInputLayout.class);
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'txtFirstName'", EditText.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'txtLastName'", EditText.class);
    target.txtBirthDate = Utils.findRequiredViewAsType(source, R.id.birth_date, "field 'txtBirthDate'", EditText.class);
    target.radioGender = Utils.findRequiredViewAsType(source, R.id.gender_radio, "field 'radioGender'", RadioGroup.class);
    target.txtHairColor = Utils.findRequiredViewAsType(source, R.id.hair_color, "field 'txtHairColor'", EditText.class);
    target.txtEyeColor = Utils.findRequiredViewAsType(source, R.id.eye_color, "field 'txtEyeColor'", EditText.class);
    target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.language, "field 'txtLanguage'", EditText.class);
    target.tilLanguage = Utils.findRequiredViewAsType(source, R.id.til_language, "field 'tilLanguage'", TextInputLayout.class);
    target.txtRelationship = Utils.findRequiredViewAsType(source, R.id.relationship, "field 'txtRelationship'", EditText.class);
    target.txtCalledByChild = Utils.findRequiredViewAsType(source, R.id.called_by_child, "field 'txtCalledByChild'", EditText.class);
    target.txtHeight = Utils.findRequiredViewAsType(source, R.id.height, "field 'txtHeight'", EditText.class);
    target.tilHeight = Utils.findRequiredViewAsType(source, R.id.til_height, "field 'tilHeight'", TextInputLayout.class);
    target.txtWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'txtWeight'", EditText.class);
    target.tilWeight = Utils.findRequiredViewAsType(source, R.id.til_weight, "field 'tilWeight'", TextInputLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChildProfileEditFragment target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference is dropped, so the fragment holds none of the old views once its view
    // is destroyed.
    target.imageChooser = null;
    target.txtInputFirstName = null;
    target.txtInputLastName = null;
    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtBirthDate = null;
    target.radioGender = null;
    target.txtHairColor = null;
    target.txtEyeColor = null;
    target.txtLanguage = null;
    target.tilLanguage = null;
    target.txtRelationship = null;
    target.txtCalledByChild = null;
    target.txtHeight = null;
    target.tilHeight = null;
    target.txtWeight = null;
    target.tilWeight = null;
    target.toolbar = null;
  }
}
