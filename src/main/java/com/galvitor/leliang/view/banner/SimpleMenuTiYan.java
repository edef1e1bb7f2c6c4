/*
 * Creates the pages of a second paged menu banner whose data is a list of category lists, one
 * inner list per page. Each page inflates the shared menu layout and finds its RecyclerView. The
 * RecyclerView gets a new VirtualLayoutManager, a private view pool and a DelegateAdapter, and a
 * four-column grid helper is configured for the page. Since every page build overwrites the
 * delegateAdapter and adapters fields, those fields always describe the page built most recently.
 */
package com.galvitor.leliang.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.adapter.MainMenuAdapterRec;
import com.galvitor.leliang.common.bean.CategoryBean;
import com.galvitor.leliang.view.banner.widget.Banner.BaseIndicaorBanner;

import java.util.LinkedList;
import java.util.List;

public class SimpleMenuTiYan extends BaseIndicaorBanner<List<CategoryBean>, SimpleMenuTiYan> {
    onMenuClickListner click;
    MainMenuAdapterRec menuAdapter;
    List<DelegateAdapter.Adapter> adapters;
    DelegateAdapter delegateAdapter;

    public void setOnMenuClickListener(onMenuClickListner click) {
        this.click = click;
    }

    public interface onMenuClickListner {
        void onMenuClick(int position);
    }

    private ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#555555"));

    public SimpleMenuTiYan(Context context) {
        this(context, null, 0);
    }

    public SimpleMenuTiYan(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleMenuTiYan(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(context, R.layout.adapter_simple_banner_menu, null);
        RecyclerView rec = (RecyclerView) inflate.findViewById(R.id.menurec);
        initRecyclerView(rec);
        // Selects this page's inner list from the inherited page list, so the position must index
        // into it.
        List<CategoryBean> list = this.list.get(position);

        //TODO 菜单二
        GridLayoutHelper layoutHelper2 = new GridLayoutHelper(4);
        // Sets up four columns with zero outer margin, auto-expand off, the news background
        // colour, top padding of the px24dp dimension, and a horizontal gap of zero.
        layoutHelper2.setMargin(0, 0, 0, 0);
        layoutHelper2.setAutoExpand(false);
        layoutHelper2.setBgColor(ContextCompat.getColor(getContext(), R.color.bgColor_news));
        layoutHelper2.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.px24dp), 0, 0);
        layoutHelper2.setHGap(0);

        return inflate;
    }


    /**
     * Called once per page build, so each page's RecyclerView gets its own manager, pool and
     * adapter. The delegateAdapter and adapters fields are then overwritten to point at this page.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);


        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

            // Sets a 4-pixel inset on all four sides of every child, whatever its position.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = ((VirtualLayoutManager.LayoutParams) view.getLayoutParams()).getViewPosition();
                outRect.set(4, 4, 4, 4);
            }
        };


        // Keeping the pool private to this RecyclerView stops recycled views moving between pages.
        // It holds up to 20 views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);

        // The delegate adapter is tied to the same VirtualLayoutManager installed above, because
        // vlayout arranges sub-adapters through that manager.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(this.delegateAdapter);


        // This is reset to a new empty list each time a page is built.
        adapters = new LinkedList<>();
    }

}
