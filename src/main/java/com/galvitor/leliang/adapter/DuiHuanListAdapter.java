/*
 * Lists GoldConvert exchange records in a RecyclerView, with one duihuan_item row each. Binding
 * writes the two exchanged amounts after fixed label prefixes, formatted by doubleTrans, followed
 * by the conversion time and the status text. setData replaces the whole list and redraws.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.GoldConvert;

import java.util.List;

public class DuiHuanListAdapter extends RecyclerView.Adapter<DuiHuanListAdapter.Honder> {

    Context mContext;
    List<GoldConvert> list;
    Honder honder;

    public DuiHuanListAdapter(Context context, List<GoldConvert> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Stores the list passed in, which may be null, and refreshes every row at once.
     */
    public void setData(List<GoldConvert> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.duihuan_item, parent, false);
        return new Honder(convertView);
    }

    @Override
    public void onBindViewHolder(Honder holder, int position) {

        // The amounts are turned into primitive doubles with doubleValue(), so doubleTrans can
        // drop a zero fraction before the value is shown.
        holder.czj_js.setText("兑换成长金:  "+doubleTrans(list.get(position).getConvertibilityGrowth().doubleValue()) );
        holder.czb_js.setText("兑换成长贝:  "+doubleTrans(list.get(position).getReceivedGrowingShellfish().doubleValue()) );
        holder.duihuan_time.setText(list.get(position).getConvertTime());
        holder.duihuan_stutas.setText(list.get(position).getStatusStr());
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
        TextView czj_js;
        TextView czb_js;
        TextView duihuan_stutas;
        TextView duihuan_time;
        public Honder(View itemView) {
            super(itemView);
            czj_js = (TextView) itemView.findViewById(R.id.czj_js);
            czb_js = (TextView) itemView.findViewById(R.id.czb_js);
            duihuan_stutas = (TextView) itemView.findViewById(R.id.duihuan_stutas);
            duihuan_time = (TextView) itemView.findViewById(R.id.duihuan_time);
        }
    }

    //判断double 是 整数 小数
    public static String doubleTrans(double num) {
        // A whole value prints without a fraction: 12.0 gives "12" through the long cast, while
        // 12.5 stays "12.5". A whole value above the long range, such as 1e20, prints as
        // Long.MAX_VALUE because the cast saturates.
        if (num % 1.0 == 0) {
            return String.valueOf((long) num);
        }
        return String.valueOf(num);
    }


}
