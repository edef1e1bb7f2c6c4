/*
 * Shows a list of delivery addresses through a BaseAdapter and routes three actions per row.
 * getView reuses a row through a tag that holds its TextViews, then rebinds the click handlers on
 * every call. Tapping edit starts the New_delivery_address screen with the row's Address as an
 * extra. Delete and set-default taps are reported back through the setdata callback given to the
 * constructor. The default marker's icon and text color depend on whether the address's ifDefault
 * value is "1", and the name, phone and a combined address line fill the rest of the row.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.New_delivery_address;
import com.galvitor.leliang.entity.Address;

import java.util.List;

public class Delivery_address_adapter extends BaseAdapter implements View.OnClickListener{
    /**
     * Callback supplied at construction. When it is null, delete and set-default taps do nothing.
     */
    setdata mSd = null;
    Context mContext;
    List<Address> list;
    Honder honder;
    public Delivery_address_adapter(Context context, List<Address> lt, setdata s){
        this.mContext=context;
        this.list=lt;
        this.mSd=s;
    }
    @Override
    public int getCount() {
        // The list is used directly, so it must be non-null from construction onward.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The first time a row is built, its views are looked up once and stored as the tag, and
        // recycled rows read them back from that tag.
        if (convertView == null){
            honder = new Honder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.delivery_address_list,null);
            honder.name= (TextView) convertView.findViewById(R.id.name);
            honder.phone= (TextView) convertView.findViewById(R.id.phone);
            honder.address= (TextView) convertView.findViewById(R.id.address);
            honder.address_default= (TextView) convertView.findViewById(R.id.address_default);
            honder.editor= (TextView) convertView.findViewById(R.id.editor);
            honder.delete= (TextView) convertView.findViewById(R.id.delete);
            convertView.setTag(honder);
        }else {
            honder= (Honder) convertView.getTag();
        }
        // Listeners are set on every call, not only at creation, so each one captures the current
        // position instead of the position the recycled view was first built for.
        honder.editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go_new_address = new Intent(mContext,New_delivery_address.class);
                // The row's Address object itself travels in the intent under the key "address".
                go_new_address.putExtra("address", list.get(position));
                mContext.startActivity(go_new_address);
            }
        });
        honder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSd != null){
                    mSd.deleteListData(position);
                }
            }
        });
        honder.address_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSd != null ){
                    // Tapping the marker of an address that is already the default does nothing,
                    // so only a non-default row reports its position.
                    if (!list.get(position).getIfDefault().equals("1") ){
                        mSd.defaultListData(position);
                    }
                }
            }
        });
        // Both branches set both the icon and the color because the row may be reused from an
        // address in the other state. setCompoundDrawables needs explicit bounds, so each drawable
        // is sized to its own minimum width and height.
        if (list.get(position).getIfDefault().equals("1")){
            Drawable img = ContextCompat.getDrawable(mContext, R.mipmap.mrdz);
            img.setBounds(0,0,img.getMinimumWidth(),img.getMinimumHeight());
            honder.address_default.setCompoundDrawables(img,null,null,null);
            honder.address_default.setTextColor(ContextCompat.getColor(mContext, R.color.new_baseColor));
        }else {
            honder.address_default.setTextColor(ContextCompat.getColor(mContext, R.color.liuge6));
            Drawable img = ContextCompat.getDrawable(mContext, R.mipmap.yuan);
            img.setBounds(0,0,img.getMinimumWidth(),img.getMinimumHeight());
            honder.address_default.setCompoundDrawables(img,null,null,null);
        }
        honder.name.setText(list.get(position).getName());
        honder.phone.setText(list.get(position).getPhone());
        // The province, city and district values are joined with no separators, followed by a
        // space and the street address. For example, "A", "B", "C" and "No. 5" give "ABC No. 5".
        honder.address.setText(list.get(position).getProvinceId()+list.get(position).getCityId()+list.get(position).getDistrictId()+" "+list.get(position).getAddress());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
    class Honder {
        TextView name;
        TextView phone;
        TextView address;
        TextView address_default;
        TextView editor;
        TextView delete;
    }
    /**
     * Implemented by the host to act on a row position. deleteListData receives delete taps, and
     * defaultListData receives taps that make a non-default address the default.
     */
    public interface setdata{
        public void deleteListData(int a);
        public void defaultListData(int a);
    }
}
