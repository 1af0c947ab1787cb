/*
 * ButterKnife binding for MainActivity: it finds the skip label and the page layout, stores them
 * in the activity, and gives both a debouncing click listener that forwards to onViewClicked.
 * unbind clears the activity's fields and both listeners, and throws if it is called twice.
 */
package com.fenremex.yiqiyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenremex.yiqiyue.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Both clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131165344;

  private View view2131165317;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, so setContentView must come before ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.qidong_time, "field 'qidongTime' and method 'onViewClicked'");
    target.qidongTime = Utils.castView(view, R.id.qidong_time, "field 'qidongTime'", TextView.class);
    view2131165344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_qidongye, "field 'mainQidongye' and method 'onViewClicked'");
    target.mainQidongye = Utils.castView(view, R.id.main_qidongye, "field 'mainQidongye'", LinearLayout.class);
    view2131165317 = view;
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
    MainActivity target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qidongTime = null;
    target.mainQidongye = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // listeners.
    view2131165344.setOnClickListener(null);
    view2131165344 = null;
    view2131165317.setOnClickListener(null);
    view2131165317 = null;
  }
}
