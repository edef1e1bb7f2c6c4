/*
 * Caches the child views of a reused list row in a SparseArray stored as the row's tag, so each
 * findViewById runs once per row.
 */
package com.galvitor.leliang.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表复用时缓存子View，缓存放在convertView的tag中
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T GetChars(View convertView, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            // An id that is not found is cached as null and looked up again on the next call.
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
