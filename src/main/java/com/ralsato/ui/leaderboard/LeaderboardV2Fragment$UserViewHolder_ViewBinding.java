/*
 * Binds the six views of one leaderboard row to a UserViewHolder's fields by resource id and
 * clears them again on unbind; UserViewHolder's constructor starts it through ButterKnife.bind.
 */
package com.ralsato.ui.leaderboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsato.R;

public class LeaderboardV2Fragment$UserViewHolder_ViewBinding implements Unbinder {
  private LeaderboardV2Fragment.UserViewHolder target;

  public LeaderboardV2Fragment$UserViewHolder_ViewBinding(LeaderboardV2Fragment.UserViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so the
    // holder never receives a null or mistyped view.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tvSteps, "field 'tvSteps'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LeaderboardV2Fragment.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    this.target = null;

    target.ivPhoto = null;
    target.tvRank = null;
    target.tvFirstName = null;
    target.tvSteps = null;
    target.tvDate = null;
    target.pbProgress = null;
  }
}
