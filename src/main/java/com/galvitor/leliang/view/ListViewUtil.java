/*
 * Measures every row a ListView's adapter would produce and sets the list's height to their sum
 * plus the dividers, so the list is sized to show every row at once. The width is set to the
 * screen width from ScreenUtils, and the computed height is both written into the list's layout
 * params and returned.
 */
package com.galvitor.leliang.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvitor.leliang.utils.ScreenUtils;

/**
 * 计算listView高度的工具，
  * 使用方式：
 * int height = ListViewUtil.measureListViewHeight(mContext,mListView);
 */

public class ListViewUtil {

    /**
     * 计算listView的高度
     * @param context 上下文
     * @param listView  listView
     */
    public static int measureListViewHeight(Context context,ListView listView) {
        // Stays 0, with the layout params left untouched, when the list has no adapter.
        int historyHeight=0;
        // 获取屏幕宽度
        int screedWidth = ScreenUtils.getWidth(context);
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            // 累加所有子组件的高度
            int widthSpec = View.MeasureSpec.makeMeasureSpec(screedWidth
                     - ScreenUtils.dip2px(context, 0),
                    View.MeasureSpec.AT_MOST);
            Log.i("ListViewUtil", listAdapter.getCount() + "");

            // Each row is built fresh with no recycled view and measured with the screen width as
            // an AT_MOST bound. Its height spec is 0, which is UNSPECIFIED mode, so each row
            // reports its natural height.
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, listView);
                // 计算子项View
                listItem.measure(widthSpec, 0);
                // 获取子项高度
                int itemHeight = listItem.getMeasuredHeight();
                Log.i("ListViewUtil", "itemHeight====" + itemHeight);
                totalHeight += itemHeight;
            }

            // 所有分割线的总高度
            int mDividerHeight = listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);

            historyHeight = totalHeight + mDividerHeight;

            Log.d("ListViewUtil", "listViewHeight = " + totalHeight);

            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.width = screedWidth;
            layoutParams.height = historyHeight;
            listView.setLayoutParams(layoutParams);

        }

        return historyHeight;

    }


}
