/*
 * Looks up the seven views UpdateTextActivity needs in a root view, stores them in the activity's
 * fields and routes taps on title_return and title_right_txt to its onViewClicked, while unbind
 * clears all of it again. Each lookup throws if the id is absent or of another view type, so the
 * activity's layout must already be set, and unbind may run only once per binding.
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

public class UpdateTextActivity_ViewBinding implements Unbinder {
  private UpdateTextActivity target;

  /**
   * Kept so unbind can remove the click listener from the title_return view after the activity's
   * fields are cleared.
   */
  private View view7f0900c6;

  private View view7f0901a9;

  @UiThread
  public UpdateTextActivity_ViewBinding(UpdateTextActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole content
    // the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateTextActivity_ViewBinding(final UpdateTextActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onViewClicked'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageButton.class);
    view7f0900c6 = view;
    // The debouncing listener ignores further taps until the main thread has run the reset it
    // posts after the first, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_txt, "field 'titleRightTxt' and method 'onViewClicked'");
    target.titleRightTxt = Utils.castView(view, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", ImageButton.class);
    target.updateTxtEditOne = Utils.findRequiredViewAsType(source, R.id.update_txt_edit_one, "field 'updateTxtEditOne'", EditText.class);
    target.updateTxtEditTwo = Utils.findRequiredViewAsType(source, R.id.update_txt_edit_two, "field 'updateTxtEditTwo'", EditText.class);
    target.updateTxtNum = Utils.findRequiredViewAsType(source, R.id.update_txt_num, "field 'updateTxtNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTextActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleName = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.updateTxtEditOne = null;
    target.updateTxtEditTwo = null;
    target.updateTxtNum = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
  }
}
