/*
 * Draws one row: a gray label on the left, a value on the right, and between them a rounded track
 * with a colored part whose length is the percentage. init sets all four inputs, clamps percent to
 * 0 to 100 and triggers a redraw. onDraw places the text first and gives the bar whatever width is
 * left.
 */
package com.galvitor.leliang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 收益进度条：左边标签，中间按百分比画条，右边数值
 */
public class ProfitProgerssBar extends View {
    private String label = "";
    private String value = "";
    private double percent;
    private int color = Color.GRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ProfitProgerssBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 sp, scaled by the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void init(String label, String value, double percent, int colorRes) {
        this.label = label == null ? "" : label;
        this.value = value == null ? "" : value;
        this.percent = Math.max(0, Math.min(100, percent));
        this.color = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 8 * getResources().getDisplayMetrics().density;
        float cy = getHeight() / 2f;
        // Moves the baseline by half the text height so the text is centered vertically on cy.
        float textY = cy - (paint.descent() + paint.ascent()) / 2;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        paint.setColor(Color.parseColor("#666666"));
        canvas.drawText(label, left, textY, paint);
        float valueWidth = paint.measureText(value);
        canvas.drawText(value, right - valueWidth, textY, paint);
        float barLeft = left + paint.measureText(label) + gap;
        float barRight = right - valueWidth - gap;
        // When the label and value leave no room, only the text is drawn.
        if (barRight <= barLeft) {
            return;
        }
        float barHeight = getHeight() / 4f;
        rect.set(barLeft, cy - barHeight / 2, barRight, cy + barHeight / 2);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        // Reuses the track rectangle with a shorter right edge: percent 25 on a 200 px track fills
        // 50 px.
        rect.right = barLeft + (float) ((barRight - barLeft) * percent / 100);
        paint.setColor(color);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
    }
}
