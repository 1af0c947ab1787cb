/*
 * Edits one profile text, chosen by the int extra "ptypes": 1 is a nickname counted against 18
 * characters, 2 a signature counted against 40. onCreate fills the visible field with the current
 * value from the "pdtxt" extra and attaches a watcher that updates the counter. The title bar
 * offers back and a save text. Save posts the new text with the user's guid; on a 200 status it
 * stores the text in the "loginUsers" preferences and returns it under "utxt", while back returns
 * the unchanged value. Result code 11 marks a nickname and 21 a signature.
 */
package com.fenremex.yiqiyue.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenremex.yiqiyue.R;
import com.fenremex.yiqiyue.bean.DengLuBean;
import com.fenremex.yiqiyue.tools.NetCallBack;
import com.fenremex.yiqiyue.tools.RetrofitUtils;
import com.fenremex.yiqiyue.tools.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class UpdateTextActivity extends AppCompatActivity {

    @BindView(R.id.title_return)
    ImageButton titleReturn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_right)
    ImageButton titleRight;
    @BindView(R.id.update_txt_edit_one)
    EditText updateTxtEditOne;
    @BindView(R.id.update_txt_edit_two)
    EditText updateTxtEditTwo;
    @BindView(R.id.update_txt_num)
    TextView updateTxtNum;
    /**
     * ptitle becomes the screen title. pdtxt is the value before editing and is what back returns.
     * guid identifies the user in both save requests.
     */
    private String ptitle, guid, pdtxt;
    private int ptypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_text);
        ButterKnife.bind(this);
        // guid is read from the login preferences and is empty when none is stored.
        SharedPreferences sharedPreferences = getSharedPreferences("loginUsers", MODE_PRIVATE);
        guid = sharedPreferences.getString("guid", "");
        ptitle = getIntent().getStringExtra("ptitle");
        ptypes = getIntent().getIntExtra("ptypes", 0);
        pdtxt = getIntent().getStringExtra("pdtxt");
        titleName.setText(ptitle);
        titleRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
        titleRightTxt.setText("保存");
        if (ptypes == 1) {
            updateTxtEditOne.setVisibility(View.VISIBLE);
            updateTxtEditTwo.setVisibility(View.GONE);
            updateTxtEditOne.setText(pdtxt);
            // setMaxEms limits the view's width in ems. The 18 shown by the counter comes from the
            // watcher below.
            updateTxtEditOne.setMaxEms(18);
            // The counter starts from the existing text; for example, a 5-character nickname shows
            // "5/18".
            updateTxtNum.setText(pdtxt.length() + "/18");
            updateTxtEditOne.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The count is recomputed from the whole text on every change, so pasting or
                    // deleting several characters at once still gives the right number.
                    updateTxtNum.setText(String.valueOf(s.length()) + "/18");
                    // The warning appears on every change while the length is 18 or more,
                    // including deletions that leave it there.
                    if (s.length() >= 18) {
                        Toast.makeText(UpdateTextActivity.this, "上限了奥，亲", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else if (ptypes == 2) {
            updateTxtEditOne.setVisibility(View.GONE);
            updateTxtEditTwo.setVisibility(View.VISIBLE);
            updateTxtEditTwo.setText(pdtxt);
            // The signature uses the same scheme with 40 in place of 18; for example, a
            // 12-character signature starts at "12/40".
            updateTxtEditTwo.setMaxEms(40);
            updateTxtNum.setText(pdtxt.length() + "/40");
            updateTxtEditTwo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateTxtNum.setText(String.valueOf(s.length()) + "/40");
                    if (s.length() >= 40) {
                        Toast.makeText(UpdateTextActivity.this, "上限了奥，亲", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Both title actions go through initText: 1 leaves without saving, 2 saves.
     */
    @OnClick({R.id.title_return, R.id.title_right_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                initText(1);
                break;
            case R.id.title_right_txt:
                initText(2);
                break;
        }
    }

    /**
     * Ends the screen with a result the caller can match by code: 11 for nickname, 21 for
     * signature, each carrying the text in "utxt". Type 1 returns the unedited pdtxt at once. Type
     * 2 checks the field, posts it, and finishes only on a 200 reply.
     */
    private void initText(int type) {
        if (type == 1) {
            if (ptypes == 1) {
                Intent intent = new Intent();
                // Back reports the original text with the same result code as a save, so the
                // caller handles it like a save that changed nothing.
                intent.putExtra("utxt", "" + pdtxt);
                setResult(11, intent);
                finish();
            } else if (ptypes == 2) {
                Intent intent = new Intent();
                intent.putExtra("utxt", "" + pdtxt);
                setResult(21, intent);
                finish();
            }
        } else if (type == 2) {
            if (ptypes == 1) {
                // Only emptiness is checked, so a value identical to pdtxt is still posted.
                if (updateTxtEditOne.getText().toString().isEmpty()) {
                    Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("userGuid", guid);
                    map.put("upname", "" + updateTxtEditOne.getText().toString());
                    // The nickname is posted to UPDATE_NICKNAME under "upname".
                    RetrofitUtils.getInstace().postOkHttp(UrlConfig.BASE_URL + UrlConfig.UPDATE_NICKNAME, map, new NetCallBack<DengLuBean>() {
                        @Override
                        public void onSucceed(DengLuBean dengLuBean, int requestCode) {
                            // The local copy and the result are written only after the server
                            // accepts the change. A rejected or failed save leaves the screen open
                            // with the edit kept.
                            if (dengLuBean.getStatus() == 200) {
                                Toast.makeText(UpdateTextActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                SharedPreferences sharedPreferences = getSharedPreferences("loginUsers", MODE_PRIVATE);
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                // The text is read from the field when the reply arrives. It
                                // matches what was posted unless it was edited while the request
                                // ran.
                                edit.putString("upname", "" + updateTxtEditOne.getText().toString());
                                edit.commit();
                                Intent intent = new Intent();
                                intent.putExtra("utxt", "" + updateTxtEditOne.getText().toString());
                                setResult(11, intent);
                                finish();
                            } else {
                                Toast.makeText(UpdateTextActivity.this, dengLuBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e, int requestCode) {
                            // A failed request keeps the screen open for another try.
                            Toast.makeText(UpdateTextActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                        }
                    }, 1);
                }
            } else if (ptypes == 2) {
                if (updateTxtEditTwo.getText().toString().isEmpty()) {
                    Toast.makeText(this, "个性签名不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("userGuid", guid);
                    // The signature is posted to UPDATE_SIGNATURE under "signature". On success it
                    // is stored under the same key and returned with code 21.
                    map.put("signature", "" + updateTxtEditTwo.getText().toString());
                    RetrofitUtils.getInstace().postOkHttp(UrlConfig.BASE_URL + UrlConfig.UPDATE_SIGNATURE, map, new NetCallBack<DengLuBean>() {
                        @Override
                        public void onSucceed(DengLuBean dengLuBean, int requestCode) {
                            if (dengLuBean.getStatus() == 200) {
                                Toast.makeText(UpdateTextActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                SharedPreferences sharedPreferences = getSharedPreferences("loginUsers", MODE_PRIVATE);
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putString("signature", "" + updateTxtEditTwo.getText().toString());
                                edit.commit();
                                Intent intent = new Intent();
                                intent.putExtra("utxt", "" + updateTxtEditTwo.getText().toString());
                                setResult(21, intent);
                                finish();
                            } else {
                                Toast.makeText(UpdateTextActivity.this, dengLuBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e, int requestCode) {
                            Toast.makeText(UpdateTextActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                        }
                    }, 1);
                }
            }
        }
    }
}
