package com.galvitor.leliang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.Call;

import java.util.List;

/**
 * RecyclerView adapter for system messages. A null list counts as zero rows.
 */
public class system_list_adapter extends RecyclerView.Adapter<system_list_adapter.Honder>{

    Context mContext;
    List<Call> list;
    deleteItem delete;

    public system_list_adapter(Context context, List<Call> list, deleteItem delete) {
        this.mContext = context;
        this.list = list;
        this.delete = delete;
    }

    public void setData(List<Call> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.system_list_adapter, parent, false);
        return new Honder(convertView);
    }

    @Override
    public void onBindViewHolder(Honder holder, int position) {
        holder.title.setText(list.get(position).getTitle());
        holder.details.setText(list.get(position).getDetails());
        holder.time.setText(list.get(position).getTime());
        //消息状态，0未读，1已读
        holder.dian.setVisibility("0".equals(list.get(position).getCall_state()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    //点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position, View dian);
    }

    //删除接口
    public interface deleteItem {
        void delete(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class Honder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        TextView details;
        TextView time;
        ImageView dian;
        public Honder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            details = (TextView) itemView.findViewById(R.id.details);
            time = (TextView) itemView.findViewById(R.id.time);
            dian = (ImageView) itemView.findViewById(R.id.dian);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, getPosition(), dian);
            }
        }
    }
}
