/*
 * A RecyclerView adapter that lists help topics by name, one text row per ParentHelpData_Bean.
 * setData swaps in a new list and redraws every row. A tap on a topic's text passes its position,
 * id, name and content to the onItemMenuClick callback.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.ParentHelpData_Bean;

import java.util.List;

public class Service_Online_adapter extends RecyclerView.Adapter<Service_Online_adapter.Honder> {
    Context mContext;
    Honder honder;
    List<ParentHelpData_Bean> list ;
    public void setOnItemMenuClick(onItemMenuClick click){
        this.click = click;
    }
    onItemMenuClick click;
    public Service_Online_adapter(Context mContext, List<ParentHelpData_Bean> list) {
        this.mContext = mContext;
        this.list = list;
    }
    /**
     * Replaces the list reference rather than copying it, then redraws all rows. A null list shows
     * no rows.
     */
    public void setData(List<ParentHelpData_Bean> d){
        this.list = d;
        notifyDataSetChanged();
    }
  @Override
  public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated against the parent without attaching it, so the row keeps the layout params it
      // gets from the RecyclerView.
      View convertView = LayoutInflater.from(mContext).inflate(R.layout.service_online_adapter_list, parent, false);
      Honder honder = new Honder(convertView);
      return honder;
  }
/**
 * Looks up the text view once per holder, so binds do not search the view tree again.
 */
class Honder extends RecyclerView.ViewHolder{
    TextView textView2;
    public Honder(View itemView) {
        super(itemView);
        textView2 = (TextView) itemView.findViewById(R.id.textView2);
    }
}
    @Override
    public void onBindViewHolder(Honder holder, final int position) {
        holder.textView2.setText(list.get(position).getHelpName());
        // Only the text view is clickable, not the whole row. The item is read from the current
        // list at click time, using the position captured when the row was bound.
        holder.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click!=null) {
                   click.question(position,list.get(position).getId(),list.get(position).getHelpName(),list.get(position).getHelpContext()) ;
                }
            }
        });
    }

@Override
public long getItemId(int position) {
    // The position doubles as the item id.
    return position;
}

@Override
public int getItemCount() {
    // A null list counts as zero rows, so the adapter can be built before any data arrives.
    return list==null?0:list.size();
}
public interface onItemMenuClick{
       void question(int position,int id,String HelpName,String HelpContext);
}
}
