/*
 * Screen that shows a web page inside the app. It takes a title and an address from the launching
 * Intent, shows the title in the shared title bar, hides the bar's right-hand controls and loads
 * the page in a WebView with JavaScript turned on. The back button in the title bar closes the
 * screen.
 */
package com.fenremex.yiqiyue.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenremex.yiqiyue.R;

//网页：标题取 "title"，加载 "url"
public class WebViewActivity extends AppCompatActivity {
    @BindView(R.id.title_return)
    ImageButton titleReturn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_right)
    ImageButton titleRight;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // A missing "title" extra yields null, which TextView shows as empty text.
        titleName.setText(getIntent().getStringExtra("title"));
        // INVISIBLE keeps the button's space in the title bar, while GONE on the next line removes
        // the text view from layout entirely.
        titleRight.setVisibility(View.INVISIBLE);
        titleRightTxt.setVisibility(View.GONE);
        webview.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, a link tapped in the page would be handed to an external
        // browser instead of loading in this view.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick({R.id.title_return, R.id.title_right_txt, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the return button does anything; the two right-hand controls are hidden above,
            // so their cases are never reached from a tap.
            case R.id.title_return:
                finish();
                break;
            case R.id.title_right_txt:
                break;
            case R.id.title_right:
                break;
        }
    }
}
