/*
 * Connects SettingsActivity's ten view fields to views under a source view and sends taps on seven
 * of them to the activity's single onViewClicked, which tells them apart by id. Each clickable
 * view is looked up once, cast into its field and given a debouncing listener. The three
 * display-only views are found by type alone. A separate reference to each clickable view is kept
 * so unbind can detach its listener after the activity's fields are nulled. unbind may run once:
 * the binder drops its target first and throws on a second call.
 */
package com.fenremex.yiqiyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenremex.yiqiyue.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;
    private View settingsReturnClickable;
    private View settingsQrcodeClickable;
    private View settingsLoveLayClickable;
    private View settingsShoucangLayClickable;
    private View settingsPwdLayClickable;
    private View settingsLoginoutButtonClickable;
    private View settingsUserLayClickable;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Uses the decor view as the search root, so any id in the content set by setContentView
        // can be found. Calling this earlier fails on the first required lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field and method in this message if the layout
        // lacks the id. A renamed id therefore fails at bind time rather than as a later null
        // pointer.
        view = Utils.findRequiredView(source, R.id.settings_return, "field 'settingsReturn' and method 'onViewClicked'");
        target.settingsReturn = Utils.castView(view, R.id.settings_return, "field 'settingsReturn'", ImageView.class);
        settingsReturnClickable = view;
        // The debouncing wrapper lets one tap through and ignores others until it re-enables
        // itself. This keeps a double tap from starting the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views need no listener, so each is located and type-checked in one call and
        // no extra reference is kept.
        target.settingsUserimage = Utils.findRequiredViewAsType(source, R.id.settings_userimage, "field 'settingsUserimage'", ImageView.class);
        target.settingsUsername = Utils.findRequiredViewAsType(source, R.id.settings_username, "field 'settingsUsername'", TextView.class);
        target.settingsUserqianming = Utils.findRequiredViewAsType(source, R.id.settings_userqianming, "field 'settingsUserqianming'", TextView.class);
        view = Utils.findRequiredView(source, R.id.settings_qrcode, "field 'settingsQrcode' and method 'onViewClicked'");
        target.settingsQrcode = Utils.castView(view, R.id.settings_qrcode, "field 'settingsQrcode'", ImageView.class);
        settingsQrcodeClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_love_lay, "field 'settingsLoveLay' and method 'onViewClicked'");
        target.settingsLoveLay = Utils.castView(view, R.id.settings_love_lay, "field 'settingsLoveLay'", LinearLayout.class);
        settingsLoveLayClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_shoucang_lay, "field 'settingsShoucangLay' and method 'onViewClicked'");
        target.settingsShoucangLay = Utils.castView(view, R.id.settings_shoucang_lay, "field 'settingsShoucangLay'", LinearLayout.class);
        settingsShoucangLayClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_pwd_lay, "field 'settingsPwdLay' and method 'onViewClicked'");
        target.settingsPwdLay = Utils.castView(view, R.id.settings_pwd_lay, "field 'settingsPwdLay'", LinearLayout.class);
        settingsPwdLayClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Thanks to the debounce, a quick double tap on the logout button opens the confirmation
        // dialog once instead of stacking two.
        view = Utils.findRequiredView(source, R.id.settings_loginout_button, "field 'settingsLoginoutButton' and method 'onViewClicked'");
        target.settingsLoginoutButton = Utils.castView(view, R.id.settings_loginout_button, "field 'settingsLoginoutButton'", Button.class);
        settingsLoginoutButtonClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_user_lay, "field 'settingsUserLay' and method 'onViewClicked'");
        target.settingsUserLay = Utils.castView(view, R.id.settings_user_lay, "field 'settingsUserLay'", LinearLayout.class);
        settingsUserLayClickable = view;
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
        SettingsActivity target = this.target;
        // Taking target into a local and nulling the field before clearing makes a repeat unbind
        // fail fast here. Without it, the failure would be a null pointer on the already-cleared
        // click references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingsReturn = null;
        target.settingsUserimage = null;
        target.settingsUsername = null;
        target.settingsUserqianming = null;
        target.settingsQrcode = null;
        target.settingsLoveLay = null;
        target.settingsShoucangLay = null;
        target.settingsPwdLay = null;
        target.settingsLoginoutButton = null;
        target.settingsUserLay = null;

        // Listeners are removed through the kept references because the activity's fields were
        // just nulled. Dropping the listeners also releases their hold on the activity through the
        // captured target.
        settingsReturnClickable.setOnClickListener(null);
        settingsReturnClickable = null;
        settingsQrcodeClickable.setOnClickListener(null);
        settingsQrcodeClickable = null;
        settingsLoveLayClickable.setOnClickListener(null);
        settingsLoveLayClickable = null;
        settingsShoucangLayClickable.setOnClickListener(null);
        settingsShoucangLayClickable = null;
        settingsPwdLayClickable.setOnClickListener(null);
        settingsPwdLayClickable = null;
        settingsLoginoutButtonClickable.setOnClickListener(null);
        settingsLoginoutButtonClickable = null;
        settingsUserLayClickable.setOnClickListener(null);
        settingsUserLayClickable = null;
    }
}
