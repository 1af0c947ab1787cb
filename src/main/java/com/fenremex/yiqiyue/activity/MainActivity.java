/*
 * Splash screen that counts down with delayed Handler messages and then routes the user. When the
 * count reaches 1, or the skip label is tapped, it opens LoginActivity if the "loginUsers" guid is
 * empty and MainHomeActivity otherwise, then finishes. Tapping the page opens a web page in a
 * browser and leaves the countdown running. onDestroy removes pending messages so no tick arrives
 * after the activity is gone.
 */
package com.fenremex.yiqiyue.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenremex.yiqiyue.R;

public class MainActivity extends AppCompatActivity {
    /**
     * Counts down 4 to 3, 2, 1; each step takes one second, so navigation happens about three
     * seconds after onCreate.
     */
    private int time = 4;
    @BindView(R.id.qidong_time)
    TextView qidongTime;
    @BindView(R.id.main_qidongye)
    LinearLayout mainQidongye;
    /**
     * Each message decrements time and schedules the next, so exactly one message is pending at a
     * time until time reaches 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            time--;
            qidongTime.setText("跳过 " + time + "s");
            if (time == 1)
            {
                SharedPreferences preferences_user = getSharedPreferences("loginUsers", MODE_PRIVATE);
                String userGuid = preferences_user.getString("guid", "");
                Log.d("登录用户ID====", userGuid);
                // An empty guid means no successful login has been saved, since LoginActivity
                // writes guid only on status 200.
                if (userGuid.isEmpty())
                {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(MainActivity.this, MainHomeActivity.class));
                }
                finish();
                handler.removeMessages(0);
                return;
            }
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Starts the countdown chain; the label keeps its layout text until this first message
        // arrives.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the handler does not call setText or startActivity on a
        // destroyed activity.
        handler.removeMessages(0);
        super.onDestroy();
    }

    @OnClick({R.id.qidong_time, R.id.main_qidongye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qidong_time:
                SharedPreferences preferences_user = getSharedPreferences("loginUsers", MODE_PRIVATE);
                String userGuid = preferences_user.getString("guid", "");
                Log.d("登录用户ID====", userGuid);
                if (userGuid.isEmpty())
                {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(MainActivity.this, MainHomeActivity.class));
                }
                finish();
                // Stops the pending tick; without this the countdown would reach 1 and start a
                // second activity.
                handler.removeMessages(0);
                break;
            case R.id.main_qidongye:
                // The browser opens on top; the splash stays and its countdown keeps running
                // underneath.
                Uri uri = Uri.parse("http://www.homepage.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

                break;
        }
    }
}
