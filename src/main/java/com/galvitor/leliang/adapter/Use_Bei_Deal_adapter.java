/*
 * A RecyclerView adapter that shows one record per User, with four text values: an amount, a time,
 * a used amount and an actual amount. setData swaps the list and redraws it. Rows are
 * display-only, with no click handling.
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

public class Use_Bei_Deal_adapter extends RecyclerView.Adapter<Use_Bei_Deal_adapter.Honder>{
    Context mContext;
    TiXianListAdapter.Honder honder;
    List<User> list;

    public Use_Bei_Deal_adapter(Context mContext, List<User> list) {
        this.mContext = mContext;
        this.list = list;
    }
    /**
     * Keeps the given reference and redraws every row.
     */
    public void setData(List<User> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.use_bei_deal_adapter, parent, false);
        Honder honder = new Honder(convertView);
        return honder;
    }
    /**
     * Resolves the four text views once per holder. Note that the field UseCZB is bound to the
     * view with id useczb, and likewise for the others.
     */
    class Honder extends RecyclerView.ViewHolder{
        TextView IndentMoney;
        TextView GiveMoneyTime;
        TextView UseCZB;
        TextView TrueMonet;
        public Honder(View itemView) {
            super(itemView);
            IndentMoney  = (TextView) itemView.findViewById(R.id.indentmoney);
            GiveMoneyTime = (TextView) itemView.findViewById(R.id.givemoneytime);
            UseCZB = (TextView) itemView.findViewById(R.id.useczb);
            TrueMonet = (TextView) itemView.findViewById(R.id.truemoney);
        }
    }
    @Override
    public void onBindViewHolder(Honder holder, int position) {
        holder.IndentMoney.setText(list.get(position).getIndentMoney());
        holder.UseCZB.setText(list.get(position).getUseCZB());
        holder.GiveMoneyTime.setText(list.get(position).getGiveMoneyTime());
        holder.TrueMonet.setText(list.get(position).getTrueMoney());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list==null?0:list.size();
    }
}
