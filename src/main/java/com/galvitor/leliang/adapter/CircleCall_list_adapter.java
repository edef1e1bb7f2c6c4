/*
 * Binds a list of CircleMessage records into RecyclerView rows, one row per message, using the
 * circle_message_adapter layout. onCreateViewHolder inflates a row and wraps it in the inner
 * holder, which looks up its child views once. onBindViewHolder then copies the topic title,
 * avatar URI, user name, time and comment text into those views, and it shows or hides the unread
 * dot from the message status. setData swaps the whole list and redraws every row. Clicks on a row
 * go to the listener registered through setOnItemClickListener, if one is set.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.CircleMessage;

import java.util.List;

public class CircleCall_list_adapter extends RecyclerView.Adapter<CircleCall_list_adapter.Honder>{

    Context mContext;
    List<CircleMessage> list;
    Honder honder;

    public CircleCall_list_adapter(Context context, List<CircleMessage> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Keeps the passed list itself rather than a copy, and a null list is accepted and shows zero
     * rows through getItemCount.
     */
    public void setData(List<CircleMessage> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it to the parent here.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_message_adapter, parent, false);
        return new Honder(convertView);
    }

    @Override
    public void onBindViewHolder(Honder holder, int position) {
        holder.circleTitle.setText(list.get(position).getTopic_title());
        // An empty or null avatar string still calls setImageURI, with an empty Uri, so a reused
        // holder does not keep the previous message's picture.
        if (TextUtils.isEmpty(list.get(position).getHand_pic())){
            holder.handpic.setImageURI(Uri.parse(""));
        }else {
            holder.handpic.setImageURI(Uri.parse(list.get(position).getHand_pic()));
        }
        holder.nickname.setText(list.get(position).getUsername());
        holder.time.setText(list.get(position).getCreate_time());
        holder.content.setText(list.get(position).getComment_content());
        /**
         * 设置消息状态，0未读，1已读
         */
        if (list.get(position).getMsg_status().equals("0")){
            // Both branches set the visibility because holders are reused, and any status other
            // than "0" hides the dot.
            holder.dian.setVisibility(View.VISIBLE);
        }else {
            holder.dian.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an item's id changes whenever rows shift.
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

    /**
     * Null until setOnItemClickListener is called, and clicks before then are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class Honder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView handpic;
        TextView nickname;
        TextView time;
        RelativeLayout userinfoLayout;
        TextView content;
        TextView delete;
        RoundTextView circleTitle;
        ImageView dian;
        public Honder(View itemView) {
            super(itemView);

            handpic = (SimpleDraweeView) itemView.findViewById(R.id.handpic);
            nickname = (TextView) itemView.findViewById(R.id.nickname);
            time = (TextView) itemView.findViewById(R.id.time);
            userinfoLayout = (RelativeLayout) itemView.findViewById(R.id.userinfoLayout);
            content = (TextView) itemView.findViewById(R.id.content);
            delete = (TextView) itemView.findViewById(R.id.delete);
            circleTitle = (RoundTextView) itemView.findViewById(R.id.circleTitle);
            dian = (ImageView) itemView.findViewById(R.id.dian);
            // The holder handles clicks on the whole row and forwards them with the row's position
            // at the time of the click, not at the time of binding.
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
