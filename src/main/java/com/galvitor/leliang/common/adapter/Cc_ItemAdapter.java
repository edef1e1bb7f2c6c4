/*
 * Plain RecyclerView adapter that lists ReceiveRecord entries; each row inflates cc_item and holds
 * two progress-bar views, of which only one is shown. Row 0 initializes and shows the
 * ProfitProgerssBar with color juse. Every other row initializes and shows the ProfitProgerssBar_s
 * with color liuge9 and hides the other view. Each bar receives the record's creation-time string,
 * the amount as text and the rebate rate times 100. setData swaps in a new list and rebinds
 * everything.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.ReceiveRecord;
import com.galvitor.leliang.view.ProfitProgerssBar;
import com.galvitor.leliang.view.ProfitProgerssBar_s;

import java.util.List;

public class Cc_ItemAdapter extends RecyclerView.Adapter<Cc_ItemAdapter.Honder> {
    Context mContext;
    /**
     * getItemCount reads this without a null check, so it must be non-null whenever the
     * RecyclerView asks for the count.
     */
    List<ReceiveRecord > list;
    Honder honder;
    public Cc_ItemAdapter(Context context,  List<ReceiveRecord> list) {
        mContext = context;
        this.list = list;
    }

    public void setData( List<ReceiveRecord> list) {
        // notifyDataSetChanged rebinds every visible row because no per-item change is computed.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
      View convertView =  LayoutInflater.from(mContext).inflate(R.layout.cc_item, parent,false);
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
          // Example: amount 12.0 and rebate rate 0.05 pass "12.0" and 5.0 to init.
          holder.profitProgerssBars.init(list.get(position).getCreateTimeStr(),
                  Double.toString(list.get(position).getAmount()), list.get(position).getRebateRate()*100, R.color.juse);
          // Both visibilities are set on each bind because a holder can be recycled between row 0
          // and other rows.
          holder.profitProgerssBar.setVisibility(View.GONE);
          holder.profitProgerssBars.setVisibility(View.VISIBLE);
      }else{
          holder.profitProgerssBar.init(list.get(position).getCreateTimeStr(),
                  Double.toString(list.get(position).getAmount()), list.get(position).getRebateRate()*100, R.color.liuge9);
          holder.profitProgerssBars.setVisibility(View.GONE);
          holder.profitProgerssBar.setVisibility(View.VISIBLE);
      }




    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; RecyclerView uses it only when stable ids are enabled.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
     /**
      * Both bar views are found once by id when the holder is created; the casts fail if the
      * layout holds views of other types.
      */
     class Honder extends RecyclerView.ViewHolder{
        ProfitProgerssBar profitProgerssBars;
        ProfitProgerssBar_s profitProgerssBar;
        public Honder(View itemView) {
            super(itemView);
            profitProgerssBars = (ProfitProgerssBar) itemView.findViewById(R.id.profitProgerssBars);
            profitProgerssBar = (ProfitProgerssBar_s) itemView.findViewById(R.id.profitProgerssBar);
        }
    }
}
