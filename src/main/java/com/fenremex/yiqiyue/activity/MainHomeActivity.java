/*
 * Shows a paged article feed. On create it shows a blocking loading dialog, reads the user's
 * avatar, guid and companyId from the "loginUsers" preferences, and requests page 0. Each
 * successful response appends its items to homelist and gives the RecyclerView a new layout
 * manager and adapter over that same list. It then installs pull-to-refresh and load-more
 * listeners that call initData again, sharing the pages counter and homelist with the network
 * callback. The avatar opens settings, the add icon opens a publishing web page, and two back
 * presses within two seconds send the user to the home screen.
 */
package com.fenremex.yiqiyue.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenremex.yiqiyue.R;
import com.fenremex.yiqiyue.adapter.MainHomeAdApter;
import com.fenremex.yiqiyue.bean.HomesBean;
import com.fenremex.yiqiyue.tools.ImageLodeUtils;
import com.fenremex.yiqiyue.tools.NetCallBack;
import com.fenremex.yiqiyue.tools.RetrofitUtils;
import com.fenremex.yiqiyue.tools.UrlConfig;
import com.fenremex.yiqiyue.tools.UtilList;
import com.hb.dialog.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//首页
public class MainHomeActivity extends AppCompatActivity {

    @BindView(R.id.home_headimage)
    ImageView homeHeadimage;//头像
    @BindView(R.id.home_sousuo)
    ImageView homeSousuo;//搜索
    @BindView(R.id.home_add)
    ImageView homeAdd;//添加
    @BindView(R.id.home_recycler)
    RecyclerView homeRecycler;
    @BindView(R.id.main_home_smart)
    SmartRefreshLayout mainHomeSmart;
    /**
     * Backing list for the adapter. It grows by one page per successful load and is emptied only
     * on pull-to-refresh.
     */
    private List<HomesBean.ItemsBean> homelist;
    /**
     * Last page index requested by load-more; refresh resets it to 0.
     */
    private int pages = 0;
    private int companyId;
    private String guid;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 means
     * the first press always shows the hint.
     */
    private long time = 0;
    private LoadingDialog loadingDialog;//加载对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // The dialog cannot be cancelled, so it stays up until a response or error callback in
        // initData dismisses it.
        loadingDialog.show();//显示对话框
        // The returned flag is ignored. The call only shows a toast when there is no active
        // network, and loading goes ahead either way.
        isNetworkConnected(this);
        SharedPreferences sp = getSharedPreferences("loginUsers", MODE_PRIVATE);
        String headimage = sp.getString("iphoto", "");
        guid = sp.getString("guid", "");
        // An empty string and 0 are the defaults when nothing is stored. These values are still
        // put into the publish URL below.
        companyId = sp.getInt("companyId", 0);
        homeSousuo.setVisibility(View.GONE);//搜索隐藏
        ImageLoader.getInstance().displayImage(headimage, homeHeadimage, ImageLodeUtils.getimageoptions(100));
        homelist = new ArrayList<>();
        initData(0);
    }

    //数据
    private void initData(int page) {
        // The page number is posted as a form field. Status 200 appends the items, or shows a
        // toast for an empty page, and rebuilds the list; any other status only dismisses the
        // dialog.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        Log.d("文章数据====", map.toString());
        RetrofitUtils.getInstace().postOkHttp(UrlConfig.BASE_URL + UrlConfig.YiQiYueData, map, new NetCallBack<HomesBean>() {
            @Override
            public void onSucceed(HomesBean homesBean, int flag) {
                Log.d("首页数据====", homesBean.getMsg() + "");
                if (homesBean.getStatus() == 200) {
                    if (homesBean.getItems().isEmpty()) {
                        Toast.makeText(MainHomeActivity.this, "已加载全部", Toast.LENGTH_SHORT).show();
                    } else {
                        // Items are appended before the adapter is built, so the new adapter sees
                        // every page fetched so far.
                        homelist.addAll(homesBean.getItems());
                    }
                    // A fresh layout manager and adapter are set on every successful page, both
                    // over the shared homelist.
                    LinearLayoutManager manager = new LinearLayoutManager(MainHomeActivity.this);
                    homeRecycler.setLayoutManager(manager);
                    MainHomeAdApter adApter = new MainHomeAdApter(MainHomeActivity.this, homelist);
                    homeRecycler.setAdapter(adApter);
                    UtilList.setRecyclerViewSclloview(MainHomeActivity.this, homeRecycler);
                    loadingDialog.dismiss();//网络无问题隐藏对话框
                    // Listeners are installed only after a response arrives, so pulling does
                    // nothing while the first request is in flight.
                    initRef();
                    adApter.setItemsClick(new MainHomeAdApter.ItemsClick() {
                        @Override
                        public void onItemClick(int position) {
                            // position indexes homelist directly, so it must match the adapter's
                            // item order over that list.
                            int id = homelist.get(position).getId();
                            Intent intent = new Intent(MainHomeActivity.this, HomeDetailsActivity.class);
                            intent.putExtra("ids", id);
                            startActivity(intent);
                        }
                    });
                } else {
                    loadingDialog.dismiss();//隐藏对话框状态错误
                }
            }

            @Override
            public void onError(Throwable e, int flag) {
                loadingDialog.dismiss();//隐藏对话框网络错误
                Log.d("首页数据错误====", e.toString() + "");
                Toast.makeText(MainHomeActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                // Listeners are installed on failure too, so the user can pull to retry.
                initRef();
            }
        }, 1);
    }

    private void initRef() {
        //刷新
        mainHomeSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Removing the list from itself empties it, while the same list object stays bound
                // to the adapter.
                homelist.removeAll(homelist);
                if (homeRecycler.getAdapter() != null) { // none yet when the first load failed
                    homeRecycler.getAdapter().notifyDataSetChanged();
                }
                // Example: after two load-mores pages is 2. Resetting it to 0 makes the next
                // load-more ask for page 1.
                pages = 0;
                initData(0);
                // The refresh indicator closes after a fixed 1000 ms, whether or not the request
                // has finished.
                mainHomeSmart.finishRefresh(1000);
            }
        });
        //加载更多
        mainHomeSmart.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The counter advances before the request, whatever the request's outcome.
                pages++;
                initData(pages);
                // The load-more indicator closes after a fixed 2000 ms, whether or not the request
                // has finished.
                mainHomeSmart.finishLoadmore(2000);
            }
        });
    }

    @OnClick({R.id.home_headimage, R.id.home_sousuo, R.id.home_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_headimage:
                startActivity(new Intent(MainHomeActivity.this, SettingsActivity.class));
                break;
            case R.id.home_sousuo:
                startActivity(new Intent(MainHomeActivity.this, SouSuoActivity.class));
                break;
            case R.id.home_add://发布文章
                Intent intent = new Intent(MainHomeActivity.this, WebViewActivity.class);
                intent.putExtra("title", "发布文章");
                // The guid and companyId read in onCreate are passed as query parameters.
                intent.putExtra("url", "http://www.h5-site.example/makerSpace/writing.html?source=0" + "&userGuid=" + guid + "&companyId="+companyId);
                startActivity(intent);
                break;
        }
    }

    //判断是否有网络
    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network. Otherwise it
        // returns the active network's availability.
        boolean flag = false;
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (activeNetwork != null) { //连接网络
                flag = activeNetwork.isAvailable();
            } else { //没有网络
                Toast.makeText(context, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
            }
        }
        return flag;
    }

    //判断按键两次退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { //两次点击
            // Example: with time=0, a press at t=5000 shows the hint and stores 5000. A second
            // press at 6500 (1500 ms later) goes home, while one at 7100 shows the hint again.
            if ((System.currentTimeMillis() - time) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                time = System.currentTimeMillis();
            } else if (keyCode == KeyEvent.KEYCODE_BACK) { //退到桌面
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // Launching the home category moves the app to the background instead of finishing
                // this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                return true;
            }
            // The event is consumed, so the default back handling, which would finish the
            // activity, never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
