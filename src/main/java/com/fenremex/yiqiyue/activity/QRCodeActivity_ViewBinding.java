/*
 * Binds QRCodeActivity's views. The two-argument constructor finds each required view by id under
 * the root, assigns it to the activity's field, and sends clicks on the back and right title
 * buttons to onViewClicked. The one-argument form uses the window's decor view as the root. Those
 * two clickable views are kept so unbind can remove their listeners; unbind also nulls all seven
 * view fields and throws if called a second time.
 */
package com.fenremex.yiqiyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenremex.yiqiyue.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  private View view2131165427;

  private View view2131165428;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onViewClicked'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageButton.class);
    view2131165427 = view;
    // The debouncing listener drops rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single call, so no field holds them for
    // unbind.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageButton.class);
    view2131165428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qrcodeImage = Utils.findRequiredViewAsType(source, R.id.qrcode_image, "field 'qrcodeImage'", ImageView.class);
    target.qrcodeUserimage = Utils.findRequiredViewAsType(source, R.id.qrcode_userimage, "field 'qrcodeUserimage'", ImageView.class);
    target.qrcodeUsername = Utils.findRequiredViewAsType(source, R.id.qrcode_username, "field 'qrcodeUsername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    // target doubles as the bound flag, so clearing it first makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleName = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.qrcodeImage = null;
    target.qrcodeUserimage = null;
    target.qrcodeUsername = null;

    // Removing the listeners stops clicks after unbind from calling into the activity.
    view2131165427.setOnClickListener(null);
    view2131165427 = null;
    view2131165428.setOnClickListener(null);
    view2131165428 = null;
  }
}
