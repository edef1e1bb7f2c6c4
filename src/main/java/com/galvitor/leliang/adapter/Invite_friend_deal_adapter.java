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

/**
 * RecyclerView adapter for invite records. A null list counts as zero rows.
 */
public class Invite_friend_deal_adapter extends RecyclerView.Adapter<Invite_friend_deal_adapter.Honder>{

    Context mContext;
    List<User> list;

    public Invite_friend_deal_adapter(Context context, List<User> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setData(List<User> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.invite_friend_deal_adapter, parent, false);
        return new Honder(convertView);
    }

    @Override
    public void onBindViewHolder(Honder holder, int position) {
        User user = list.get(position);
        holder.nickName.setText(user.getNickName());
        holder.recommendNumber.setText(user.getRecommendNumber());
        holder.rewardAmount.setText(user.getRewardAmount());
        holder.rewardRatio.setText(user.getRewardRatio());
        holder.totalConsumption.setText(user.getTotalConsumption());
        holder.totalCount.setText(user.getTotalCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class Honder extends RecyclerView.ViewHolder {
        TextView nickName;
        TextView recommendNumber;
        TextView rewardAmount;
        TextView rewardRatio;
        TextView totalConsumption;
        TextView totalCount;
        public Honder(View itemView) {
            super(itemView);
            nickName = (TextView) itemView.findViewById(R.id.nickname);
            recommendNumber = (TextView) itemView.findViewById(R.id.recommend_number);
            rewardAmount = (TextView) itemView.findViewById(R.id.reward_amount);
            rewardRatio = (TextView) itemView.findViewById(R.id.reward_ratio);
            totalConsumption = (TextView) itemView.findViewById(R.id.total_consumption);
            totalCount = (TextView) itemView.findViewById(R.id.total_count);
        }
    }
}
