/*
 * Shows saved delivery addresses, one row per Address, and sends each row's edit, delete and
 * set-default taps to one OnAddressMenuClick listener, which is set after construction. The
 * adapter keeps the caller's list and reads it at bind and click time. Nothing here changes the
 * data, so the caller updates the list and notifies the adapter itself. The vlayout
 * DelegateAdapter gets the layout helper that was passed to the constructor.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.Address;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressAdapterRec extends DelegateAdapter.Adapter<AddressAdapterRec.MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Caller-owned list that rows, clicks and getItemCount read directly, so it must not be null.
     */
    private List<Address> mData;
    private OnAddressMenuClick onAddressMenuClick;

    public AddressAdapterRec(Context context, LayoutHelper layoutHelper, List<Address> data) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mData = data;
    }

    public void setOnAddressMenuClick(OnAddressMenuClick onAddressMenuClick) {
        this.onAddressMenuClick = onAddressMenuClick;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.delivery_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, int position) {
        final Address address = mData.get(position);
        holder.name.setText(address.getName());
        holder.phone.setText(address.getPhone());
        // Province, city and district values are joined with no separator, then a space, then the
        // street address.
        holder.address.setText(address.getProvinceId() + address.getCityId() + address.getDistrictId() + " " + address.getAddress());
        // An address counts as default only when getIfDefault() equals "1"; a null or any other
        // value is shown as not default.
        holder.address_default.setSelected("1".equals(address.getIfDefault()));
        holder.editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressMenuClick != null) {
                    // getAdapterPosition() is read when the tap happens, so the listener gets the
                    // row's current position rather than the index it had when bound.
                    onAddressMenuClick.OnEditClick(address, holder.getAdapterPosition());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressMenuClick != null) {
                    onAddressMenuClick.OnDeleteClick(address, holder.getAdapterPosition());
                }
            }
        });
        holder.address_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when no listener is set, or when the tapped row is already
                // marked "1".
                if (onAddressMenuClick != null && !"1".equals(address.getIfDefault())) {
                    int oldPosition = 0;
                    // Scans the whole list for the current default address. If several entries are
                    // "1", the last one wins; if none is, oldPosition stays 0. Example: defaults
                    // at indexes 1 and 3 give oldPosition 3.
                    for (int i = 0; i < mData.size(); i++) {
                        if ("1".equals(mData.get(i).getIfDefault())) {
                            oldPosition = i;
                        }
                    }
                    onAddressMenuClick.OnsetDefaultAddressClick(address, oldPosition, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Each callback gets the tapped Address and its position. The set-default callback also gets
     * the previous default's index, found by the scan in the click handler.
     */
    public interface OnAddressMenuClick {
        void OnEditClick(Address address, int position);

        void OnsetDefaultAddressClick(Address address, int oldPosition, int position);

        void OnDeleteClick(Address address, int position);
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView phone;
        TextView address;
        TextView address_default;
        TextView editor;
        TextView delete;

        MainViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            phone = (TextView) itemView.findViewById(R.id.phone);
            address = (TextView) itemView.findViewById(R.id.address);
            address_default = (TextView) itemView.findViewById(R.id.address_default);
            editor = (TextView) itemView.findViewById(R.id.editor);
            delete = (TextView) itemView.findViewById(R.id.delete);
        }
    }
}
