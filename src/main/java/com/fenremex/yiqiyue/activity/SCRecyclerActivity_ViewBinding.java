/*
 * Wires SCRecyclerActivity's fields to views found under a source view, usually the activity's
 * window decor view, and sends clicks on the return and right-hand title buttons to the activity's
 * onViewClicked. The constructor must run after the layout is set, because every lookup is
 * required and fails if the id is absent. unbind undoes this work once: it nulls the activity's
 * view fields, detaches both click listeners and marks itself cleared, so a second call throws.
 */
package com.fenremex.yiqiyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenremex.yiqiyue.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SCRecyclerActivity_ViewBinding implements Unbinder {
    private SCRecyclerActivity target;
    /**
     * Kept only so unbind can detach the listener. The same view is also held by the activity's
     * titleReturn field, which unbind nulls first.
     */
    private View titleReturnClickable;
    private View titleRightClickable;

    @UiThread
    public SCRecyclerActivity_ViewBinding(SCRecyclerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SCRecyclerActivity_ViewBinding(final SCRecyclerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onViewClicked'");
        target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageButton.class);
        titleReturnClickable = view;
        // The debouncing listener drops further clicks until it re-enables itself, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageButton.class);
        titleRightClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.screcyclerRecyclers = Utils.findRequiredViewAsType(source, R.id.screcycler_recyclers, "field 'screcyclerRecyclers'", RecyclerView.class);
        target.screcyclerSmart = Utils.findRequiredViewAsType(source, R.id.screcycler_smart, "field 'screcyclerSmart'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SCRecyclerActivity target = this.target;
        // Clearing target first makes unbind single-use. A repeat call finds null and throws here,
        // instead of failing on the click references that were already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleReturn = null;
        target.titleName = null;
        target.titleRightTxt = null;
        target.titleRight = null;
        target.screcyclerRecyclers = null;
        target.screcyclerSmart = null;

        titleReturnClickable.setOnClickListener(null);
        titleReturnClickable = null;
        titleRightClickable.setOnClickListener(null);
        titleRightClickable = null;
    }
}
