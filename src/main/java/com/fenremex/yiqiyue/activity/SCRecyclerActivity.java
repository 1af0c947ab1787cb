/*
 * Lists the user's liked or favorited articles; the ptypes intent extra only chooses the title (1
 * liked, 2 favorites). Each page is fetched by a GET carrying the user guid and page number.
 * Successful pages are appended to homelist, and the RecyclerView gets a fresh adapter over that
 * list. Pull-to-refresh clears the list and restarts at page 0, load-more increments page, and
 * both listeners are installed after the first response or error. Tapping an item opens its
 * details by id.
 */
package com.fenremex.yiqiyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenremex.yiqiyue.R;
import com.fenremex.yiqiyue.adapter.MainHomeAdApter;
import com.fenremex.yiqiyue.bean.HomesBean;
import com.fenremex.yiqiyue.tools.NetCallBack;
import com.fenremex.yiqiyue.tools.RetrofitUtils;
import com.fenremex.yiqiyue.tools.UrlConfig;
import com.fenremex.yiqiyue.tools.UtilList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//喜欢的和收藏的
public class SCRecyclerActivity extends AppCompatActivity {
    @BindView(R.id.title_return)
    ImageButton titleReturn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_right)
    ImageButton titleRight;
    @BindView(R.id.screcycler_recyclers)
    RecyclerView screcyclerRecyclers;
    @BindView(R.id.screcycler_smart)
    SmartRefreshLayout screcyclerSmart;
    /**
     * Last page index requested. Inside initData, its parameter of the same name shadows this
     * field.
     */
    private int page = 0;
    private int ptypes;
    private String guid;
    private List<HomesBean.ItemsBean> homelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screcycler);
        ButterKnife.bind(this);
        guid = getSharedPreferences("loginUsers", MODE_PRIVATE).getString("guid", "");
        // Defaults to 0 when the extra is absent, which leaves the layout's own title text.
        ptypes = getIntent().getIntExtra("ptypes", 0);
        if (ptypes == 1) {
            titleName.setText("我喜欢的");
        } else if (ptypes == 2) {
            titleName.setText("我收藏的");
        }
        titleRight.setVisibility(View.INVISIBLE);
        titleRightTxt.setVisibility(View.GONE);
        homelist = new ArrayList<>();
        initData(0);
    }

    private void initData(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userGuid", guid + "");
        // The query carries userGuid, which is empty when no user is stored, and the page number.
        map.put("page", page + "");
        RetrofitUtils.getInstace().getOkHttp(UrlConfig.BASE_URL + UrlConfig.MyLove, map, new NetCallBack<HomesBean>() {
            @Override
            public void onSucceed(HomesBean homesBean, int flag) {
                Log.d("首页数据====", homesBean.getMsg() + "");
                // A non-200 status changes nothing. If this is the first response, no refresh or
                // load-more listeners get installed.
                if (homesBean.getStatus() == 200) {
                    // An empty page leaves the list unchanged but still rebuilds the adapter
                    // below.
                    if (homesBean.getItems().size() == 0) {
                        Toast.makeText(SCRecyclerActivity.this, "已加载全部", Toast.LENGTH_SHORT).show();
                    } else {
                        homelist.addAll(homesBean.getItems());
                    }
                    LinearLayoutManager manager = new LinearLayoutManager(SCRecyclerActivity.this);
                    screcyclerRecyclers.setLayoutManager(manager);
                    // The adapter is rebuilt over the shared list on every successful page, so it
                    // shows all pages loaded so far.
                    MainHomeAdApter adApter = new MainHomeAdApter(SCRecyclerActivity.this, homelist);
                    screcyclerRecyclers.setAdapter(adApter);
                    initRef();
                    UtilList.setRecyclerViewSclloview(SCRecyclerActivity.this,screcyclerRecyclers);
                    adApter.setItemsClick(new MainHomeAdApter.ItemsClick() {
                        @Override
                        public void onItemClick(int position) {
                            // position indexes homelist directly, so it must match the adapter's
                            // order over that list.
                            int id = homelist.get(position).getId();
                            Intent intent = new Intent(SCRecyclerActivity.this, HomeDetailsActivity.class);
                            intent.putExtra("ids", id);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e, int flag) {
                Log.d("首页数据错误====", e.toString() + "");
                Toast.makeText(SCRecyclerActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                // Listeners are installed on failure too, so pulling can retry the request.
                initRef();
            }
        }, 1);
    }

    private void initRef() {
        //刷新
        screcyclerSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Removing the list from itself empties it while keeping the same object bound to
                // the adapter.
                homelist.removeAll(homelist);
                if (screcyclerRecyclers.getAdapter() != null) { // none yet when the first load failed
                    screcyclerRecyclers.getAdapter().notifyDataSetChanged();
                }
                // Example: after three load-mores page is 3. Refresh resets it to 0 and reloads
                // page 0, so the next load-more asks for page 1.
                page = 0;
                initData(0);
                // The refresh indicator closes after a fixed 1000 ms, whether or not the request
                // has finished.
                screcyclerSmart.finishRefresh(1000);
            }
        });
        //加载更多
        screcyclerSmart.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The counter advances before the request, whatever the request's result.
                page++;
                initData(page);
                // The load-more indicator closes after a fixed 2000 ms, whether or not the request
                // has finished.
                screcyclerSmart.finishLoadmore(2000);
            }
        });
    }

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
