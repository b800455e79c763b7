/*
 * Stores CreateTaskStep4Fragment's review views in its fields: the container for the device list,
 * the task icon, and the text views for name or description, time, mode, reward and message.
 * unbind clears them again. The binding adds no listeners, so construction only finds views and
 * unbind only clears fields. After unbind, every one of those fields on the fragment is null.
 */
package com.ralsato.ui.tasksandrewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsato.R;

/**
 * Binds CreateTaskStep4Fragment's review views and device list.
 */
public class CreateTaskStep4Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind and is null afterwards.
   */
  private CreateTaskStep4Fragment target;

  /**
   * Throws at the first id that is missing or of the wrong view type. The quoted field names are
   * used only in that error message.
   */
  public CreateTaskStep4Fragment_ViewBinding(CreateTaskStep4Fragment target, View source) {
    this.target = target;
    // The LinearLayout that holds the device list.
    target.deviceContainer = Utils.findRequiredViewAsType(source, R.id.device_container, "field 'deviceContainer'", LinearLayout.class);
    target.mImageViewTaskIcon = Utils.findRequiredViewAsType(source, R.id.ImageViewTaskIcon, "field 'mImageViewTaskIcon'", ImageView.class);
    target.TextView_TaskNameOrDescription = Utils.findRequiredViewAsType(source, R.id.TextView_TaskNameOrDescription, "field 'TextView_TaskNameOrDescription'", TextView.class);
    target.TextView_TaskTime = Utils.findRequiredViewAsType(source, R.id.TextView_TaskTime, "field 'TextView_TaskTime'", TextView.class);
    target.TextView_TaskMode = Utils.findRequiredViewAsType(source, R.id.TextView_TaskMode, "field 'TextView_TaskMode'", TextView.class);
    target.TextView_TaskReward = Utils.findRequiredViewAsType(source, R.id.TextView_TaskReward, "field 'TextView_TaskReward'", TextView.class);
    target.TextView_TaskMessage = Utils.findRequiredViewAsType(source, R.id.TextView_TaskMessage, "field 'TextView_TaskMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears all seven fields so the fragment keeps no views after unbinding.
    target.deviceContainer = null;
    target.mImageViewTaskIcon = null;
    target.TextView_TaskNameOrDescription = null;
    target.TextView_TaskTime = null;
    target.TextView_TaskMode = null;
    target.TextView_TaskReward = null;
    target.TextView_TaskMessage = null;
    // Cleared last, after the fields, which marks the bindings as cleared.
    target = null;
  }
}
