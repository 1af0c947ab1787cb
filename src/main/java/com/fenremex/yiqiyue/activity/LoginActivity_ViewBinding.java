/*
 * ButterKnife binding for LoginActivity: the constructor finds eight views in source and assigns
 * them to the activity's fields. Six of them also get a debouncing click listener that forwards to
 * onViewClicked. Those six views are kept in fields so that unbind can detach their listeners.
 * unbind then clears the activity's view fields and refuses a second call.
 */
package com.fenremex.yiqiyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenremex.yiqiyue.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings have already been
   * cleared.
   */
  private LoginActivity target;

  /**
   * This and the five view fields below keep the clickable views only so unbind can remove their
   * listeners.
   */
  private View view2131165311;

  private View view2131165312;

  private View view2131165313;

  private View view2131165308;

  private View view2131165315;

  private View view2131165314;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing or has the wrong type; the quoted text names
    // the field in that error.
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_phonetxt_delete, "field 'loginPhonetxtDelete' and method 'onViewClicked'");
    target.loginPhonetxtDelete = Utils.castView(view, R.id.login_phonetxt_delete, "field 'loginPhonetxtDelete'", ImageView.class);
    view2131165311 = view;
    // ButterKnife's debouncing listener drops a second click that arrives straight after the
    // first, so a fast double tap on login_button starts one login, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_pwd_image, "field 'loginPwdImage' and method 'onViewClicked'");
    target.loginPwdImage = Utils.castView(view, R.id.login_pwd_image, "field 'loginPwdImage'", ImageView.class);
    view2131165312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwdtxt_delete, "field 'loginPwdtxtDelete' and method 'onViewClicked'");
    target.loginPwdtxtDelete = Utils.castView(view, R.id.login_pwdtxt_delete, "field 'loginPwdtxtDelete'", ImageView.class);
    view2131165313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    view2131165308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_zhuce, "field 'loginZhuce' and method 'onViewClicked'");
    target.loginZhuce = Utils.castView(view, R.id.login_zhuce, "field 'loginZhuce'", TextView.class);
    view2131165315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_zhaohuimima, "field 'loginZhaohuimima' and method 'onViewClicked'");
    target.loginZhaohuimima = Utils.castView(view, R.id.login_zhaohuimima, "field 'loginZhaohuimima'", TextView.class);
    view2131165314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so onViewClicked must not run once unbind
    // has been called.
    target.loginPhone = null;
    target.loginPhonetxtDelete = null;
    target.loginPassword = null;
    target.loginPwdImage = null;
    target.loginPwdtxtDelete = null;
    target.loginButton = null;
    target.loginZhuce = null;
    target.loginZhaohuimima = null;

    // Removing each listener breaks the view-to-activity reference held by the anonymous
    // listeners.
    view2131165311.setOnClickListener(null);
    view2131165311 = null;
    view2131165312.setOnClickListener(null);
    view2131165312 = null;
    view2131165313.setOnClickListener(null);
    view2131165313 = null;
    view2131165308.setOnClickListener(null);
    view2131165308 = null;
    view2131165315.setOnClickListener(null);
    view2131165315 = null;
    view2131165314.setOnClickListener(null);
    view2131165314 = null;
  }
}
