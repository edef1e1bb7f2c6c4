/*
 * Plain RecyclerView adapter that lists ReceiveRecord entries; each row inflates cc_items and
 * holds two progress-bar views, of which only one is shown. Row 0 initializes and shows the
 * ProfitProgerssBars with color new_baseColor. Every other row initializes and shows the
 * ProfitProgerssBar_s with color liuge9 and hides the other view. Each bar receives the record's
 * creation-time string, the amount as text and the rebate rate times 100. setData replaces the
 * list and rebinds all rows.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.ReceiveRecord;
import com.galvitor.leliang.view.ProfitProgerssBar_s;
import com.galvitor.leliang.view.ProfitProgerssBars;

import java.util.List;

public class Cc_ItemsAdapter extends RecyclerView.Adapter<Cc_ItemsAdapter.Honder> {
    Context mContext;
    /**
     * Read by getItemCount without a null check, so it must be non-null before the RecyclerView
     * counts items.
     */
    List<ReceiveRecord > list;
    Honder honder;
    public Cc_ItemsAdapter(Context context,  List<ReceiveRecord> list) {
        mContext = context;
        this.list = list;
    }

    public void setData( List<ReceiveRecord> list) {
        this.list = list;
        // No per-item change is computed; every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
      View convertView =  LayoutInflater.from(mContext).inflate(R.layout.cc_items, parent,false);
      return new Honder(convertView);
    }

    @Override
    public void onBindViewHolder(final Honder holder, int position) {
        if(list!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
      // the first record uses the highlighted bar, the others the plain one
      if (position ==0){
          // Example: amount 8.5 and rebate rate 0.1 pass "8.5" and 10.0 to init; index 0 is read
          // because this branch runs only for position 0.
          holder.profitProgerssBars.init(list.get(0).getCreateTimeStr(),
                  Double.toString(list.get(0).getAmount()), list.get(0).getRebateRate()*100, R.color.new_baseColor);
          // Each bind sets both visibilities, since a holder recycled from row 0 would otherwise
          // keep the wrong bar showing.
          holder.profitProgerssBar.setVisibility(View.GONE);
          holder.profitProgerssBars.setVisibility(View.VISIBLE);
      }else{
          // Other rows read their own index and use the liuge9 color.
          holder.profitProgerssBar.init(list.get(position).getCreateTimeStr(),
                  Double.toString(list.get(position).getAmount()), list.get(position).getRebateRate()*100, R.color.liuge9);
          holder.profitProgerssBars.setVisibility(View.GONE);
          holder.profitProgerssBar.setVisibility(View.VISIBLE);
      }


    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; RecyclerView consults it only when stable ids are
        // enabled.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
     /**
      * Both bar views are located once per holder; the casts fail if the cc_items views have other
      * types.
      */
     class Honder extends RecyclerView.ViewHolder{
        ProfitProgerssBars profitProgerssBars;
        ProfitProgerssBar_s profitProgerssBar;
        public Honder(View itemView) {
            super(itemView);
            profitProgerssBars = (ProfitProgerssBars) itemView.findViewById(R.id.profitProgerssBars);
            profitProgerssBar = (ProfitProgerssBar_s) itemView.findViewById(R.id.profitProgerssBar);
        }
    }
}
