/*
 * Drives a registration screen where the user types a phone number, asks for an SMS code, then
 * enters the code and a password and submits. Sending the code posts the phone number, starts a
 * once-per-second countdown on the send label through the Handler, and stores the msg_id parsed
 * from the reply. Submitting calls initData, which checks the code against that msg_id. Only if
 * the check passes and the agreement box is ticked does it post the phone number and a SHA-1 of
 * the password to the register endpoint. A loading dialog opened before the check is dismissed on
 * each path that ends the chain, and on success the phone number is saved and the screen closes.
 */
package com.fenremex.yiqiyue.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenremex.yiqiyue.R;
import com.fenremex.yiqiyue.bean.SmsBean;
import com.fenremex.yiqiyue.bean.YanZhengCodeBean;
import com.fenremex.yiqiyue.tools.EncryptUtil;
import com.fenremex.yiqiyue.tools.NetCallBack;
import com.fenremex.yiqiyue.tools.NewAppDialog;
import com.fenremex.yiqiyue.tools.RetrofitUtils;
import com.fenremex.yiqiyue.tools.UrlConfig;
import com.hb.dialog.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisteredActivity extends AppCompatActivity {

    @BindView(R.id.title_return)
    ImageButton titleReturn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_right)
    ImageButton titleRight;
    @BindView(R.id.update_pwd_edit_phone)
    EditText updatePwdEditPhone;
    @BindView(R.id.update_pwd_code_edit)
    EditText updatePwdCodeEdit;
    @BindView(R.id.update_pwd_code_fasong)
    TextView updatePwdCodeFasong;
    @BindView(R.id.update_pwd_xin)
    EditText updatePwdXin;
    @BindView(R.id.regist_checkbox)
    CheckBox registCheckbox;
    @BindView(R.id.regist_yonghuxieyi)
    TextView registYonghuxieyi;
    @BindView(R.id.regist_yisitiaokuan)
    TextView registYisitiaokuan;
    @BindView(R.id.regist_xieyi)
    LinearLayout registXieyi;

    /**
     * Message id taken from the send-code reply and sent back with the typed code in initData so
     * the server can pair them. It stays null until a send succeeds with a parseable reply.
     */
    private String msg_id;
    /**
     * Created anew on each submit and dismissed by whichever callback ends the request chain.
     */
    private LoadingDialog loadingDialog;

    /**
     * Seconds left on the resend countdown. It is reset to 60 when it reaches zero.
     */
    private int time = 60;
    // Counts down once per second on the "get code" button
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each tick decrements first, so starting from 60 the label first reads 59. The 59
            // ticks after that show 58 down to 0? No: they show 58..1, and the tick that brings
            // time to 0 restores the prompt, about 60 seconds after the send.
            time--;
            if (time <= 0) {
                // Clears any queued tick so none fires after the reset.
                handler.removeMessages(0);
                time = 60;
                // Restoring this exact prompt text re-enables sending, because onViewClicked
                // compares the label against it.
                updatePwdCodeFasong.setText("获取验证码");
            } else {


                updatePwdCodeFasong.setText("倒计时 " + time + " 秒");
                // Queues the next tick one second later. The countdown continues only while ticks
                // keep requeueing themselves.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
    private Boolean welcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_registered);
        ButterKnife.bind(this);

        // The title bar's right icon is hidden and its text slot becomes the submit action,
        // handled under title_right_txt.
        titleName.setText("个人注册");
        titleRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
        titleRightTxt.setText("确定");

        // Non-cancelable dialog shown on every creation of this screen. Only its yes button closes
        // it, and that also stores welcome = true in the "regEQD" preferences through a
        // synchronous commit().
        final NewAppDialog newAppDialog = new NewAppDialog(this);
        newAppDialog.setCancelable(false);
        newAppDialog.setCanceledOnTouchOutside(false);
        newAppDialog.setOnYesButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newAppDialog.dismiss();

                SharedPreferences sharedPreferences = getSharedPreferences("regEQD", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("welcome", true);
                edit.commit();
            }
        });
        newAppDialog.show();


    }

    /**
     * A single handler serves all five clickable views, which the generated binding wires up. The
     * switch on the view id picks the action.
     */
    @OnClick({R.id.title_return, R.id.title_right_txt, R.id.update_pwd_code_fasong, R.id.regist_yonghuxieyi, R.id.regist_yisitiaokuan})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.title_right_txt:
                // Checks run in order, first an empty code and then an empty password. The phone
                // field is not checked here, and the agreement box is read only after the server
                // accepts the code.
                if (updatePwdCodeEdit.getText().toString().isEmpty()) {
                    Toast.makeText(UserRegisteredActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (updatePwdXin.getText().toString().isEmpty()) {
                    Toast.makeText(UserRegisteredActivity.this, "新密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog blocks input until one of initData's callbacks dismisses it.
                    loadingDialog = new LoadingDialog(UserRegisteredActivity.this);
                    loadingDialog.setMessage("加载中...");
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    initData();
                }
                break;
            case R.id.update_pwd_code_fasong:

                // The label doubles as countdown state. It equals the prompt text only when no
                // countdown is running, so taps during a countdown do nothing.
                if (updatePwdCodeFasong.getText().toString().equals("获取验证码")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("tel", updatePwdEditPhone.getText().toString() + "");
                    map.put("type", "0");
                    RetrofitUtils.getInstace().postOkHttp(UrlConfig.BASE_URL + UrlConfig.SEND_SMS, map, new NetCallBack<YanZhengCodeBean>() {
                        @Override
                        public void onSucceed(YanZhengCodeBean yanZhengCodeBean, int requestType) {
                            // Only status 200 starts the countdown, and its first tick comes one
                            // second later. The reply's msg is itself a JSON string holding
                            // msg_id. If that string fails to parse, the stack trace is printed
                            // and msg_id keeps its previous value.
                            if (yanZhengCodeBean.getStatus() == 200) {
                                Toast.makeText(UserRegisteredActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                                handler.sendEmptyMessageDelayed(0, 1000);
                                String msg = yanZhengCodeBean.getMsg();

                                try {
                                    JSONObject jsonObject = new JSONObject(msg);
                                    msg_id = jsonObject.getString("msg_id");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            } else {
                                // On a non-200 reply, an empty phone field gets a local message.
                                // Otherwise the server's msg is shown as is.
                                if (updatePwdEditPhone.getText().toString().isEmpty()) {
                                    Toast.makeText(UserRegisteredActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(UserRegisteredActivity.this, yanZhengCodeBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, int requestType) {
                            // No countdown starts on a network error, so the label stays on the
                            // prompt and the user can retry.
                            Toast.makeText(UserRegisteredActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                        }
                    }, 1);
                }
                break;

            case R.id.regist_yonghuxieyi:
                // Both agreement links open WebViewActivity, passing a page title and url as
                // extras.
                intent = new Intent(UserRegisteredActivity.this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://www.app-host.example/html/agreement.html");
                startActivity(intent);
                break;
            case R.id.regist_yisitiaokuan:
                intent = new Intent(UserRegisteredActivity.this, WebViewActivity.class);
                intent.putExtra("title", "隐私条款");
                intent.putExtra("url", "http://www.app-host.example/html/PrivacyPolicy.html");
                startActivity(intent);
                break;

        }

    }

    /**
     * Runs a three-step chain: verify the code, check the agreement box, then register. Each
     * branch that ends the chain dismisses the loading dialog. A failed network call closes it
     * without any message.
     */
    private void initData() {

        Map<String, String> map = new HashMap<>();
        // Holds null if no code was sent successfully since this activity was created.
        map.put("msgid",msg_id);
        map.put("code", updatePwdCodeEdit.getText().toString() + "");
        RetrofitUtils.getInstace().postOkHttp(UrlConfig.BASE_URL + UrlConfig.CHECK_SMS_CODE, map, new NetCallBack<YanZhengCodeBean>() {
            @Override
            public void onSucceed(YanZhengCodeBean yanZhengCodeBean, int requestType) {
                if (yanZhengCodeBean.getStatus() == 200) {

                    // Because the box is read only here, the code-check request is made even when
                    // it is unticked.
                    if (registCheckbox.isChecked()) {
                        Map<String, String> map = new HashMap<>();
                        map.put("u1", updatePwdEditPhone.getText().toString() + "");
                        // The password is hashed with "EQD" appended, so a typed "abc" is passed
                        // to sha1 as "abcEQD". The output form comes from EncryptUtil.
                        map.put("password", EncryptUtil.sha1(updatePwdXin.getText().toString() + "EQD"));

                        RetrofitUtils.getInstace().postOkHttp(UrlConfig.BASE_URL + UrlConfig.REGISTER, map, new NetCallBack<SmsBean>() {
                            @Override
                            public void onSucceed(SmsBean smsBean, int requestType) {
                                if (smsBean.getStatus() == 200) {
                                    Toast.makeText(UserRegisteredActivity.this, "注册成功,快去登录吧", Toast.LENGTH_SHORT).show();
                                    // The registered phone number is kept under "phone" in the
                                    // "zhanghao" preferences before the screen closes.
                                    SharedPreferences sp = getSharedPreferences("zhanghao", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putString("phone", updatePwdEditPhone.getText().toString() + "");
                                    editor.commit();

                                    // Dismissing before finish() closes the dialog while its
                                    // window is still attached.
                                    loadingDialog.dismiss();

                                    finish();

                                } else {
                                    loadingDialog.dismiss();

                                    Toast.makeText(UserRegisteredActivity.this, smsBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable, int requestType) {
                                // On a network failure the dialog closes and no message is shown.
                                loadingDialog.dismiss();
                            }
                        }, 1);
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(UserRegisteredActivity.this, "请先阅读并同意用户协议与隐私条款", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // The code was rejected, so the server's msg explains why and registration is
                    // not attempted.
                    loadingDialog.dismiss();

                    Toast.makeText(UserRegisteredActivity.this, yanZhengCodeBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, int requestType) {
                loadingDialog.dismiss();
            }
        }, 1);
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks stops the Handler from updating the label of a destroyed
        // activity.
        handler.removeMessages(0);
        super.onDestroy();
    }
}
