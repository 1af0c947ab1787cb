/*
 * Binds the registration activity's views by id and routes taps on five of them to its
 * onViewClicked. The two-argument constructor looks up each required view in source and assigns it
 * to the activity's field. For each clickable view it also keeps the view in a field here and
 * attaches a debouncing listener. The one-argument form uses the window's decor view as source.
 * unbind clears the activity's fields and the listeners, and it throws if called a second time.
 */
package com.fenremex.yiqiyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenremex.yiqiyue.R;

public class UserRegisteredActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. Null marks the bindings as released.
   */
  private UserRegisteredActivity target;

  /**
   * The clickable views are stored so unbind can detach the listeners it attached.
   */
  private View titleReturnView;
  private View titleRightTxtView;
  private View updatePwdCodeFasongView;
  private View registYonghuxieyiView;
  private View registYisitiaokuanView;

  @UiThread
  public UserRegisteredActivity_ViewBinding(UserRegisteredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisteredActivity_ViewBinding(final UserRegisteredActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onViewClicked'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageButton.class);
    titleReturnView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need only a field and no click handler are looked up and cast in one call.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_txt, "field 'titleRightTxt' and method 'onViewClicked'");
    target.titleRightTxt = Utils.castView(view, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    titleRightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right title icon gets no listener here, so it is not stored for unbind.
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", ImageButton.class);
    target.updatePwdEditPhone = Utils.findRequiredViewAsType(source, R.id.update_pwd_edit_phone, "field 'updatePwdEditPhone'", EditText.class);
    target.updatePwdCodeEdit = Utils.findRequiredViewAsType(source, R.id.update_pwd_code_edit, "field 'updatePwdCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_pwd_code_fasong, "field 'updatePwdCodeFasong' and method 'onViewClicked'");
    target.updatePwdCodeFasong = Utils.castView(view, R.id.update_pwd_code_fasong, "field 'updatePwdCodeFasong'", TextView.class);
    updatePwdCodeFasongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.updatePwdXin = Utils.findRequiredViewAsType(source, R.id.update_pwd_xin, "field 'updatePwdXin'", EditText.class);
    target.registCheckbox = Utils.findRequiredViewAsType(source, R.id.regist_checkbox, "field 'registCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.regist_yonghuxieyi, "field 'registYonghuxieyi' and method 'onViewClicked'");
    target.registYonghuxieyi = Utils.castView(view, R.id.regist_yonghuxieyi, "field 'registYonghuxieyi'", TextView.class);
    registYonghuxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_yisitiaokuan, "field 'registYisitiaokuan' and method 'onViewClicked'");
    target.registYisitiaokuan = Utils.castView(view, R.id.regist_yisitiaokuan, "field 'registYisitiaokuan'", TextView.class);
    registYisitiaokuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout holding the agreement links is bound as a plain field.
    target.registXieyi = Utils.findRequiredViewAsType(source, R.id.regist_xieyi, "field 'registXieyi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisteredActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleName = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.updatePwdEditPhone = null;
    target.updatePwdCodeEdit = null;
    target.updatePwdCodeFasong = null;
    target.updatePwdXin = null;
    target.registCheckbox = null;
    target.registYonghuxieyi = null;
    target.registYisitiaokuan = null;
    target.registXieyi = null;

    // Listeners are detached through the stored views, since the activity's fields were just set
    // to null.
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    titleRightTxtView.setOnClickListener(null);
    titleRightTxtView = null;
    updatePwdCodeFasongView.setOnClickListener(null);
    updatePwdCodeFasongView = null;
    registYonghuxieyiView.setOnClickListener(null);
    registYonghuxieyiView = null;
    registYisitiaokuanView.setOnClickListener(null);
    registYisitiaokuanView = null;
  }
}
