/*
 * Draws five stars in a row, gray underneath and orange clipped to the fractional rating, and lets
 * the user set a whole-star rating by touching or dragging. setRating clamps the value to 0 to 5
 * and redraws and calls the listener only when the value changes; touches pass fromUser as true.
 * Star size comes from starSize, the smaller of the content height and a fifth of the content
 * width, and both touch and drawing use it.
 */
package com.galvitor.leliang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条，点击或拖动评分；android:isIndicator="true" 时只显示
 */
public class ColoredRatingBar extends View {
    private static final int NUM_STARS = 5;
    private float rating;
    private boolean isIndicator;
    private OnRatingBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public ColoredRatingBar(Context context) {
        this(context, null);
    }

    public ColoredRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Reads the standard android:isIndicator attribute from XML; when it is true, touches
            // are ignored.
            isIndicator = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "isIndicator", false);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        rating = Math.max(0, Math.min(NUM_STARS, rating));
        if (rating == this.rating) {
            return;
        }
        this.rating = rating;
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, rating, fromUser);
        }
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 20 dp per star plus padding; resolveSize lets the parent's spec override this.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * NUM_STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float starSize() {
        return Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled() || starSize() <= 0) {
            return false;
        }
        // Touch x maps to stars by rounding up: with 40 px stars, x of 50 gives ceil(1.25) = 2, a
        // touch left of the padding clamps to 0 and a drag past the end clamps to 5.
        setRating((float) Math.ceil((event.getX() - getPaddingLeft()) / starSize()), true);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // Called on ACTION_UP so click listeners and accessibility services see the touch as a
        // click.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = starSize();
        if (s <= 0) {
            return;
        }
        star.reset();
        // Ten points alternate between the outer radius s/2 and the inner radius s/5 every 36
        // degrees, starting straight up at -90 degrees, which makes a five-pointed star centered
        // in an s by s box.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? s / 2 : s / 5;
            float x = s / 2 + (float) (r * Math.cos(a));
            float y = s / 2 + (float) (r * Math.sin(a));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        for (int i = 0; i < NUM_STARS; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * s, getPaddingTop());
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
            // The fill is the share of star i covered by the rating: 3.5 gives 1 for stars 0 to 2,
            // 0.5 for star 3 and 0 for star 4.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, s * fill, s);
                paint.setColor(Color.parseColor("#FF9500"));
                canvas.drawPath(star, paint);
            }
            // Restoring undoes both the translate and the clip before the next star is drawn.
            canvas.restore();
        }
    }

    public interface OnRatingBarChangeListener {
        void onRatingChanged(ColoredRatingBar ratingBar, float rating, boolean fromUser);
    }
}
