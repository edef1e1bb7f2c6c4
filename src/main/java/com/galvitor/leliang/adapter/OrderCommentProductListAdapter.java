/*
 * Binds one product per row on the order comment screen and keeps typed comments in a SparseArray
 * keyed by adapter position, because row views are recycled and an EditText would otherwise carry
 * another row's text. Each bind detaches the holder's previous TextWatcher, restores the saved
 * text, then attaches a new watcher that records edits and forwards them to the EditextListener.
 * Image grid taps are forwarded to the ImageClickListenser with the product's position, the tapped
 * cell index and the grid's current image list, so the caller knows which product's images to
 * change.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.New_OrderAttributeMapBean;
import com.galvitor.leliang.entity.parseBean.BaseParse;
import com.galvitor.leliang.listener.EditextListener;
import com.galvitor.leliang.remoteInterface.URLConfig;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per ordered product on the comment screen. Each row has a text field and a three-column
 * image picker grid.
 */
public class OrderCommentProductListAdapter extends RecyclerView.Adapter<OrderCommentProductListAdapter.ViewHolder> {


    Context context;
    List<BaseParse.OrderAttributeMapBean> Data;

    public OrderCommentProductListAdapter(Context context, List<BaseParse.OrderAttributeMapBean> data) {
        this.context = context;
        this.Data = data;
    }

    public void setImageClickListenser(ImageClickListenser imageClickListenser) {
        this.imageClickListenser = imageClickListenser;
    }

    private ImageClickListenser imageClickListenser;
    private EditextListener editextListener;
    private int index = -1;
    /**
     * Position-keyed store of comment text; setData does not touch it, so saved text stays tied to
     * positions rather than to products.
     */
    private final SparseArray<String> comments = new SparseArray<>();

    public void setEditextListener(EditextListener editextListener) {
        this.editextListener = editextListener;
    }

    public void setData(List<BaseParse.OrderAttributeMapBean> data) {
        this.Data = data;
        notifyDataSetChanged();

    }

    public List<BaseParse.OrderAttributeMapBean> getData() {
        return Data;
    }

    @Override
    public OrderCommentProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_comment_product_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The old watcher must come off before setText, or restoring this row's text would fire
        // the previous row's watcher and store it under the old position.
        if (holder.watcher != null) {
            holder.commentMessage.removeTextChangedListener(holder.watcher);
        }
        String comment = comments.get(position);
        // A position with nothing typed yet gets an empty field, so text from a recycled row is
        // wiped.
        holder.commentMessage.setText(comment == null ? "" : comment);
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The final captured position is the key, e.g. typing "good" in row 2 stores
                // "good" at key 2 and reports textChange(2, "good").
                comments.put(position, s.toString());
                if (editextListener != null) {
                    editextListener.textChange(position, s.toString());
                }
            }
        };
        holder.commentMessage.addTextChangedListener(holder.watcher);
        BaseParse.OrderAttributeMapBean orderAttributeMapBean = Data.get(position);
        List<New_OrderAttributeMapBean> list = orderAttributeMapBean.getList();
        // Stays empty when no entry has a logo, so the head image gets a Uri parsed from an empty
        // string for this row.
        String imguri = "";
        // PostComment hands one product per entry, so the loop fills the row with that product.
        for (int i = 0; i < list.size(); i++) {
            // If the list held several entries, each pass overwrites the same views, so the last
            // entry's name, attribute and overseas flag are what remain.
            if (!TextUtils.isEmpty(list.get(i).getLogo())) {
                imguri = URLConfig.BASEDOMAIN + list.get(i).getLogo();
            }
            holder.head.setImageURI(Uri.parse(imguri));
            holder.jieshao.setText(list.get(i).getGoodsName());
            holder.fenlei.setText(list.get(i).getGoodsAttributeName());
            if (list.get(i).getGoodsIsOverseas() == 1) {
                holder.haiwaigou_image.setVisibility(View.VISIBLE);
            } else {
                holder.haiwaigou_image.setVisibility(View.GONE);
            }

        }
        // A new three-column layout manager and picker adapter are set on each bind, the adapter
        // built from this bean's imageItems.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        holder.recyclerView.setHasFixedSize(true);

        final ImagePickerAdapter imagePickerAdapter = new ImagePickerAdapter(context, orderAttributeMapBean.imageItems, 3);
        holder.recyclerView.setAdapter(imagePickerAdapter);
        imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position_child) {
                if(imageClickListenser!=null){
                    // position is the outer row's index captured at bind time; the image list is
                    // cast to ArrayList, so getImages must return one or the cast throws.
                    imageClickListenser.onItemClick(position,position_child, (ArrayList<ImageItem>) imagePickerAdapter.getImages());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return Data == null ? 0 : Data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView jieshao;
        TextView fenlei;
        EditText content;
        RecyclerView recyclerView;
        EditText commentMessage;
        ImageView haiwaigou_image;
        /**
         * Watcher currently attached to commentMessage, kept so the next bind can remove it.
         */
        TextWatcher watcher;

        public ViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.productIcon);
            jieshao = itemView.findViewById(R.id.title);
            fenlei = itemView.findViewById(R.id.info);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            commentMessage = itemView.findViewById(R.id.comment_message);
            haiwaigou_image = itemView.findViewById(R.id.haiwaigou_image);
        }

    }

    /**
     * Receives the product row index, the tapped grid cell index and that row's current images.
     */
    public interface ImageClickListenser {
        void onItemClick(int position,int childposition, ArrayList<ImageItem> images);
    }
}
