/*
 * Shows User records in a RecyclerView using get_deal_adapter_list rows, each with four text
 * fields: the order amount and three times. A holder is created for each inflated row and caches
 * its views. onBindViewHolder copies the values for the bound position, and setData replaces the
 * list and refreshes every row.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.User;

import java.util.List;

public class Get_deal_adapter extends RecyclerView.Adapter<Get_deal_adapter.Honder>{

    Context mContext;
    List<User> list;
    TiXianListAdapter.Honder honder;

    public Get_deal_adapter(Context context, List<User> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Keeps the list passed in, with no copy, and redraws everything.
     */
    public void setData(List<User> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.get_deal_adapter_list, parent, false);
        return new Honder(convertView);
    }

    @Override
    public void onBindViewHolder(Honder holder, int position) {
        // All four fields are written on every bind, so a reused holder never keeps a value from
        // another record.
        holder.IndentMoney.setText(list.get(position).getIndentMoney());
        holder.GetCZBTime.setText(list.get(position).getGetCZBTime());
        holder.GiveMoneyTime.setText(list.get(position).getGiveMoneyTime());
        holder.ReachTime.setText(list.get(position).getReachTime());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    class Honder extends RecyclerView.ViewHolder {

        TextView IndentMoney;
        TextView GiveMoneyTime;
        TextView GetCZBTime;
        TextView ReachTime;
        public Honder(View itemView) {
            super(itemView);
            // The view ids are the lowercase forms of the field names, which is how each value
            // reaches its matching view.
            IndentMoney = (TextView) itemView.findViewById(R.id.indentmoney);
            GiveMoneyTime = (TextView) itemView.findViewById(R.id.givemoneytime);
            GetCZBTime = (TextView) itemView.findViewById(R.id.getczbtime);
            ReachTime = (TextView) itemView.findViewById(R.id.reachtime);
        }
    }
}
