/*
 * Connects HomeDetailsActivity's annotated fields to views found under a root view, and sends
 * clicks on six of them to onViewClicked. The one-argument constructor uses the activity window's
 * decor view as the root. The two-argument constructor finds each view by id, casts it to the
 * field's type and assigns it. It also keeps each clickable view in a field, so that unbind can
 * remove its listener later. unbind clears every field and listener once, and a second call throws
 * IllegalStateException.
 */
package com.fenremex.yiqiyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenremex.yiqiyue.R;

public class HomeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. When it is null, the bindings have already been cleared.
   */
  private HomeDetailsActivity target;

  /**
   * This field and the five view fields after it each keep one clickable view, so unbind can
   * remove its listener without finding the view again.
   */
  private View view7f0700f3;

  private View view7f0700f5;

  private View view7f0700f4;

  private View view7f07004c;

  private View view7f07004d;

  private View view7f07004b;

  @UiThread
  public HomeDetailsActivity_ViewBinding(HomeDetailsActivity target) {
    // Uses the decor view, so any view in the activity's layout can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDetailsActivity_ViewBinding(final HomeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when source has no view with this id, so a
    // layout missing a bound id fails here and not at first use.
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onViewClicked'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageButton.class);
    view7f0700f3 = view;
    // A DebouncingOnClickListener drops a repeated click that comes in quick succession. It passes
    // the clicked view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call, and no reference is kept
    // here.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_txt, "field 'titleRightTxt' and method 'onViewClicked'");
    target.titleRightTxt = Utils.castView(view, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    view7f0700f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageButton.class);
    view7f0700f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homedetailsTitle = Utils.findRequiredViewAsType(source, R.id.homedetails_title, "field 'homedetailsTitle'", TextView.class);
    target.homedetailsHeadimage = Utils.findRequiredViewAsType(source, R.id.homedetails_headimage, "field 'homedetailsHeadimage'", ImageView.class);
    target.homedetailsUsername = Utils.findRequiredViewAsType(source, R.id.homedetails_username, "field 'homedetailsUsername'", TextView.class);
    target.homedetailsTxt = Utils.findRequiredViewAsType(source, R.id.homedetails_txt, "field 'homedetailsTxt'", TextView.class);
    target.homedetailsWebview = Utils.findRequiredViewAsType(source, R.id.homedetails_webview, "field 'homedetailsWebview'", WebView.class);
    target.homedetailsRecycler = Utils.findRequiredViewAsType(source, R.id.homedetails_recycler, "field 'homedetailsRecycler'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.home_details_pinglun_lay, "field 'homeDetailsPinglunLay' and method 'onViewClicked'");
    target.homeDetailsPinglunLay = Utils.castView(view, R.id.home_details_pinglun_lay, "field 'homeDetailsPinglunLay'", LinearLayout.class);
    view7f07004c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_details_shoucang, "field 'homeDetailsShoucang' and method 'onViewClicked'");
    target.homeDetailsShoucang = Utils.castView(view, R.id.home_details_shoucang, "field 'homeDetailsShoucang'", ImageView.class);
    view7f07004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_details_love, "field 'homeDetailsLove' and method 'onViewClicked'");
    target.homeDetailsLove = Utils.castView(view, R.id.home_details_love, "field 'homeDetailsLove'", ImageView.class);
    view7f07004b = view;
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
    HomeDetailsActivity target = this.target;
    // This guard makes unbind work only once, since target is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds its views after unbind.
    target.titleReturn = null;
    target.titleName = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.homedetailsTitle = null;
    target.homedetailsHeadimage = null;
    target.homedetailsUsername = null;
    target.homedetailsTxt = null;
    target.homedetailsWebview = null;
    target.homedetailsRecycler = null;
    target.homeDetailsPinglunLay = null;
    target.homeDetailsShoucang = null;
    target.homeDetailsLove = null;

    // Removes each listener first, because those listeners refer to the activity, and then drops
    // the kept view.
    view7f0700f3.setOnClickListener(null);
    view7f0700f3 = null;
    view7f0700f5.setOnClickListener(null);
    view7f0700f5 = null;
    view7f0700f4.setOnClickListener(null);
    view7f0700f4 = null;
    view7f07004c.setOnClickListener(null);
    view7f07004c = null;
    view7f07004d.setOnClickListener(null);
    view7f07004d = null;
    view7f07004b.setOnClickListener(null);
    view7f07004b = null;
  }
}
