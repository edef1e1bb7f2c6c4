/*
 * Vlayout section adapter that always renders a single row from the lemabang_tiezi layout, which
 * holds four blocks. The shorter constructors chain to the four-argument one. When the caller
 * gives none, they fill in an empty hint and full-width, wrap-content params. On each bind, the
 * stored params are copied onto the row and a click listener is attached to the lemabang_fensi
 * block, which shows a toast through Toaster; the other three blocks get no handler here.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galvitor.leliang.R;
import com.galvitor.leliang.view.Toaster;

public class LeMaBang_TieZiAdapter extends DelegateAdapter.Adapter<LeMaBang_TieZiAdapter.MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    String hint;
    public LeMaBang_TieZiAdapter(Context context, LayoutHelper layoutHelper) {
        this(context, layoutHelper,"",
                new VirtualLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                       ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public LeMaBang_TieZiAdapter(Context context, LayoutHelper layoutHelper, String hint) {
        this(context, layoutHelper,hint,
                new VirtualLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public LeMaBang_TieZiAdapter(Context context, LayoutHelper layoutHelper, String hint, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.hint=hint;
        mLayoutParams = layoutParams;
    }

    /**
     * Returns the helper given at construction, which decides how the DelegateAdapter places this
     * section.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public LeMaBang_TieZiAdapter.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeMaBang_TieZiAdapter.MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.lemabang_tiezi, parent, false));
    }


    @Override
    public void onBindViewHolder(LeMaBang_TieZiAdapter.MainViewHolder holder, int position) {
        // Each bind gets its own LayoutParams copy built from the constructor's template, so the
        // template itself is never attached to a view.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        // A new listener replaces the previous one on every bind, so rebinding a recycled row does
        // not stack handlers.
        holder.lemabang_fensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toaster.showOneToast("被点击了");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Exactly one row, so position in onBindViewHolder is always 0.
        return 1;
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lemabang_tiezi)
        RelativeLayout lemabang_tiezi;
        @BindView(R.id.lemabang_shouyi)
        RelativeLayout lemabang_shouyi;
        @BindView(R.id.lemabang_guangzhu)
        RelativeLayout lemabang_guangzhu;
        @BindView(R.id.lemabang_fensi)
        RelativeLayout lemabang_fensi;
        public MainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }

}
