/*
 * Layout helpers for lists placed inside a scrolling parent. Two overloads give a ListView or
 * ExpandableListView a fixed height equal to all its rows plus dividers. A third gives a
 * RecyclerView a vertical layout manager that never scrolls on its own. The height helpers must
 * run after the adapter is set and again whenever its rows change, since the height is computed
 * once from the rows present at that moment.
 */
package com.fenremex.yiqiyue.tools;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class UtilList {
    /**
     * 根据ListView的所有子项的高度设置ListView的高度
     * 避免出现scrollview嵌套listview导致listview只显示一个子项的问题
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is built fresh with no convertView and measured with unspecified width and
            // height, so a row whose text would wrap is measured as if unwrapped.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so n rows add n-1 divider heights. For example, 3 rows
        // of 100 px with 2 px dividers give 300 + 2*2 = 304. With an empty adapter, the max keeps
        // the divider term at 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        listView.setLayoutParams(params);
    }
    /**
     * 根据ExpandableListView的所有子项的高度设置ExpandableListView的高度
     * 避免出现scrollview嵌套ExpandableListView导致ExpandableListView只显示一个子项的问题
     */
    public static void setListViewHeightBasedOnChildren(ExpandableListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // For an ExpandableListView, getAdapter returns the flattened adapter, so only groups
            // and the children of currently expanded groups are counted. The height has to be
            // recomputed after expanding or collapsing.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        listView.setLayoutParams(params);
    }
    /**
     *
     * 解决RecyclerView 与ScllocView共用产生的内部滑动冲突问题
     * 调用说明
     * UtilList.setRecyclerViewSclloview(this,saix_recycler)
     */
    public static void setRecyclerViewSclloview(final Context context, RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                // Reporting no vertical scrolling leaves all scrolling to the enclosing scroll
                // view, and turning off nested scrolling stops flings from being shared between
                // the two.
                return false;
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        // Fixed size tells RecyclerView that item changes do not change its own size, and clearing
        // focusability stops it from taking focus and making the parent scroll to it.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);

    }
}
