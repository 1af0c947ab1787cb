// Stand-in for HBDialog's LoadingDialog (the library is not served here): a plain dialog that shows its message.
package com.hb.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private final TextView message;

    public LoadingDialog(Context context) {
        super(context);
        message = new TextView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        setContentView(message);
    }

    public void setMessage(String text) {
        message.setText(text);
    }
}
