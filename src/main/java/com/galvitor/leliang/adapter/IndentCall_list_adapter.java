package com.galvitor.leliang.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.Call;

import java.util.List;

/**
 * RecyclerView adapter for order messages. A null list counts as zero rows.
 */
public class IndentCall_list_adapter extends RecyclerView.Adapter<IndentCall_list_adapter.Honder>{

    Context mContext;
    List<Call> list;
    deleteItem delete;

    public IndentCall_list_adapter(Context context, List<Call> list, deleteItem delete) {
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
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.indentcall_list_adapter, parent, false);
        return new Honder(convertView);
    }

    @Override
    public void onBindViewHolder(Honder holder, int position) {
        Call call = list.get(position);
        holder.time.setText(call.getTime());
        holder.state.setText(call.getState());
        holder.productName.setText(call.getProductName());
        holder.productPic.setImageURI(Uri.parse(TextUtils.isEmpty(call.getProductPic()) ? "" : call.getProductPic()));
        holder.logisticsCompany.setText(call.getLogisticsCompany());
        holder.wayBillNo.setText(call.getWayBillNo());
        //消息状态，0未读，1已读
        holder.dian.setVisibility("0".equals(call.getCall_state()) ? View.VISIBLE : View.GONE);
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
        void onItemClick(View view, int position);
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
        TextView time;
        TextView state;
        TextView productName;
        SimpleDraweeView productPic;
        TextView logisticsCompany;
        TextView wayBillNo;
        ImageView dian;
        public Honder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            state = (TextView) itemView.findViewById(R.id.state);
            productName = (TextView) itemView.findViewById(R.id.product_name);
            productPic = (SimpleDraweeView) itemView.findViewById(R.id.product_pic);
            logisticsCompany = (TextView) itemView.findViewById(R.id.logistics_company);
            wayBillNo = (TextView) itemView.findViewById(R.id.way_bill_no);
            dian = (ImageView) itemView.findViewById(R.id.dian);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, getPosition());
            }
        }
    }
}
