/*
 * Shows a list of help questions, one title per row, and opens the online service screen for the
 * row that is tapped. The constructor or setData supplies the list. onBindViewHolder puts the help
 * name on the row's text view and attaches a click listener. That listener starts Service_Online
 * with the item's id and title in a Bundle.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.Service_Online;
import com.galvitor.leliang.entity.ParentHelpData;

import java.util.List;

public class Service_Online_Question_AdapterRec extends RecyclerView.Adapter<Service_Online_Question_AdapterRec.Honder> {


    Context mContext;
    List<ParentHelpData> list;
    Honder honder;

    public Service_Online_Question_AdapterRec(Context context, List<ParentHelpData> testbean) {
        mContext = context;
        this.list = testbean;
    }


    /**
     * Swaps in the new list reference and redraws every row, since no finer change notice is sent.
     */
    public void setData(List<ParentHelpData> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.service_online_adapter_list, parent, false);
        Honder h = new Honder(convertView);
        return h;
    }

    @Override
    public void onBindViewHolder(final Honder holder, final int position) {
        holder.textView2.setText(list.get(position).getHelpName());
        // The listener uses the position from bind time, so a list changed without a rebind can
        // open the wrong item.
        holder.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Service_Online.class);
                Bundle bundle = new Bundle();
                // The id is turned into text by string concatenation, so an id of 5 is sent as "5"
                // under "ids", beside the name under "titles".
                bundle.putString("ids", list.get(position).getId() + "");
                bundle.putString("titles", list.get(position).getHelpName());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids follow rows, not the items in them.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    class Honder extends RecyclerView.ViewHolder {

        TextView textView2;

        public Honder(View itemView) {
            super(itemView);
            textView2 = (TextView) itemView.findViewById(R.id.textView2);

        }
    }
}
