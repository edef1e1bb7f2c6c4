/*
 * Lists grant entries taken from User records in a RecyclerView. Each grant_bei_deal_adapter row
 * shows the grant amount and the grant time. Rows are inflated in onCreateViewHolder and bound by
 * position, and setData swaps the list and redraws.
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

public class Grant_Bei_Deal_adapter extends RecyclerView.Adapter<Grant_Bei_Deal_adapter.Honder>{

    Context mContext;
    List<User> list;
    TiXianListAdapter.Honder honder;

    public Grant_Bei_Deal_adapter(Context context, List<User> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setData(List<User> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.grant_bei_deal_adapter, parent, false);
        return new Honder(convertView);
    }

    @Override
    public void onBindViewHolder(Honder holder, int position) {
        // GiveMoney holds R.id.grantmoney and Getczjtime holds R.id.grantime, so the amount and
        // the time go to those two views.
        holder.GiveMoney.setText(list.get(position).getGrantMoney());
        holder.Getczjtime.setText(list.get(position).getGrantTime());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    class Honder extends RecyclerView.ViewHolder {

        TextView Getczjtime;
        TextView GiveMoney;
        public Honder(View itemView) {
            super(itemView);
            Getczjtime = (TextView) itemView.findViewById(R.id.grantime);
            GiveMoney = (TextView) itemView.findViewById(R.id.grantmoney);
        }
    }
}
