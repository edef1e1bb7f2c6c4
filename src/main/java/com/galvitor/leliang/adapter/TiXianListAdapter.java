/*
 * A RecyclerView adapter that lists withdrawal records, each showing an amount, a status text and
 * a time. A tap on a row opens the TiXianStatus activity with that record's id. setData swaps in a
 * new list and redraws all rows. The holder caches the row's views once, when it is created.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.TiXianStatus;
import com.galvitor.leliang.entity.TiXianDeal;

import java.util.List;

public class TiXianListAdapter extends RecyclerView.Adapter<TiXianListAdapter.Honder> {
    Context mContext;
    Honder honder;
    List<TiXianDeal> list;

    public TiXianListAdapter(Context context, List<TiXianDeal> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * Keeps the given list reference and redraws everything. A null list shows no rows.
     */
    public void setData(List<TiXianDeal> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.tixian_item, parent, false);
        Honder honder = new Honder(convertView);
        return honder;
    }

    @Override
    public void onBindViewHolder(Honder holder, final int position) {
        // The amount is put after a full-width yen sign with no formatting. For example, an amount
        // of 12.5 shows as "￥12.5".
        holder.tixian_money.setText("￥"+list.get(position).getAmount());
        holder.tixian_stutas.setText(list.get(position).getStatusStr());
        holder.tixian_time.setText(list.get(position).getStatusTime());
        // The whole row layout is clickable. The record is read from the current list when tapped,
        // using the position captured when the row was bound.
        holder.layout_tixian_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TiXianStatus.class);
                // The next screen gets the record id under the key "id".
                intent.putExtra("id",list.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Finds the four views once per holder, so later binds only set their text.
     */
    class Honder extends RecyclerView.ViewHolder {
        TextView tixian_money;
        TextView tixian_stutas;
        TextView tixian_time;
        LinearLayout layout_tixian_item;
        public Honder(View itemView) {
            super(itemView);
            tixian_money = (TextView) itemView.findViewById(R.id.tixian_money);
            tixian_stutas = (TextView) itemView.findViewById(R.id.tixian_stutas);
            tixian_time = (TextView) itemView.findViewById(R.id.tixian_time);
            layout_tixian_item = (LinearLayout) itemView.findViewById(R.id.layout_tixian_item);

        }
    }

}
