// Stand-in for FamiliarRecyclerView (not served by any registry here): the app uses only RecyclerView's own methods.
package cn.iwgang.familiarrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FamiliarRecyclerView extends RecyclerView {

    public FamiliarRecyclerView(Context context) {
        super(context);
    }

    public FamiliarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FamiliarRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
