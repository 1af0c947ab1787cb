/*
 * Lets the user set a new password after confirming an SMS code, in one of two modes chosen by the
 * int extra "ptypes". Mode 1 uses the logged-in phone number read from the "loginUsers"
 * preferences, and mode 2 takes a number typed into an edit field. The send-code button posts to
 * the SMS endpoint, keeps the returned msg_id and starts a Handler countdown that relabels the
 * button once a second. The confirm button shows a blocking LoadingDialog and calls initData,
 * which posts the phone, code, msg_id and hashed password. On success the login preferences are
 * cleared and LoginActivity is opened, so the user must sign in again.
 */
package com.fenremex.yiqiyue.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenremex.yiqiyue.R;
import com.fenremex.yiqiyue.bean.PwdBean;
import com.fenremex.yiqiyue.bean.YanZhengCodeBean;
import com.fenremex.yiqiyue.tools.EncryptUtil;
import com.fenremex.yiqiyue.tools.NetCallBack;
import com.fenremex.yiqiyue.tools.RetrofitUtils;
import com.fenremex.yiqiyue.tools.UrlConfig;
import com.hb.dialog.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdActivity extends AppCompatActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate, so they are null until it has run.
     */
    @BindView(R.id.title_return)
    ImageButton titleReturn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_right)
    ImageButton titleRight;
    @BindView(R.id.update_pwd_phone)
    TextView updatePwdPhone;
    @BindView(R.id.update_pwd_code_edit)
    EditText updatePwdCodeEdit;
    @BindView(R.id.update_pwd_code_fasong)
    TextView updatePwdCodeFasong;
    @BindView(R.id.update_pwd_xin)
    EditText updatePwdXin;
    @BindView(R.id.update_pwd_edit_phone)
    EditText updatePwdEditPhone;
    /**
     * msg_id comes from the latest successful send-code reply, and initData sends it as "msgid".
     * uname is the saved login phone, or empty when none is stored.
     */
    private String msg_id, uname;
    /**
     * Mode from the launching intent: 1 changes the password for the saved account, 2 resets a
     * forgotten password for a typed number. Any other value, including the default 0, matches
     * neither branch below.
     */
    private int ptypes;
    /**
     * A new dialog is created on each confirm, and initData's callbacks dismiss it. It cannot be
     * cancelled, so the user cannot close it while the request runs.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_pwd);
        ButterKnife.bind(this);
        // This is the same "loginUsers" file that a successful reset clears.
        SharedPreferences userinfos = getSharedPreferences("loginUsers", MODE_PRIVATE);
        uname = userinfos.getString("uname", "");
        ptypes = getIntent().getIntExtra("ptypes", 0);
        // The title bar's icon slot is swapped for a text action that serves as the confirm
        // button.
        titleRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
        titleRightTxt.setText("确定");
        // Mode 1 shows the saved number read-only and hides the phone input. Mode 2 does the
        // reverse, so the user types the number.
        if (ptypes == 1) {
            titleName.setText("修改密码");
            updatePwdPhone.setText("手机号：" + uname);
            updatePwdEditPhone.setVisibility(View.GONE);
        } else if (ptypes == 2) {
            titleName.setText("忘记密码");
            updatePwdPhone.setVisibility(View.GONE);
            updatePwdEditPhone.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.title_return, R.id.title_right_txt, R.id.update_pwd_code_fasong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.title_right_txt:
                // Fields are checked in order, code then new password, and only the first empty
                // one is reported. The phone field in mode 2 is not checked here.
                if (updatePwdCodeEdit.getText().toString().isEmpty()) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (updatePwdXin.getText().toString().isEmpty()) {
                    Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is shown before initData posts, so each callback there can
                    // dismiss it.
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.setMessage("正在提交...");
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    initData();
                }
                break;
            case R.id.update_pwd_code_fasong:
                // The label works as a lock. During the countdown it reads differently, so taps
                // are ignored until the Handler restores this text after 60 seconds.
                if (updatePwdCodeFasong.getText().toString().equals("获取验证码")) {
                    //获取验证码
                    if (ptypes == 1) {
                        Map<String, String> map = new HashMap<>();
                        map.put("tel", uname);
                        // Both modes send type "1".
                        map.put("type", "1");
                        RetrofitUtils.getInstace().postOkHttp(UrlConfig.BASE_URL + UrlConfig.SEND_SMS, map, new NetCallBack<YanZhengCodeBean>() {
                            @Override
                            public void onSucceed(YanZhengCodeBean yanZhengCodeBean, int requestCode) {
                                if (yanZhengCodeBean.getStatus() == 200) {
                                    Toast.makeText(UpdatePwdActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                                    // Starts the countdown one second later. Each message
                                    // decrements time and posts the next one (see handleMessage).
                                    handler.sendEmptyMessageDelayed(0, 1000);
                                    // The reply's msg field is itself a JSON string, and msg_id is
                                    // taken from it for initData. If it does not parse, msg_id
                                    // keeps its earlier value, which is null before any successful
                                    // send.
                                    String msg = yanZhengCodeBean.getMsg();
                                    try {
                                        JSONObject jsonObject = new JSONObject(msg);
                                        msg_id = jsonObject.getString("msg_id");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(UpdatePwdActivity.this, yanZhengCodeBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e, int requestCode) {
                                // Any transport failure gets the same network message. The
                                // countdown is not started, so the button stays usable.
                                Toast.makeText(UpdatePwdActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                            }
                        }, 1);
                    } else if (ptypes == 2) {
                        Map<String, String> map = new HashMap<>();
                        // Mode 2 posts whatever the user typed, even when it is empty. The empty
                        // check happens only after the server answers with a non-200 status.
                        map.put("tel", "" + updatePwdEditPhone.getText().toString());
                        map.put("type", "1");
                        RetrofitUtils.getInstace().postOkHttp(UrlConfig.BASE_URL + UrlConfig.SEND_SMS, map, new NetCallBack<YanZhengCodeBean>() {
                            @Override
                            public void onSucceed(YanZhengCodeBean yanZhengCodeBean, int requestCode) {
                                if (yanZhengCodeBean.getStatus() == 200) {
                                    Toast.makeText(UpdatePwdActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                                    handler.sendEmptyMessageDelayed(0, 1000);
                                    String msg = yanZhengCodeBean.getMsg();
                                    try {
                                        JSONObject jsonObject = new JSONObject(msg);
                                        msg_id = jsonObject.getString("msg_id");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // When the number was empty, this local message is shown
                                    // instead of the server's text.
                                    if (updatePwdEditPhone.getText().toString().isEmpty()) {
                                        Toast.makeText(UpdatePwdActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(UpdatePwdActivity.this, yanZhengCodeBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e, int requestCode) {
                                Toast.makeText(UpdatePwdActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                            }
                        }, 1);
                    }
                }
                break;
        }
    }

    /**
     * Submits the reset. Both modes send the same four fields to the same endpoint and differ only
     * in where the phone number comes from: the saved uname or the edit field.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        if (ptypes == 1) {
            map.put("tel", "" + uname);
            map.put("code", "" + updatePwdCodeEdit.getText().toString());
            // Concatenating with "" turns a null msg_id into the string "null" instead of
            // throwing.
            map.put("msgid", "" + msg_id);
            // The new password is sent as EncryptUtil.sha1 of the typed text with "EQD" appended;
            // for example, "abc123" is hashed as "abc123EQD".
            map.put("password", EncryptUtil.sha1(updatePwdXin.getText().toString() + "EQD"));
            RetrofitUtils.getInstace().postOkHttp(UrlConfig.BASE_URL + UrlConfig.USER_PHONE_GET_PASSWORD, map, new NetCallBack<PwdBean>() {
                @Override
                public void onSucceed(PwdBean pwdBean, int requestCode) {
                    // Status 200 is the only success case. Any other status shows the server
                    // message and closes the screen without retrying.
                    if (pwdBean.getStatus() == 200) {
                        //保存有效登录账号
                        SharedPreferences sharedPreferences = getSharedPreferences("zhanghao", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("phone", "" + uname);
                        edit.commit();
                        Toast.makeText(UpdatePwdActivity.this, "密码修改成功,请重新登录", Toast.LENGTH_SHORT).show();
                        // Clearing every key in "loginUsers" ends the session and removes uname,
                        // which is why the phone was saved first.
                        SharedPreferences userinfos = getSharedPreferences("loginUsers", MODE_PRIVATE);
                        SharedPreferences.Editor edit1 = userinfos.edit();
                        edit1.clear();
                        edit1.commit();
                        // The dialog is dismissed before finish so it does not outlive the
                        // activity's window.
                        loadingDialog.dismiss();
                        Intent intent = new Intent(UpdatePwdActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(UpdatePwdActivity.this, pwdBean.getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onError(Throwable e, int requestCode) {
                    loadingDialog.dismiss();
                }
            }, 1);
        } else if (ptypes == 2) {
            map.put("tel", "" + updatePwdEditPhone.getText().toString());
            map.put("code", "" + updatePwdCodeEdit.getText().toString());
            map.put("msgid", "" + msg_id);
            map.put("password", EncryptUtil.sha1(updatePwdXin.getText().toString() + "EQD"));
            RetrofitUtils.getInstace().postOkHttp(UrlConfig.BASE_URL + UrlConfig.USER_PHONE_GET_PASSWORD, map, new NetCallBack<PwdBean>() {
                @Override
                public void onSucceed(PwdBean pwdBean, int requestCode) {
                    if (pwdBean.getStatus() == 200) {
                        //保存有效登录账号
                        SharedPreferences sharedPreferences = getSharedPreferences("zhanghao", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        // In mode 2 the typed number is read again when the reply arrives, and
                        // that is what gets saved.
                        edit.putString("phone", "" + updatePwdEditPhone.getText().toString());
                        edit.commit();
                        Toast.makeText(UpdatePwdActivity.this, "密码修改成功,请重新登录", Toast.LENGTH_SHORT).show();
                        SharedPreferences userinfos = getSharedPreferences("loginUsers", MODE_PRIVATE);
                        SharedPreferences.Editor edit1 = userinfos.edit();
                        edit1.clear();
                        edit1.commit();
                        loadingDialog.dismiss();
                        Intent intent = new Intent(UpdatePwdActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(UpdatePwdActivity.this, pwdBean.getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onError(Throwable e, int requestCode) {
                    loadingDialog.dismiss();
                }
            }, 1);
        }
    }

    /**
     * Seconds left in the countdown. It is reset to 60 when the countdown ends, so the next send
     * starts over.
     */
    private int time = 60;
    /**
     * The handler is declared after the click code that uses it, but field initializers run when
     * the activity is constructed, so it exists before any click. It is created on the main
     * thread, so handleMessage runs there and may change views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick decrements first, so the first label shown is 59. After 59 more ticks,
            // time reaches 0, the chain stops and the original label returns, about 60 seconds
            // after the send.
            time--;
            if (time <= 0) {
                // Drops any tick still queued for what 0 before the label is restored.
                handler.removeMessages(0);
                time = 60;
                updatePwdCodeFasong.setText("获取验证码");
            } else {
                updatePwdCodeFasong.setText("倒计时 " + time + " 秒");
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing queued ticks keeps handleMessage from relabeling a view of a destroyed
        // activity.
        handler.removeMessages(0);
        super.onDestroy();
    }
}
