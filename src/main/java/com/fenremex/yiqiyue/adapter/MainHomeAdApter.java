/*
 * Shows HomesBean.ItemsBean entries in a RecyclerView, one inflated home_recycler_items row per
 * entry. The constructor keeps the caller's list by reference, so getItemCount and every bind read
 * whatever it holds at that moment. onCreateViewHolder inflates a row whose ViewHolder is filled
 * through ButterKnife. onBindViewHolder copies text fields, shows or hides the image, and routes
 * taps on the row layout to the ItemsClick listener given to setItemsClick.
 */
package com.fenremex.yiqiyue.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenremex.yiqiyue.R;
import com.fenremex.yiqiyue.bean.HomesBean;
import com.fenremex.yiqiyue.tools.UrlConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MainHomeAdApter extends RecyclerView.Adapter<MainHomeAdApter.ViewHolder> {
    private Context context;
    private List<HomesBean.ItemsBean> homelist;

    public void setItemsClick(ItemsClick itemsClick) {
        this.itemsClick = itemsClick;
    }

    /**
     * Has to be set through setItemsClick before rows are tapped, since the click handler calls it
     * without a null check.
     */
    ItemsClick itemsClick;
    public MainHomeAdApter(Context context, List<HomesBean.ItemsBean> homelist) {
        this.context = context;
        this.homelist = homelist;
    }
    public interface ItemsClick{
        void onItemClick(int position);
    }
    @Override
    public MainHomeAdApter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_recycler_items,viewGroup,false);
        return new MainHomeAdApter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainHomeAdApter.ViewHolder viewHolder, final int position) {
        viewHolder.homeItemsTitle.setText(homelist.get(position).getTitle()+"");
        // The image is hidden when its address is empty or exactly equals BASE_ImageURL, that is,
        // the bare host with no path. Otherwise it is made visible again, because a recycled
        // holder keeps the visibility of the row it showed last. getHomeImage must not return null
        // here.
        if(homelist.get(position).getHomeImage().equals(UrlConfig.BASE_ImageURL)||homelist.get(position).getHomeImage().isEmpty()){
            viewHolder.homeItemsImage.setVisibility(View.GONE);
        }else {
            viewHolder.homeItemsImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(homelist.get(position).getHomeImage(),viewHolder.homeItemsImage);
        }
        viewHolder.homeItemsContent.setText("\t\t"+homelist.get(position).getTextContent());
        // Appending an empty string turns each count or time into text, so a number 12 shows as
        // "12" and a null value shows as "null".
        viewHolder.homeItemsYd.setText(homelist.get(position).getBrowseCount()+"");
        viewHolder.homeItemsPl.setText(homelist.get(position).getCommentCount()+"");
        viewHolder.homeItemsZan.setText(homelist.get(position).getZanCount()+"");
        viewHolder.homeItemsTimes.setText(homelist.get(position).getCreateTime()+"");
        viewHolder.homeItemsLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row was bound with, captured as a final parameter when
                // onBindViewHolder ran.
                itemsClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return homelist.size();
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_items_title)
        TextView homeItemsTitle;
        @BindView(R.id.home_items_image)
        ImageView homeItemsImage;
        @BindView(R.id.home_items_content)
        TextView homeItemsContent;
        @BindView(R.id.home_items_times)
        TextView homeItemsTimes;
        @BindView(R.id.home_items_yd)
        TextView homeItemsYd;
        @BindView(R.id.home_items_pl)
        TextView homeItemsPl;
        @BindView(R.id.home_items_zan)
        TextView homeItemsZan;
        @BindView(R.id.home_items_lay)
        LinearLayout homeItemsLay;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
