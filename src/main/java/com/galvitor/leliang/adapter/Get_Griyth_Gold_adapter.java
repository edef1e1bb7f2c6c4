/*
 * Displays User records as rows of the get_geiyth_gold_adapter_list layout in a RecyclerView. The
 * inner holder finds six TextViews once per inflated row. Binding fills them with the user's
 * nickname, order amount, rank, give-money time, the value from getGetCZJmmoney, and the reach
 * state, each passed straight from its getter without formatting.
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

public class Get_Griyth_Gold_adapter extends RecyclerView.Adapter<Get_Griyth_Gold_adapter.Honder> {

    Context mContext;
    List<User> list;
    Honder honder;

    public Get_Griyth_Gold_adapter(Context context, List<User> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws all rows, so the adapter can be built before the
     * data arrives.
     */
    public void setData(List<User> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.get_geiyth_gold_adapter_list, parent, false);
        return new Honder(convertView);
    }

    @Override
    public void onBindViewHolder(Honder holder, int position) {
        // Every field is rewritten on each bind, which overwrites whatever a reused holder showed
        // for an earlier position.
        holder.Nickname.setText(list.get(position).getNickName());
        holder.GiveMoney.setText(list.get(position).getIndentMoney());
        holder.Jibie.setText(list.get(position).getRank());
        holder.Getczjtime.setText(list.get(position).getGiveMoneyTime());
        holder.Get_gold.setText(list.get(position).getGetCZJmmoney());
        holder.Money_state.setText(list.get(position).getReachState());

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

        TextView Nickname;
        TextView GiveMoney;
        TextView Getczjtime;
        TextView Get_gold;
        TextView Jibie;
        TextView Money_state;
        public Honder(View itemView) {
            super(itemView);
            // This pairing decides which value lands in which view. For example, Jibie is bound to
            // R.id.jibie and receives the rank, and GiveMoney is bound to R.id.givemoney and
            // receives the order amount.
            Nickname = (TextView) itemView.findViewById(R.id.nickname);
            GiveMoney = (TextView) itemView.findViewById(R.id.givemoney);
            Getczjtime = (TextView) itemView.findViewById(R.id.getczjtime);
            Get_gold = (TextView) itemView.findViewById(R.id.get_gold);
            Jibie = (TextView) itemView.findViewById(R.id.jibie);
            Money_state = (TextView) itemView.findViewById(R.id.money_state);
        }
    }
}
