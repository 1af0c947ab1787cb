// Stand-in for HBDialog's MyAlertDialog (the library is not served here): a title, a message and two
// buttons; a tap on a button runs its listener and closes the dialog.
package com.hb.dialog.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyAlertDialog {
    private final Dialog dialog;
    private final TextView title;
    private final TextView msg;
    private final Button negative;
    private final Button positive;

    public MyAlertDialog(Context context) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextSize(18);
        msg = new TextView(context);
        msg.setPadding(0, padding, 0, padding);
        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        positive = new Button(context);
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(title);
        root.addView(msg);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    public MyAlertDialog builder() {
        return this;
    }

    public MyAlertDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public MyAlertDialog setMsg(String text) {
        msg.setText(text);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        bind(positive, text, listener);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        bind(negative, text, listener);
        return this;
    }

    private void bind(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
