/*
 * Shows the signed-in user's avatar, name and signature, read from the "loginUsers" preferences,
 * and turns taps on its rows into navigation. ButterKnife fills the view fields in onCreate, after
 * setContentView, and routes every listed id to onViewClicked, which switches on the view id. Two
 * rows open the same SCRecyclerActivity and are told apart by a "ptypes" extra of 1 or 2. Logging
 * out wipes "loginUsers" but keeps the phone stored in "zhanghao", then starts the login screen
 * with that phone in a fresh task.
 */
package com.fenremex.yiqiyue.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenremex.yiqiyue.R;
import com.fenremex.yiqiyue.tools.ImageLodeUtils;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SettingsActivity extends AppCompatActivity {

    @BindView(R.id.settings_return)
    ImageView settingsReturn;
    @BindView(R.id.settings_userimage)
    ImageView settingsUserimage;
    @BindView(R.id.settings_username)
    TextView settingsUsername;
    @BindView(R.id.settings_userqianming)
    TextView settingsUserqianming;
    @BindView(R.id.settings_qrcode)
    ImageView settingsQrcode;
    @BindView(R.id.settings_love_lay)
    LinearLayout settingsLoveLay;
    @BindView(R.id.settings_shoucang_lay)
    LinearLayout settingsShoucangLay;
    @BindView(R.id.settings_pwd_lay)
    LinearLayout settingsPwdLay;
    @BindView(R.id.settings_loginout_button)
    Button settingsLoginoutButton;
    @BindView(R.id.settings_user_lay)
    LinearLayout settingsUserLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // inflated. Until it runs, every annotated field is null.
        ButterKnife.bind(this);

        // 从本地用户登录信息获取
        SharedPreferences sharedPreferences = getSharedPreferences("loginUsers", MODE_PRIVATE);
        // Missing keys give empty strings. A user with nothing stored sees an empty name and
        // signature, and the image loader is handed an empty address.
        String iphoto = sharedPreferences.getString("iphoto", "");
        String upname = sharedPreferences.getString("upname", "");
        String signature = sharedPreferences.getString("signature", "");
        ImageLoader.getInstance().displayImage(iphoto, settingsUserimage, ImageLodeUtils.getimageoptions(100));
        settingsUsername.setText(upname+"");
        settingsUserqianming.setText(signature+"");
    }

    @OnClick({R.id.settings_user_lay,
            R.id.settings_love_lay, R.id.settings_qrcode, R.id.settings_return, R.id.settings_shoucang_lay, R.id.settings_pwd_lay, R.id.settings_loginout_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settings_return:
                finish();
                break;
            case R.id.settings_qrcode:
                startActivity(new Intent(SettingsActivity.this,QRCodeActivity.class));
                break;
            case R.id.settings_pwd_lay:
                Intent intent2 = new Intent(SettingsActivity.this, UpdatePwdActivity.class);
                // The password row passes ptypes 1. The shoucang and love rows below pass 2 and 1
                // to a different activity, so the same key means something different for each
                // target.
                intent2.putExtra("ptypes",1);
                startActivity(intent2);
                break;
            case R.id.settings_shoucang_lay:
                Intent intent1 = new Intent(SettingsActivity.this, SCRecyclerActivity.class);
                // The shoucang row sends 2 and the love row sends 1 to SCRecyclerActivity. This
                // extra is what lets one list screen serve both rows.
                intent1.putExtra("ptypes",2);
                startActivity(intent1);
                break;
            case R.id.settings_love_lay:
                Intent intent = new Intent(SettingsActivity.this, SCRecyclerActivity.class);
                intent.putExtra("ptypes",1);
                startActivity(intent);
                break;
            case R.id.settings_loginout_button:
                new MyAlertDialog(SettingsActivity.this).builder()
                        .setTitle("提示!!!")
                        .setMsg("你确认要退出登录吗?")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferences xsharedPreferences = getSharedPreferences("loginUsers", MODE_PRIVATE);
                                SharedPreferences.Editor editor = xsharedPreferences.edit();// 获取编辑器
                                // commit writes synchronously, so the cleared login data is stored
                                // before the login screen is started.
                                editor.clear();
                                editor.commit();
                                SharedPreferences sharedPreferences = getSharedPreferences("zhanghao", MODE_PRIVATE);
                                // The "zhanghao" file is not touched by the logout, so the last
                                // phone is still readable here and is passed on as mphone. It is
                                // an empty string if none was stored.
                                String phone = sharedPreferences.getString("phone", "");
                                Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
                                intent.putExtra("mphone",phone);
                                // NEW_TASK together with CLEAR_TASK removes every activity in the
                                // current task, including this one and whatever opened it. As a
                                // result, Back from the login screen cannot return to signed-in
                                // screens.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        })

                        .setNegativeButton("我点错了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();

                break;
            case R.id.settings_user_lay:
                startActivity(new Intent(SettingsActivity.this,UserActivity.class));
                break;
        }
    }
}
