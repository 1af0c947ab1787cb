/*
 * Shows the user's QR code. It reads the avatar URL, name and guid from the "loginUsers"
 * preferences, then encodes a JSON object with type, ugid and name into a 150-pixel QR bitmap on a
 * background thread. The thread passes the bitmap to handler, which runs on the main looper and
 * sets it on qrcodeImage, because views must be touched on the UI thread. The avatar and name are
 * shown at once while encoding runs, and only the back button does anything.
 */
package com.fenremex.yiqiyue.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.fenremex.yiqiyue.R;
import com.fenremex.yiqiyue.tools.ImageLodeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import org.json.JSONObject;

public class QRCodeActivity extends AppCompatActivity {
    @BindView(R.id.title_return)
    ImageButton titleReturn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_right)
    ImageButton titleRight;
    @BindView(R.id.qrcode_image)
    ImageView qrcodeImage;
    @BindView(R.id.qrcode_userimage)
    ImageView qrcodeUserimage;
    @BindView(R.id.qrcode_username)
    TextView qrcodeUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        titleName.setText("我的二维码");
        titleRight.setVisibility(View.INVISIBLE);
        titleRightTxt.setVisibility(View.GONE);
        SharedPreferences preferences = getSharedPreferences("loginUsers", MODE_PRIVATE);
        String imgurl = preferences.getString("iphoto", "");
        // These are final so the background Runnable can capture them.
        final String upname = preferences.getString("upname", "");
        final String guid = preferences.getString("guid", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                // JSONObject is built from a HashMap, so key order in the encoded text follows the
                // map's iteration, not the order of these puts.
                map.put("type", "2");
                map.put("ugid", guid);
                map.put("name", upname);
                // Encoding blocks, which is why it runs off the main thread. 150 is the bitmap's
                // side length in pixels.
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(new JSONObject(map).toString(), 150);
                // obtainMessage ties the message to handler, so sendMessage delivers it on the
                // main looper.
                Message message = handler.obtainMessage();
                message.obj = bitmap;
                handler.sendMessage(message);
            }
        }).start();
        ImageLoader.getInstance().displayImage(imgurl, qrcodeUserimage, ImageLodeUtils.getimageoptions(100));
        qrcodeUsername.setText(upname + "");
    }

    /**
     * The handler is bound to the main looper so handleMessage can update views even though the
     * message is sent from the worker thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            Bitmap bitmap = (Bitmap) msg.obj;
            qrcodeImage.setImageBitmap(bitmap);
        }
    };
    @OnClick({R.id.title_return, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.title_right:
                // The right title button is hidden in onCreate and has no action.
                break;
        }
    }

}
