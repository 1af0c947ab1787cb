/*
 * Login screen that pre-fills the phone field from the "zhanghao" preferences and sends the phone
 * plus a hashed password through RetrofitUtils. On status 200 it copies the returned user profile
 * into the "loginUsers" preferences and moves on to MainHomeActivity. The password TextWatcher
 * sets loginbuttons, and onViewClicked reads it to decide whether a login tap does anything. The
 * loading dialog is created by the click handler and dismissed by whichever network callback runs,
 * so it must exist before initDenglu is called. The back key is consumed, so this screen cannot be
 * left with back.
 */
package com.fenremex.yiqiyue.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenremex.yiqiyue.R;
import com.fenremex.yiqiyue.bean.DengLuBean;
import com.fenremex.yiqiyue.tools.EncryptUtil;
import com.fenremex.yiqiyue.tools.NetCallBack;
import com.fenremex.yiqiyue.tools.RetrofitUtils;
import com.fenremex.yiqiyue.tools.UrlConfig;
import com.hb.dialog.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity
{
    /**
     * Flipped only by the login_pwd_image click; true means the password is shown with
     * HideReturnsTransformationMethod.
     */
    private Boolean pwdhides = false;  //密码时候可见，默认处于不可见
    /**
     * Set by the password TextWatcher and read when login_button is tapped; it acts as the enabled
     * state, since the button itself is never disabled.
     */
    private Boolean loginbuttons = false;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_pwdtxt_delete)
    ImageView loginPwdtxtDelete;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.login_zhuce)
    TextView loginZhuce;
    @BindView(R.id.login_zhaohuimima)
    TextView loginZhaohuimima;
    @BindView(R.id.login_pwd_image)
    ImageView loginPwdImage;
    @BindView(R.id.login_phonetxt_delete)
    ImageView loginPhonetxtDelete;
    /**
     * Last saved phone from "zhanghao", or the empty string if none was saved, which leaves the
     * phone field blank.
     */
    private String mphone;
    /**
     * A new dialog is made on each accepted login tap; both onSucceed and onError dismiss it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // This screen only reads "zhanghao"; the "phone" key is written elsewhere.
        SharedPreferences preferences = getSharedPreferences("zhanghao", MODE_PRIVATE);
        mphone = preferences.getString("phone", "");

        loginPhone.setText(mphone);

        //监听内容变化，改变button颜色
        loginPassword.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Checks the whole current text, so typing the sixth character turns the flag on
                // and deleting back to five turns it off again.
                if (s.length() >= 6)
                {
                    loginButton.setTextColor(getResources().getColor(R.color.white));
                    loginbuttons = true;
                }
                else
                {
                    loginbuttons = false;
                    loginButton.setTextColor(getResources().getColor(R.color.text_color));
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

    }

    @OnClick({R.id.login_phonetxt_delete, R.id.login_pwd_image, R.id.login_pwdtxt_delete, R.id.login_button, R.id.login_zhuce, R.id.login_zhaohuimima})
    public void onViewClicked(View view)
    {
        // Every id in the @OnClick list has a case here; any other id falls through with no
        // effect.
        switch (view.getId())
        {
            case R.id.login_phonetxt_delete:
                loginPhone.setText("");
                break;
            case R.id.login_pwd_image:
                // Each tap flips the state: the yanjing_show icon goes with readable text, the
                // yanjing icon goes with masked text.
                if (!pwdhides)
                {
                    pwdhides = true;
                    loginPwdImage.setBackgroundResource(R.mipmap.yanjing_show);
                    loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                else if (pwdhides)
                {
                    pwdhides = false;
                    loginPwdImage.setBackgroundResource(R.mipmap.yanjing);
                    loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.login_pwdtxt_delete:
                loginPassword.setText("");
                break;
            case R.id.login_button:
                // While the password is shorter than six characters the tap is ignored silently,
                // with no toast.
                if (loginbuttons)
                {
                    // Only emptiness of the phone is checked here; any non-empty text is sent as
                    // is.
                    if (loginPhone.getText().toString().isEmpty())
                    {
                        Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // The dialog cannot be cancelled by touch or back, so it stays up until a
                        // network callback dismisses it.
                        loadingDialog = new LoadingDialog(this);
                        loadingDialog.setMessage("正在登录...");
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();


                        initDenglu(loginPhone.getText().toString() + "", loginPassword.getText().toString() + "");
                    }
                }
                break;
            case R.id.login_zhuce:
                Intent intent = new Intent(this, UserRegisteredActivity.class);
                startActivity(intent);
                break;
            case R.id.login_zhaohuimima:
                Intent intent_zhaohui = new Intent(this, UpdatePwdActivity.class);
                intent_zhaohui.putExtra("ptypes", 2);
                startActivity(intent_zhaohui);
                break;
        }
    }

    /**
     * Builds the form map with u1 as the phone and u2 as the digest, then posts it to BASE_URL +
     * LOGIN; the trailing 1 is passed to postOkHttp, and the callbacks do not use the id they
     * receive.
     */
    private void initDenglu(String phone, String pwd)
    {
        Map<String, String> map = new HashMap<>();
        map.put("u1", phone);
        // The password is never sent in plain form; the "EQD" suffix is appended before hashing,
        // so "123456" is sent as the EncryptUtil.sha1 value of "123456EQD".
        map.put("u2", EncryptUtil.sha1(pwd + "EQD"));
        Log.d("登录=========", phone);
        RetrofitUtils.getInstace().postOkHttp(UrlConfig.BASE_URL + UrlConfig.LOGIN, map, new NetCallBack<DengLuBean>()
        {
            @Override
            public void onSucceed(DengLuBean dengLuBean, int id)
            {
                // Only status 200 counts as success; any other status shows the server's msg and
                // leaves the user on this screen.
                if (dengLuBean.getStatus() == 200)
                {
                    String uname = dengLuBean.getItems().getUname();
                    String iphoto = dengLuBean.getItems().getIphoto();
                    String upname = dengLuBean.getItems().getUpname();
                    int authen = dengLuBean.getItems().getAuthen();
                    String guid = dengLuBean.getItems().getGuid();
                    String eqdCode = dengLuBean.getItems().getEQDCode();
                    String addTime = dengLuBean.getItems().getAddTime();
                    int companyId = dengLuBean.getItems().getCompanyId();
                    String company = dengLuBean.getItems().getCompany();
                    int departId = dengLuBean.getItems().getDepartId();
                    String department = dengLuBean.getItems().getDepartment();
                    int postId = dengLuBean.getItems().getPostId();
                    String post = dengLuBean.getItems().getPost();
                    String jobNumber = dengLuBean.getItems().getJobNumber();
                    int step = dengLuBean.getItems().getStep();
                    String username = dengLuBean.getItems().getUsername();
                    int isAdmin = dengLuBean.getItems().getIsAdmin();
                    int shiftId = dengLuBean.getItems().getShiftId();
                    String workImage = dengLuBean.getItems().getWorkImage();
                    String signature = dengLuBean.getItems().getSignature();
                    String friendCircleImage = dengLuBean.getItems().getFriendCircleImage();
                    String signEntryTime = dengLuBean.getItems().getSignEntryTime();
                    boolean getisIsleader = dengLuBean.getItems().getisIsleader();


                    // MainActivity reads the "guid" key from these same preferences to decide
                    // whether the splash screen skips login.
                    SharedPreferences sharedPreferences = getSharedPreferences("loginUsers", MODE_PRIVATE);

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("uname", uname);
                    editor.putString("iphoto", iphoto);
                    editor.putString("upname", upname);
                    editor.putInt("authen", authen);
                    editor.putString("guid", guid);
                    editor.putString("eqdCode", eqdCode);
                    editor.putString("addTime", addTime);
                    editor.putInt("companyId", companyId);
                    editor.putString("company", company);
                    editor.putInt("departId", departId);
                    editor.putString("department", department);
                    editor.putInt("postId", postId);
                    // The post name is stored under the key "posts", not "post", so readers must
                    // use that key.
                    editor.putString("posts", post);
                    editor.putString("jobNumber", jobNumber);
                    editor.putInt("step", step);
                    editor.putString("username", username);
                    editor.putInt("isAdmin", isAdmin);
                    editor.putInt("shiftId", shiftId);
                    editor.putString("workImage", workImage);
                    editor.putString("signature", signature);
                    editor.putString("friendCircleImage", friendCircleImage);
                    editor.putString("signEntryTime", signEntryTime);
                    editor.putBoolean("isIsleader", getisIsleader);

                    // commit writes synchronously, so the profile is saved before the next
                    // activity is started.
                    editor.commit();
                    loadingDialog.dismiss();
                    Intent intent = new Intent(LoginActivity.this, MainHomeActivity.class);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so back from the
                    // home screen does not return here.
                    finish();
                    Toast.makeText(LoginActivity.this, dengLuBean.getMsg(), Toast.LENGTH_SHORT).show();

                }
                else
                {
                    loadingDialog.dismiss();
                    Toast.makeText(LoginActivity.this, dengLuBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable e, int id)
            {
                // Reached on a request failure rather than a non-200 status; the user sees a
                // generic network message instead of a server msg.
                Log.d("登录错误=========", e.toString());
                loadingDialog.dismiss();
                Toast.makeText(LoginActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
            }
        }, 1);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes only the back key; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
