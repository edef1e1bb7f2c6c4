package com.galvitor.leliang.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows and hands each row's view to extralView.
 */
public abstract class KimiraAdapter<T> extends BaseAdapter {

    protected List<T> list = new ArrayList<>();

    /**
     * Replaces the rows.
     */
    public void initAdd(List<T> data) {
        list.clear();
        add(data);
    }

    /**
     * Appends rows.
     */
    public void add(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return extralView(position, convertView, parent);
    }

    public abstract View extralView(int position, View convertView, ViewGroup parent);
}
