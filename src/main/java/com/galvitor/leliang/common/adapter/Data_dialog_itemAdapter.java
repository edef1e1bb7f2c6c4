/*
 * Plain RecyclerView adapter for a dialog list that always shows one row with fixed text. Clicking
 * that row hands the constructor's string and the row position to an onDataClick listener.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.leliang.R;

public class Data_dialog_itemAdapter extends RecyclerView.Adapter<Data_dialog_itemAdapter.Honder>{
    Context mContext;
    String list;
    onDataClick click;

    public void setOnItemClick(onDataClick click) {
        this.click = click;
    }

    public Data_dialog_itemAdapter(Context context, String  list) {
        mContext=context;
        this.list=list;
    }
    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate
                (R.layout.data_dialog_item, parent, false);
        Honder h=  new Honder(convertView);
        return h;
    }
    Honder honder;
    @Override
    public void onBindViewHolder(Honder holder, final int position) {
        holder.data_dialog_item_text.setText("2018年6月5");
        // The click handler is attached only when a string was supplied; with null, the row gets
        // no handler from this adapter.
        if (list!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up on each click, so setOnItemClick may be called
                    // after binding.
                    if (click!=null)
                        click.onItemClick(list,position);
                }
            });
        }

    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so with a single row the only id is 0.
        return position;
    }
    //添加布局，和初始化
    class Honder extends RecyclerView.ViewHolder{
        TextView data_dialog_item_text;
        public Honder(View itemView) {
            super(itemView);
            data_dialog_item_text=(TextView) itemView.findViewById(R.id.data_dialog_item_text);

        }
    }

    @Override
    public int getItemCount() {
        // Fixed at one row, whatever string was passed in.
        return 1;
    }
    public interface onDataClick{
        void onItemClick(String txt ,int position);
    }
}
