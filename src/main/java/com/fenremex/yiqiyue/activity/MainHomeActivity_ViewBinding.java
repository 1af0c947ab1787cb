/*
 * Binds MainHomeActivity's views. The two-argument constructor finds each required view by id
 * under the given root, assigns it to the activity's field, and routes clicks on the avatar,
 * search and add icons to onViewClicked. The one-argument form uses the window's decor view as the
 * root. The three clickable views are kept in fields so unbind can detach their listeners; unbind
 * also clears the activity's fields and may run only once.
 */
package com.fenremex.yiqiyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenremex.yiqiyue.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private MainHomeActivity target;

  private View view2131165262;

  private View view2131165272;

  private View view2131165258;

  @UiThread
  public MainHomeActivity_ViewBinding(MainHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainHomeActivity_ViewBinding(final MainHomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.home_headimage, "field 'homeHeadimage' and method 'onViewClicked'");
    target.homeHeadimage = Utils.castView(view, R.id.home_headimage, "field 'homeHeadimage'", ImageView.class);
    view2131165262 = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_sousuo, "field 'homeSousuo' and method 'onViewClicked'");
    target.homeSousuo = Utils.castView(view, R.id.home_sousuo, "field 'homeSousuo'", ImageView.class);
    view2131165272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_add, "field 'homeAdd' and method 'onViewClicked'");
    target.homeAdd = Utils.castView(view, R.id.home_add, "field 'homeAdd'", ImageView.class);
    view2131165258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeRecycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'homeRecycler'", RecyclerView.class);
    target.mainHomeSmart = Utils.findRequiredViewAsType(source, R.id.main_home_smart, "field 'mainHomeSmart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeActivity target = this.target;
    // target doubles as the bound flag, so a repeated call fails here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeHeadimage = null;
    target.homeSousuo = null;
    target.homeAdd = null;
    target.homeRecycler = null;
    target.mainHomeSmart = null;

    // Listeners are detached before the view references are dropped, so clicks after unbind no
    // longer reach the activity.
    view2131165262.setOnClickListener(null);
    view2131165262 = null;
    view2131165272.setOnClickListener(null);
    view2131165272 = null;
    view2131165258.setOnClickListener(null);
    view2131165258 = null;
  }
}
