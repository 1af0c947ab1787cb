/*
 * Shows one article's detail page. onCreate takes the article id from the launching Intent and the
 * user guid from the "loginUsers" preferences, opens a loading dialog that the user cannot
 * dismiss, and calls initData. initData posts two requests at once: one for the article's title,
 * author, time, HTML body and like state, and one for the first page of comments. The body is
 * rendered in a WebView whose client rescales images each time a page finishes loading. Liking the
 * article, or sending a comment from the bottom popup with status 200, calls initData again, so
 * both the article and the comments are fetched anew. The ids and guid fields are set once in
 * onCreate and are read by every request.
 */
package com.fenremex.yiqiyue.activity;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenremex.yiqiyue.R;
import com.fenremex.yiqiyue.adapter.PingLunAdapter;
import com.fenremex.yiqiyue.bean.HomeDetailsBean;
import com.fenremex.yiqiyue.bean.PingLunBean;
import com.fenremex.yiqiyue.bean.ZansBean;
import com.fenremex.yiqiyue.tools.ImageLodeUtils;
import com.fenremex.yiqiyue.tools.NetCallBack;
import com.fenremex.yiqiyue.tools.RetrofitUtils;
import com.fenremex.yiqiyue.tools.UtilList;
import com.hb.dialog.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDetailsActivity extends AppCompatActivity {

    @BindView(R.id.title_return)
    ImageButton titleReturn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_right)
    ImageButton titleRight;
    @BindView(R.id.homedetails_title)
    TextView homedetailsTitle;
    @BindView(R.id.homedetails_headimage)
    ImageView homedetailsHeadimage;
    @BindView(R.id.homedetails_username)
    TextView homedetailsUsername;
    @BindView(R.id.homedetails_txt)
    TextView homedetailsTxt;
    @BindView(R.id.homedetails_webview)
    WebView homedetailsWebview;
    @BindView(R.id.homedetails_recycler)
    ExpandableListView homedetailsRecycler;
    @BindView(R.id.home_details_pinglun_lay)
    LinearLayout homeDetailsPinglunLay;
    @BindView(R.id.home_details_shoucang)
    ImageView homeDetailsShoucang;
    @BindView(R.id.home_details_love)
    ImageView homeDetailsLove;
    private LoadingDialog loadingDialog;
    /**
     * Article id sent as a decimal string in every request. It is 0 when the Intent carries no
     * "ids" extra.
     */
    private int ids;
    /**
     * User guid sent with every request. When the preferences hold no "guid" key, the default
     * passed to getString is used.
     */
    private String guid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_details);
        ButterKnife.bind(this);

        ids = getIntent().getIntExtra("ids", 0);
        SharedPreferences sharedPreferences = getSharedPreferences("loginUsers", MODE_PRIVATE);
        guid = sharedPreferences.getString("guid", "");

        // Hides the expand arrow, because every comment group is opened in code once the comments
        // arrive.
        homedetailsRecycler.setGroupIndicator(null);
        //标题
        titleName.setText("文章详情");
        titleRight.setVisibility(View.INVISIBLE);
        titleRightTxt.setVisibility(View.GONE);
        //加载框
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        initData();
    }

    /**
     * The two requests are sent back to back without waiting for each other, so their callbacks
     * can run in either order. This method also runs again after a like or a successful comment.
     * On those runs the dialog is not shown again, but the article callbacks still call dismiss.
     */
    private void initData() {
        //首页加载详情数据
        Map<String, String> wzxiangqingmap = new HashMap<>();
        wzxiangqingmap.put("userGuid", guid);
        wzxiangqingmap.put("articleId", ids + "");
        // The final argument 1 is passed back to the callbacks as `what`. Neither callback reads
        // it.
        RetrofitUtils.getInstace().postOkHttp("http://203.0.113.1:8008/Articles/Get_Article_ById.ashx", wzxiangqingmap, new NetCallBack<HomeDetailsBean>() {
            @Override
            public void onSucceed(HomeDetailsBean result, int what) {
                if (result.getStatus() == 200) {
                    String content = result.getItems().getContent();
                    homedetailsTitle.setText(result.getItems().getTitle());
                    ImageLoader.getInstance().displayImage(result.getItems().getIphoto(), homedetailsHeadimage,
                            ImageLodeUtils.getimageoptions(100));
                    homedetailsUsername.setText(result.getItems().getUpname());
                    // createTime must contain a 'T' with at least one ':' after it, or the array
                    // indexing below throws. A value of the form yyyy-MM-ddTHH:mm:ss splits into
                    // "yyyy-MM-dd" and "HH:mm:ss". The second part splits into HH, mm and ss, so
                    // the label reads "yyyy-MM-dd HH:mm" and the seconds are dropped.
                    String createTime = result.getItems().getCreateTime();
                    String[] split = createTime.split("T");
                    String[] split1 = split[1].split(":");
                    homedetailsTxt.setText(split[0] + " " + split1[0] + ":" + split1[1]);

                    WebSettings settings = homedetailsWebview.getSettings();
                    //自适应屏幕
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                    // JavaScript must be on, because imgReset works by running a javascript: URL.
                    settings.setJavaScriptEnabled(true);
                    settings.setBuiltInZoomControls(false);
                    settings.setSupportZoom(false);
                    settings.setBlockNetworkImage(false);
                    settings.setTextZoom(100);

                    homedetailsWebview.setWebViewClient(new MyWebViewClient());
                    // Loads the HTML string from the response directly, not from a URL. When it
                    // finishes, MyWebViewClient.onPageFinished runs imgReset.
                    homedetailsWebview.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

                    // The like icon is set again from isZan on every load. Because liking reruns
                    // initData, the icon follows the server's state rather than the tap.
                    if (result.getItems().isIsZan()) {
                        homeDetailsLove.setImageResource(R.mipmap.love_no);
                    } else if (!result.getItems().isIsZan()) {
                        homeDetailsLove.setImageResource(R.mipmap.love_yes);
                    }
                    // The dialog is dismissed on both status branches and on error, so it never
                    // outlives the article request.
                    loadingDialog.dismiss();
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable error, int what) {
                loadingDialog.dismiss();

            }
        }, 1);

        //评论接口
        Map<String, String> pinglunMap = new HashMap<>();
        pinglunMap.put("userGuid", guid);
        pinglunMap.put("articleId", ids + "");
        // Only page "0" is requested, and no later pages are fetched here.
        pinglunMap.put("page", "0");
        RetrofitUtils.getInstace().postOkHttp("http://203.0.113.1:8008/Articles/Get_ArticleComment.ashx", pinglunMap, new NetCallBack<PingLunBean>() {
            private List<PingLunBean.ItemsBean.RowsBean> rows;

            @Override
            public void onSucceed(PingLunBean result, int what) {
                if (result.getStatus() == 200) {
                    rows = result.getItems().getRows();
                    PingLunAdapter pingLunAdapter = new PingLunAdapter(HomeDetailsActivity.this, rows);
                    homedetailsRecycler.setAdapter(pingLunAdapter);
                    // Expands each index from 0 to rows.size()-1, so the replies show without any
                    // taps.
                    for (int i = 0; i < rows.size(); i++) {
                        homedetailsRecycler.expandGroup(i);
                    }
                    // Called after the groups are expanded, so the height is worked out with their
                    // children already open.
                    UtilList.setListViewHeightBasedOnChildren(homedetailsRecycler);
                }
            }

            @Override
            public void onError(Throwable error, int what) {

            }
        }, 1);
    }

    /**
     * Runs a script that caps each img at 100% of its container's width and sets its height to
     * auto. This keeps wide images inside the page and keeps their aspect ratio.
     */
    private void imgReset() {
        homedetailsWebview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{"
                + "var img = objs[i];  "
                + "img.style.maxWidth = '100%';img.style.height='auto';"
                + "}" +
                "})()");
    }

    /**
     * Keeps link navigation inside this WebView and reapplies the image sizing after every page
     * load.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * One handler serves every bound click. The view's id picks the branch.
     */
    @OnClick({R.id.title_return, R.id.title_right_txt, R.id.title_right, R.id.home_details_pinglun_lay, R.id.home_details_shoucang, R.id.home_details_love})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.title_right_txt:
                break;
            case R.id.title_right:
                break;
            case R.id.home_details_pinglun_lay:
                //评论窗口
                showPopupcomment();
                break;
            case R.id.home_details_shoucang:
                break;
            case R.id.home_details_love:
                //点赞接口
                Map<String, String> zanmap = new HashMap<>();
                zanmap.put("userGuid", guid);
                // The article id is sent as objectId, with a fixed objectType.
                zanmap.put("objectId", ids + "");
                zanmap.put("objectType", "2");
                Log.d("点赞Map=====", zanmap.toString());
                RetrofitUtils.getInstace().postOkHttp("http://203.0.113.1:8008/zan/setZan.ashx", zanmap, new NetCallBack<ZansBean>() {
                    @Override
                    public void onSucceed(ZansBean result, int what) {
                        // The toast shows whatever message the server returns, whether or not the
                        // like succeeded.
                        Toast.makeText(HomeDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        // Runs after any reply, whatever its status, and reloads the article so
                        // the like icon matches the server.
                        initData();
                    }

                    @Override
                    public void onError(Throwable error, int what) {
                        Toast.makeText(HomeDetailsActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                    }
                }, 1);
                break;
        }
    }

    //弹窗
    private LinearLayout pinglun_pop_lay;
    private PopupWindow popupWindow;
    private View popupView;
    private EditText pinglun_pop_edit;
    private TextView pinglun_pop_editnum;
    private TextView pinglun_pop_button;
    private InputMethodManager mInputManager;

    /**
     * Each call looks up the popup's child views again and attaches their listeners, then shows
     * the window at the bottom of the screen.
     */
    @SuppressLint("WrongConstant")
    private void showPopupcomment() {
        if (popupView == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.pinglun_popwindow, null);
        }
        pinglun_pop_lay = popupView.findViewById(R.id.pinglun_pop_lay);
        pinglun_pop_edit = popupView.findViewById(R.id.pinglun_pop_edit);
        pinglun_pop_editnum = popupView.findViewById(R.id.pinglun_pop_editnum);
        pinglun_pop_button = popupView.findViewById(R.id.pinglun_pop_button);
        pinglun_pop_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length. For example, typing "hello" shows "共 5 个字".
                pinglun_pop_editnum.setText("共 " + s.length() + " 个字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mInputManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        // The runnable runs 200 ms later, after this method has shown the popup below, so the
        // EditText is on screen when the keyboard is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(pinglun_pop_edit, 0);
            }
        }, 200);
        if (popupWindow == null) {
            // The window is built unfocusable and then made focusable below, so the EditText can
            // take keyboard input.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A touch outside the window closes it. Returning false in both cases lets the popup go on
        // handling the event as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
        // Each call replaces the mode, which leaves ADJUST_RESIZE, so the window resizes around
        // the keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.update();

        // Any dismissal, by outside touch, layout tap or send, also hides the keyboard.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            @Override
            public void onDismiss() {
                mInputManager.hideSoftInputFromWindow(pinglun_pop_edit.getWindowToken(), 0);
            }
        });
        // Tapping the popup's root layout hides the keyboard and closes the popup.
        pinglun_pop_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputManager.hideSoftInputFromWindow(pinglun_pop_edit.getWindowToken(), 0);
                popupWindow.dismiss();
            }
        });
        pinglun_pop_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input that is only whitespace counts as empty and
                // nothing is sent.
                String trim = pinglun_pop_edit.getText().toString().trim();
                if (trim.isEmpty()) {
                    Toast.makeText(HomeDetailsActivity.this, "内容不能为空！！！", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> commentmap = new HashMap<>();
                    commentmap.put("userGuid", guid);
                    // These fixed values, together with the empty parentUserGuid below, go out
                    // with every comment sent from this popup.
                    commentmap.put("parentid", "0");
                    commentmap.put("articleId", ids + "");
                    commentmap.put("content", trim);
                    commentmap.put("parentUserGuid", "");
                    commentmap.put("firstCommentId", "0");
                    RetrofitUtils.getInstace().postOkHttp("http://203.0.113.1:8008/Articles/Add_ArtcielComment.ashx", commentmap, new NetCallBack<PingLunBean>() {

                        @Override
                        public void onSucceed(PingLunBean result, int what) {
                            // Only status 200 reloads the page. Any other status closes the popup
                            // without reloading, and a network error leaves it open with the text
                            // kept.
                            if (result.getStatus() == 200) {
                                Toast.makeText(HomeDetailsActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                popupWindow.dismiss();
                                initData();
                            } else {
                                Toast.makeText(HomeDetailsActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable error, int what) {
                            Toast.makeText(HomeDetailsActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                        }
                    }, 1);
                }
                // Runs after every tap, including the empty-text case, so the keyboard hides even
                // while the popup stays open.
                mInputManager.hideSoftInputFromWindow(pinglun_pop_edit.getWindowToken(), 0);
            }
        });
    }
}
