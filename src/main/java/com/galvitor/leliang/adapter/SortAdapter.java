/*
 * A single-choice text list, such as a sort menu, that draws one row in a highlighted style. The
 * selected index is kept in pos and changed with setSelector, which redraws all rows. During each
 * bind, every row is compared with pos and given either the highlight or the normal colors.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.utils.ViewHolder;

public class SortAdapter extends KimiraAdapter<String> {

    LayoutInflater inflater ;
    Context context;
    public SortAdapter(Context context) {
        inflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }
    /**
     * The default of -1 matches no row, since positions start at 0, so nothing is highlighted at
     * first.
     */
    private int pos = -1;
    @Override
    public View extralView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_sort,null);
        }
        TextView title = ViewHolder.GetChars(convertView,R.id.title);
        // The item is shown through toString, so a null item would fail here.
        title.setText(getItem(position).toString());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // other style.
        if(pos==position) {
            convertView.setBackgroundColor(Color.parseColor("#f6f6f6"));
            title.setTextColor(context.getResources().getColor(R.color.baseColors));
        }else{
            convertView.setBackgroundResource(R.color.bgColor_new);
            title.setTextColor(context.getResources().getColor(R.color.producttitleColor));

        }
        return convertView;
    }
    /**
     * Passing -1, or any index outside the list, clears the highlight.
     */
    public void setSelector(int p){
        pos = p;
        notifyDataSetChanged();
    }
}
