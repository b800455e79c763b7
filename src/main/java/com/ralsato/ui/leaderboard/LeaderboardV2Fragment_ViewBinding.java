/*
 * Connects LeaderboardV2Fragment's six screen views to its fields after the layout is inflated,
 * and releases them on unbind; the fragment's onCreateView starts it through ButterKnife.bind.
 */
package com.ralsato.ui.leaderboard;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsato.R;

public class LeaderboardV2Fragment_ViewBinding implements Unbinder {
  private LeaderboardV2Fragment target;

  public LeaderboardV2Fragment_ViewBinding(LeaderboardV2Fragment target, View source) {
    this.target = target;

    // Each field is required: a missing id or a wrong view type in the fragment layout throws here
    // instead of leaving a null field.
    target.textViewDateSelection = Utils.findRequiredViewAsType(source, R.id.TextViewDate, "field 'textViewDateSelection'", TextView.class);
    target.spinnerDate = Utils.findRequiredViewAsType(source, R.id.SpinnerDate, "field 'spinnerDate'", Spinner.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.leaderboard_list, "field 'listView'", ListView.class);
    target.activitySpinner = Utils.findRequiredViewAsType(source, R.id.activity_spinner, "field 'activitySpinner'", ProgressBar.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mBackButton'", ImageButton.class);
    target.mLayout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayout_title'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // unbind can run once; the null test rejects a repeat, and nulling the fields drops the
    // fragment's references to the views.
    LeaderboardV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDateSelection = null;
    target.spinnerDate = null;
    target.listView = null;
    target.activitySpinner = null;
    target.mBackButton = null;
    target.mLayout_title = null;
  }
}
