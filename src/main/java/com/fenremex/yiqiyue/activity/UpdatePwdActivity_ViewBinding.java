/*
 * Connects UpdatePwdActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's matching field and, for the three clickable views, installs a listener that
 * forwards to onViewClicked. Those three views are also kept here, so unbind can detach their
 * listeners and null every field it filled. unbind may run only once.
 */
package com.fenremex.yiqiyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenremex.yiqiyue.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * Holds the back button so unbind can remove its listener. The two fields below do the same for
   * the confirm text and the send-code text.
   */
  private View view2131165427;

  private View view2131165429;

  private View view2131165443;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * as onCreate does before binding.
   */
  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error Butter Knife raises when the
    // id is not in the layout.
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onViewClicked'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageButton.class);
    view2131165427 = view;
    // DebouncingOnClickListener lets one click through and drops a click that follows before the
    // main thread has moved on, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one call.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_txt, "field 'titleRightTxt' and method 'onViewClicked'");
    target.titleRightTxt = Utils.castView(view, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    view2131165429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", ImageButton.class);
    target.updatePwdPhone = Utils.findRequiredViewAsType(source, R.id.update_pwd_phone, "field 'updatePwdPhone'", TextView.class);
    target.updatePwdCodeEdit = Utils.findRequiredViewAsType(source, R.id.update_pwd_code_edit, "field 'updatePwdCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_pwd_code_fasong, "field 'updatePwdCodeFasong' and method 'onViewClicked'");
    target.updatePwdCodeFasong = Utils.castView(view, R.id.update_pwd_code_fasong, "field 'updatePwdCodeFasong'", TextView.class);
    view2131165443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.updatePwdXin = Utils.findRequiredViewAsType(source, R.id.update_pwd_xin, "field 'updatePwdXin'", EditText.class);
    target.updatePwdEditPhone = Utils.findRequiredViewAsType(source, R.id.update_pwd_edit_phone, "field 'updatePwdEditPhone'", EditText.class);
  }

  /**
   * Clearing target first makes a second call fail with "Bindings already cleared." instead of
   * touching fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleName = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.updatePwdPhone = null;
    target.updatePwdCodeEdit = null;
    target.updatePwdCodeFasong = null;
    target.updatePwdXin = null;
    target.updatePwdEditPhone = null;

    // Detaching the listeners drops their captured references to the activity.
    view2131165427.setOnClickListener(null);
    view2131165427 = null;
    view2131165429.setOnClickListener(null);
    view2131165429 = null;
    view2131165443.setOnClickListener(null);
    view2131165443 = null;
  }
}
