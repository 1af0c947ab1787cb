/*
 * Binds the eight view fields of a MainHomeAdApter.ViewHolder to views found under one source view
 * by resource id, and clears them again on unbind. The constructor does all lookups once and keeps
 * the holder so unbind can null the same fields. Because unbind drops that reference on its first
 * call, a second call throws IllegalStateException.
 */
package com.fenremex.yiqiyue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenremex.yiqiyue.R;

public class MainHomeAdApter$ViewHolder_ViewBinding implements Unbinder {
  private MainHomeAdApter.ViewHolder target;

  @UiThread
  public MainHomeAdApter$ViewHolder_ViewBinding(MainHomeAdApter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so a row layout lacking any of these ids fails at bind time.
    target.homeItemsTitle = Utils.findRequiredViewAsType(source, R.id.home_items_title, "field 'homeItemsTitle'", TextView.class);
    target.homeItemsImage = Utils.findRequiredViewAsType(source, R.id.home_items_image, "field 'homeItemsImage'", ImageView.class);
    target.homeItemsContent = Utils.findRequiredViewAsType(source, R.id.home_items_content, "field 'homeItemsContent'", TextView.class);
    target.homeItemsTimes = Utils.findRequiredViewAsType(source, R.id.home_items_times, "field 'homeItemsTimes'", TextView.class);
    target.homeItemsYd = Utils.findRequiredViewAsType(source, R.id.home_items_yd, "field 'homeItemsYd'", TextView.class);
    target.homeItemsPl = Utils.findRequiredViewAsType(source, R.id.home_items_pl, "field 'homeItemsPl'", TextView.class);
    target.homeItemsZan = Utils.findRequiredViewAsType(source, R.id.home_items_zan, "field 'homeItemsZan'", TextView.class);
    target.homeItemsLay = Utils.findRequiredViewAsType(source, R.id.home_items_lay, "field 'homeItemsLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeAdApter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeItemsTitle = null;
    target.homeItemsImage = null;
    target.homeItemsContent = null;
    target.homeItemsTimes = null;
    target.homeItemsYd = null;
    target.homeItemsPl = null;
    target.homeItemsZan = null;
    target.homeItemsLay = null;
  }
}
