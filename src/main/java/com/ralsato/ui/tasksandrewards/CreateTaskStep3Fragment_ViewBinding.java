/*
 * Looks up twelve views in an inflated step 3 layout and stores each in a field of the fragment:
 * three completion icons, a reward switch, six reward icons, a gift layout and a gift text field.
 * The constructor does every lookup at once, so a missing id or a view of the wrong class fails
 * when binding is made, not on first use. unbind clears the same fields and may succeed only once
 * per binding.
 */
package com.ralsato.ui.tasksandrewards;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;

public class CreateTaskStep3Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private CreateTaskStep3Fragment target;

  public CreateTaskStep3Fragment_ViewBinding(CreateTaskStep3Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name is only used in that error message.
    target.mTaskCompletionIcon_1 = Utils.findRequiredViewAsType(source, R.id.Task_Completion_Icon_1, "field 'mTaskCompletionIcon_1'", ImageButton.class);
    target.mTaskCompletionIcon_2 = Utils.findRequiredViewAsType(source, R.id.Task_Completion_Icon_2, "field 'mTaskCompletionIcon_2'", ImageButton.class);
    target.mTaskCompletionIcon_3 = Utils.findRequiredViewAsType(source, R.id.Task_Completion_Icon_3, "field 'mTaskCompletionIcon_3'", ImageButton.class);
    target.mRewardSwitch = Utils.findRequiredViewAsType(source, R.id.Switch_Reward, "field 'mRewardSwitch'", Switch.class);
    target.mTaskRewardIcon1 = Utils.findRequiredViewAsType(source, R.id.Task_Reward_Icon_1, "field 'mTaskRewardIcon1'", ImageButton.class);
    target.mTaskRewardIcon2 = Utils.findRequiredViewAsType(source, R.id.Task_Reward_Icon_2, "field 'mTaskRewardIcon2'", ImageButton.class);
    target.mTaskRewardIcon3 = Utils.findRequiredViewAsType(source, R.id.Task_Reward_Icon_3, "field 'mTaskRewardIcon3'", ImageButton.class);
    target.mTaskRewardIcon4 = Utils.findRequiredViewAsType(source, R.id.Task_Reward_Icon_4, "field 'mTaskRewardIcon4'", ImageButton.class);
    target.mTaskRewardIcon5 = Utils.findRequiredViewAsType(source, R.id.Task_Reward_Icon_5, "field 'mTaskRewardIcon5'", ImageButton.class);
    target.mTaskRewardIcon6 = Utils.findRequiredViewAsType(source, R.id.Task_Reward_Icon_6, "field 'mTaskRewardIcon6'", ImageButton.class);
    target.mLayoutGift = Utils.findRequiredViewAsType(source, R.id.Layout_Gift, "field 'mLayoutGift'", LinearLayout.class);
    target.mEdit_Task_Special_Gift = Utils.findRequiredViewAsType(source, R.id.Edit_Task_Special_Gift, "field 'mEdit_Task_Special_Gift'", FormEditText.class);
  }

  @Override
  public void unbind() {
    CreateTaskStep3Fragment target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view hierarchy, so
    // those views can be collected after the fragment's view is destroyed.
    target.mTaskCompletionIcon_1 = null;
    target.mTaskCompletionIcon_2 = null;
    target.mTaskCompletionIcon_3 = null;
    target.mRewardSwitch = null;
    target.mTaskRewardIcon1 = null;
    target.mTaskRewardIcon2 = null;
    target.mTaskRewardIcon3 = null;
    target.mTaskRewardIcon4 = null;
    target.mTaskRewardIcon5 = null;
    target.mTaskRewardIcon6 = null;
    target.mLayoutGift = null;
    target.mEdit_Task_Special_Gift = null;
  }
}
