// Stand-in for com.yanzhenjie:loading (its 1.0.2 is not served; 1.0.0 lacks setCircleColors): only what
// recyclerview-swipe 1.1.4's DefaultLoadMoreView calls (inflated from its layout
// recycler_swipe_view_load_more, then setCircleColors(int, int, int) and setVisibility).
package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots in the three colours, the colours moving along while the view is shown.
 */
public class LoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors = {0xFF777777, 0xFF777777, 0xFF777777};
    private final float dot;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dot = 8 * getResources().getDisplayMetrics().density;
    }

    public void setCircleColors(int color1, int color2, int color3) {
        colors[0] = color1;
        colors[1] = color2;
        colors[2] = color3;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (dot * 6), widthMeasureSpec), resolveSize((int) (dot * 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int step = (int) (SystemClock.uptimeMillis() / 300 % 3);
        float cy = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            paint.setColor(colors[(i + step) % 3]);
            canvas.drawCircle(dot + i * dot * 2, cy, dot / 2, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(100);
        }
    }
}
