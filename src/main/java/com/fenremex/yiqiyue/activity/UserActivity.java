/*
 * Shows the signed-in user's profile read from the loginUsers preferences and lets the user change
 * the avatar, nickname and signature. Taps reach onViewClicked: the nickname and signature rows
 * open UpdateTextActivity for a result with request codes 10 and 20, the QR row starts
 * QRCodeActivity, and the avatar row asks for storage permission if needed, then opens the image
 * picker with request code 1. onActivityResult turns the picked image into a file path, shows a
 * blocking dialog and calls initImage, which uploads the compressed image. The reply updates the
 * stored photo URL and the avatar view, and both the success and failure callbacks dismiss the
 * dialog.
 */
package com.fenremex.yiqiyue.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenremex.yiqiyue.R;
import com.fenremex.yiqiyue.bean.HeadBean;
import com.fenremex.yiqiyue.tools.ApiService;
import com.fenremex.yiqiyue.tools.BitmapUtil;
import com.fenremex.yiqiyue.tools.ImageLodeUtils;
import com.fenremex.yiqiyue.tools.RetrofitUtils;
import com.fenremex.yiqiyue.tools.UrlConfig;
import com.hb.dialog.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserActivity extends AppCompatActivity {

    @BindView(R.id.title_return)
    ImageButton titleReturn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_right)
    ImageButton titleRight;
    @BindView(R.id.user_head_image)
    ImageView userHeadImage;
    @BindView(R.id.user_head)
    LinearLayout userHead;
    @BindView(R.id.user_head_name_txt)
    TextView userHeadNameTxt;
    @BindView(R.id.user_name)
    LinearLayout userName;
    @BindView(R.id.user_erweima)
    LinearLayout userErweima;
    @BindView(R.id.user_phone_txt)
    TextView userPhoneTxt;
    @BindView(R.id.user_phone)
    LinearLayout userPhone;
    @BindView(R.id.user_qianming_txt)
    TextView userQianmingTxt;
    @BindView(R.id.user_qianming)
    LinearLayout userQianming;
    /**
     * Login name from preferences, sent with guid both as form fields and as call arguments of the
     * avatar upload.
     */
    private String uname;
    private String guid;
    /**
     * Text handed back by UpdateTextActivity in the utxt extra.
     */
    private String utxt;
    /**
     * Paths of picked images: reset on each avatar tap, filled in onActivityResult and read by
     * initImage.
     */
    private List<String> list = new ArrayList<>();
    private String imagePath;
    /**
     * Compressed file built by initImage, and the one that is uploaded.
     */
    private File file;
    /**
     * Created just before each upload and made non-cancellable, so only the upload callbacks close
     * it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        titleName.setText("个人信息");
        // INVISIBLE keeps the right button's space in the title bar, while GONE removes the right
        // text entirely.
        titleRight.setVisibility(View.INVISIBLE);
        titleRightTxt.setVisibility(View.GONE);
        SharedPreferences preferences1 = getSharedPreferences("loginUsers", Context.MODE_PRIVATE);
        String iimg=preferences1.getString("iphoto", "");
        String upname=preferences1.getString("upname", "");
        String qianming = preferences1.getString("signature", "");
        uname = preferences1.getString("uname", "");
        guid = preferences1.getString("guid", "");
        // iphoto holds a full image URL, which initImage later overwrites with the base image URL
        // plus the uploaded path.
        ImageLoader.getInstance().displayImage(iimg,userHeadImage, ImageLodeUtils.getimageoptions(100));
        userHeadNameTxt.setText(""+upname);
        userPhoneTxt.setText(""+uname);
        userQianmingTxt.setText(""+qianming);
    }

    @OnClick({R.id.title_return, R.id.user_head, R.id.user_name, R.id.user_erweima, R.id.user_qianming})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.user_qianming:
                intent = new Intent(this, UpdateTextActivity.class);
                intent.putExtra("ptitle", "修改个性签名");
                // The text shown now is passed as the starting text, and ptypes 2 with request
                // code 20 marks a signature edit, matched by result code 21 in onActivityResult.
                intent.putExtra("pdtxt", ""+userQianmingTxt.getText().toString());
                intent.putExtra("ptypes", 2);
                startActivityForResult(intent, 20);
                break;
            case R.id.title_return:
                finish();
                break;
            case R.id.user_head:
                // A fresh list means only the image picked after this tap is uploaded.
                list = new ArrayList<>();
                // On Android 6.0 and later, storage access is granted at run time; if it is
                // missing, onRequestPermissionsResult calls back here with userHead once it is
                // granted, and the picker opens then.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent1, 1);
                }
                break;
            case R.id.user_name:
                intent = new Intent(this, UpdateTextActivity.class);
                intent.putExtra("ptitle", "修改昵称");
                intent.putExtra("pdtxt", ""+userHeadNameTxt.getText().toString());
                // ptypes 1 with request code 10 marks a nickname edit, and onActivityResult shows
                // the returned text only for result code 11.
                intent.putExtra("ptypes", 1);
                startActivityForResult(intent, 10);
                break;
            case R.id.user_erweima:
                intent = new Intent(this, QRCodeActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initImage() {
        // The multipart body is built only to take its parts, which are passed to addheadImage
        // along with guid and uname.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each path is compressed by BitmapUtil and file keeps the last one; since one path is
        // added per pick, that image is the one sent.
        for (int i = 0; i < list.size(); i++) {
            file = new File(BitmapUtil.compressImage(list.get(i)));
        }
        // The file part is declared with media type multipart/jpeg and added under the name file
        // with the compressed file's own name.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/jpeg"), file);
        builder.addFormDataPart("userGuid", guid);
        builder.addFormDataPart("user", uname);
        builder.addFormDataPart("file", file.getName(), body);
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<HeadBean> call = RetrofitUtils.getInstace().setCreate(ApiService.class).addheadImage(guid,uname,parts);
        // enqueue runs the request in the background and, on Android, delivers onResponse or
        // onFailure on the main thread, so views and the dialog can be touched there.
        call.enqueue(new Callback<HeadBean>() {
            @Override
            public void onResponse(Call<HeadBean> call, Response<HeadBean> response) {
                HeadBean headBean = response.body();
                // An HTTP error status or an unreadable answer gives no body: only close the dialog.
                if (headBean == null) {
                    loadingDialog.dismiss();
                    return;
                }
                if (headBean.getStatus() == 200) {
                    String head_url = headBean.getItems();
                    // items may hold several paths joined by ';' and only the first is kept: for
                    // example, "a.jpg;b.jpg" gives "a.jpg", which is stored and shown as
                    // BASE_ImageURL + "a.jpg".
                    String[] split = head_url.split(";");
                    SharedPreferences preferences1 = getSharedPreferences("loginUsers", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("iphoto", UrlConfig.BASE_ImageURL+split[0]);
                    // commit writes before returning, so any later read of loginUsers sees the new
                    // iphoto.
                    editor.commit();
                    ImageLoader.getInstance().displayImage(UrlConfig.BASE_ImageURL+split[0],userHeadImage, ImageLodeUtils.getimageoptions(100));
                    loadingDialog.dismiss();
                    Toast.makeText(UserActivity.this, headBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(UserActivity.this, headBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HeadBean> call, Throwable t) {
                // Network failures close the dialog without any message.
                loadingDialog.dismiss();
            }
        });
    }

    // The tap that asked for the storage permission opens the picker once it is granted.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one passed to requestPermissions in onViewClicked, and the length
        // check covers an empty grantResults when the request is interrupted.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onViewClicked(userHead);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and back presses return no data
        if (data == null) {
            return;
        }
        // Request code 1 is the image picker, and the MediaStore DATA column gives the on-device
        // file path that compression later reads.
        if (requestCode == 1) {
            Uri uri = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
            // Only the first row is read because a pick returns a single image.
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            imagePath = c.getString(columnIndex);
            Log.d("上传的头像图片=====", imagePath+"");
            list.add(imagePath);
            // The dialog is created before initImage so that its callbacks have one to dismiss.
            loadingDialog=new LoadingDialog(this);
            loadingDialog.setMessage("正在修改...");
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            initImage();
            c.close();
        }
        // Read for every result, including the picker's, but used only for the two edit codes
        // below.
        utxt = data.getStringExtra("utxt");
        // The result code must pair with its request code, 10 with 11 for the nickname and 20 with
        // 21 for the signature; any other pair leaves the text unchanged.
        if (requestCode == 10 && resultCode == 11) {
            userHeadNameTxt.setText(utxt);
        }else if (requestCode == 20 && resultCode == 21){
            userQianmingTxt.setText(utxt);
        }
    }
}
