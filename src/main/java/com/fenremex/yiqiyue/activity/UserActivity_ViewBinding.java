/*
 * Binds UserActivity's thirteen view fields from a root view and routes taps on five of them
 * (title_return, user_head, user_name, user_erweima and user_qianming) to onViewClicked, matching
 * the ids its switch handles. unbind nulls the fields and removes those five listeners. Each
 * lookup throws if the id is absent or of another view type, so the activity's layout must already
 * be set when the binding is made.
 */
package com.fenremex.yiqiyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenremex.yiqiyue.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  /**
   * One field per clickable view, set in the constructor and kept only so that unbind can detach
   * its listener.
   */
  private View view7f0900c6;

  private View view7f0903f6;

  private View view7f0903fc;

  private View view7f0903fa;

  private View view7f0903fb;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // Searches the window's decor view, so every id resolves across the whole content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where the same view both fills a field and
    // gets a listener, while plain fields use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onViewClicked'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageButton.class);
    view7f0900c6 = view;
    // Debouncing ignores a repeat tap until the main thread has handled the first, so a quick
    // double tap opens a screen or the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", ImageButton.class);
    target.userHeadImage = Utils.findRequiredViewAsType(source, R.id.user_head_image, "field 'userHeadImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onViewClicked'");
    target.userHead = Utils.castView(view, R.id.user_head, "field 'userHead'", LinearLayout.class);
    view7f0903f6 = view;
    // A tap on the avatar row ends in onViewClicked's user_head case, which UserActivity also
    // calls itself once the storage permission is granted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userHeadNameTxt = Utils.findRequiredViewAsType(source, R.id.user_head_name_txt, "field 'userHeadNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'onViewClicked'");
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", LinearLayout.class);
    view7f0903fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_erweima, "field 'userErweima' and method 'onViewClicked'");
    target.userErweima = Utils.castView(view, R.id.user_erweima, "field 'userErweima'", LinearLayout.class);
    view7f0903fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userPhoneTxt = Utils.findRequiredViewAsType(source, R.id.user_phone_txt, "field 'userPhoneTxt'", TextView.class);
    // user_phone is bound without a click listener, so tapping the phone row does nothing through
    // this binding.
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", LinearLayout.class);
    target.userQianmingTxt = Utils.findRequiredViewAsType(source, R.id.user_qianming_txt, "field 'userQianmingTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_qianming, "field 'userQianming' and method 'onViewClicked'");
    target.userQianming = Utils.castView(view, R.id.user_qianming, "field 'userQianming'", LinearLayout.class);
    view7f0903fb = view;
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
    UserActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleName = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.userHeadImage = null;
    target.userHead = null;
    target.userHeadNameTxt = null;
    target.userName = null;
    target.userErweima = null;
    target.userPhoneTxt = null;
    target.userPhone = null;
    target.userQianmingTxt = null;
    target.userQianming = null;

    // Each stored view loses its listener, so it no longer references the activity through the
    // anonymous class.
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f0903f6.setOnClickListener(null);
    view7f0903f6 = null;
    view7f0903fc.setOnClickListener(null);
    view7f0903fc = null;
    view7f0903fa.setOnClickListener(null);
    view7f0903fa = null;
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
  }
}
