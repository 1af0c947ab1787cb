/*
 * Dialog that inflates update_newapp and wires two text links to open WebViewActivity with a title
 * and url extra. The decline button only shows a toast. The accept button gets no handler here:
 * callers attach one through setOnYesButtonListener, which works because the constructor's
 * initView has already found the button. getUserXieYiLay hands out the layout container.
 */
package com.fenremex.yiqiyue.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenremex.yiqiyue.R;
import com.fenremex.yiqiyue.activity.WebViewActivity;

public class NewAppDialog extends Dialog {
    private LinearLayout usertishi_lay;
    private TextView usertishi_userxieyi;
    private TextView usertishi_yinsizhengce;
    private Button usertishi_button_no;
    private Button usertishi_button_yes;

    // 上下文
    private Context context;
    public NewAppDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void initView(){
        
        // Inflated with a null parent, so the root's layout_ attributes in the XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.update_newapp, null);
        usertishi_lay =  view.findViewById(R.id.usertishi_lay);
        usertishi_userxieyi =  view.findViewById(R.id.usertishi_userxieyi);
        usertishi_yinsizhengce =  view.findViewById(R.id.usertishi_yinsizhengce);
        usertishi_button_no =  view.findViewById(R.id.usertishi_button_no);
        usertishi_button_yes =  view.findViewById(R.id.usertishi_button_yes);
        usertishi_userxieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the dialog's context; a non-Activity context would need
                // FLAG_ACTIVITY_NEW_TASK, so an Activity context is expected.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", "http://www.app-portal.example/html/agreement.html");
                context.startActivity(intent);
            }
        });
        usertishi_yinsizhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "隐私条款");
                intent.putExtra("url", "http://www.app-portal.example/html/PrivacyPolicy.html");
                context.startActivity(intent);
            }
        });
        usertishi_button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining does not dismiss the dialog; only the toast appears and the dialog
                // stays open.
                Toast.makeText(context, "亲，不同意您将无法获得更多内容奥", Toast.LENGTH_SHORT).show();
            }
        });
        
        super.setContentView(view);
    }
    public View getUserXieYiLay(){
        return usertishi_lay;
    }

    /**
     * 确认按钮点击事件
     */
    public void setOnYesButtonListener(View.OnClickListener listener) {
        // Replaces any earlier listener on the accept button.
        usertishi_button_yes.setOnClickListener(listener);
    }
}
