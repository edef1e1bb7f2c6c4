/*
 * Lets the user draw with a finger on an ImageView. init creates an empty bitmap with the size and
 * config of the view's background bitmap, wraps it in the shared canvas and shows it as the image.
 * onTouch then draws yellow stroke lines on that canvas as the finger moves and invalidates the
 * view so each segment appears. createViewBitmap renders a view into a new bitmap.
 */
package com.galvitor.leliang.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;

public class tuya extends BaseActivityNoAbs implements View.OnTouchListener {
    @BindView(R.id.huabu)       ImageView hb;
    Canvas   canvas;
    Paint    paint;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuya);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The background must be a BitmapDrawable or the cast throws; its bitmap sets the drawing
        // size.
        BitmapDrawable bd = (BitmapDrawable) hb.getBackground();
        Bitmap         b = bd.getBitmap();
        Bitmap bi = Bitmap.createBitmap(b.getWidth(), b.getHeight(),
                b.getConfig());

        canvas = new Canvas(bi);

        paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.STROKE);

        Matrix matrix = new Matrix();
        canvas.drawBitmap(bi, matrix, paint); // 在 0，0坐标开始画入src

        hb.setImageBitmap(bi);
        hb.setOnTouchListener(this);
    }

    /**
     * Last touch point. Each move draws from it to the new point and then advances it, so a drag
     * becomes a chain of short segments.
     */
    float downX;
    float downY;
    float upX;
    float upY;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d("touch_draw", "ontouch()");
        switch (event.getAction()) {
            case MotionEvent. ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                upX = event.getX();
                upY = event.getY();
                canvas.drawLine(downX, downY, upX, upY, paint);
                hb.invalidate();
                downX = upX;
                downY = upY;
                break;
        }
        // Returning true consumes ACTION_DOWN, which the view needs in order to keep receiving the
        // move events.
        return true;
    }

    /**
     * Draws v at its current size into a new ARGB_8888 bitmap; a view not yet laid out has zero
     * width or height, and createBitmap throws for that.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cas = new Canvas(b);
        v.draw(cas);
        return b;
    }
}
