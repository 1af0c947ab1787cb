/*
 * Feeds an ExpandableListView with comments: each RowsBean in the list is a group, and each entry
 * of its getList() is a child reply. Group and child views inflate the same pinglun_items layout
 * and switch between its two sections. Groups show the parent block with avatar, name, time and
 * content; children show only a single reply text line. Views are reused through a holder kept in
 * each view's tag, and ids are plain positions.
 */
package com.fenremex.yiqiyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenremex.yiqiyue.R;
import com.fenremex.yiqiyue.bean.PingLunBean;
import com.fenremex.yiqiyue.tools.ImageLodeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PingLunAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<PingLunBean.ItemsBean.RowsBean> list;

    public PingLunAdapter(Context context,List<PingLunBean.ItemsBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group's getList() must be non-null, since its size is read directly; an empty list
        // gives a group with no children.
        return list.get(i).getList().size();
    }

    @Override
    public Object getGroup(int i) {
        return list.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return list.get(i).getList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are the raw indexes, which is why hasStableIds reports false: an id only holds until
        // the list changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        ViewHolderGroup holderGroup;
        // A view handed back for reuse is expected to carry the ViewHolderGroup stored in its tag
        // below.
        if (view==null) {
            view= LayoutInflater.from(context).inflate(R.layout.pinglun_items,viewGroup,false);
            holderGroup=new ViewHolderGroup(view);
            view.setTag(holderGroup);
        }else{
            holderGroup = (ViewHolderGroup) view.getTag();
        }
        // Both sections are set on every call because the shared layout may arrive in either
        // state; hiding the reply line and showing the parent block makes it a group row.
        holderGroup.items_pltxt_layout.setVisibility(View.GONE);
        holderGroup.pinglun_prentitem.setVisibility(View.VISIBLE);
        // Loads the avatar with rounding radius 100, falling back to the user_error image on
        // failure or an empty address.
        ImageLoader.getInstance().displayImage(list.get(i).getIphoto(), holderGroup.pinglun_prentitem_headimage, ImageLodeUtils.getimageoptions(100));
        holderGroup.pinglun_prentitem_name.setText(list.get(i).getUpname());
        holderGroup.pinglun_prentitem_time.setText(list.get(i).getCreateTime());
        holderGroup.pinglun_prentitem_content.setText(list.get(i).getContent());
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ViewHolderItem holderItem;
        if (view==null) {
            view= LayoutInflater.from(context).inflate(R.layout.pinglun_items,viewGroup,false);
            holderItem=new ViewHolderItem(view);
            view.setTag(holderItem);
        }else{
            holderItem = (ViewHolderItem) view.getTag();
        }
        // Reverse of the group toggle: the parent block is hidden so only the reply text line
        // shows.
        holderItem.pinglun_prentitem.setVisibility(View.GONE);
        holderItem.items_pltxt_layout.setVisibility(View.VISIBLE);
        // Builds the line as child name, the literal 回复, the group's name, a colon and the child's
        // content; for example, child "A" answering group "B" with "ok" gives "A回复B: ok".
        holderItem.items_pltxt.setText(list.get(i).getList().get(i1).getUpname() + "回复" +
                list.get(i).getUpname() + ": " + list.get(i).getList().get(i1).getContent());
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
    /**
     * Holder for child rows; it keeps both section containers so the child can hide the parent
     * block and show its reply line.
     */
    private static class ViewHolderItem{
        private final LinearLayout pinglun_prentitem;
        private final LinearLayout items_pltxt_layout;
        private final TextView items_pltxt;

        public ViewHolderItem(View itemView) {
            pinglun_prentitem = itemView.findViewById(R.id.pinglun_prentitem);
            items_pltxt_layout = itemView.findViewById(R.id.items_pltxt_layout);
            items_pltxt = itemView.findViewById(R.id.items_pltxt);
        }

    }
    /**
     * Holder for group rows; it keeps both containers as well so getGroupView can switch sections
     * on a reused view.
     */
    private static class ViewHolderGroup{
        private final ImageView pinglun_prentitem_headimage;
        private final TextView pinglun_prentitem_name;
        private final TextView pinglun_prentitem_time;
        private final TextView pinglun_prentitem_content;
        private final LinearLayout pinglun_prentitem;
        private final LinearLayout items_pltxt_layout;
        public ViewHolderGroup(View itemView) {
            pinglun_prentitem = itemView.findViewById(R.id.pinglun_prentitem);
            items_pltxt_layout = itemView.findViewById(R.id.items_pltxt_layout);
            pinglun_prentitem_headimage = itemView.findViewById(R.id.pinglun_prentitem_headimage);
            pinglun_prentitem_name = itemView.findViewById(R.id.pinglun_prentitem_name);
            pinglun_prentitem_time = itemView.findViewById(R.id.pinglun_prentitem_time);
            pinglun_prentitem_content = itemView.findViewById(R.id.pinglun_prentitem_content);
        }

    }
}
