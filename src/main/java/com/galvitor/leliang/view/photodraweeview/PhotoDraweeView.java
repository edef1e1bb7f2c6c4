/*
 * Image view that draws the fitted image through its own matrix, so the user can pinch-zoom
 * between 1x and 3x and drag while zoomed. Touch events feed a scale detector and a gesture
 * detector, which call onScale and onDrag. Each change is followed by checkBounds, which centres
 * or clamps the image on screen and redraws. update should be given the loaded image's pixel size
 * so the bounds follow the real fitted image; it also resets the zoom.
 */
package com.galvitor.leliang.view.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可双指缩放、拖动的图片
 */
public class PhotoDraweeView extends SimpleDraweeView implements OnScaleDragGestureListener {
    private static final float MAX_SCALE = 3f;
    private final Matrix mMatrix = new Matrix();
    /**
     * Reused buffer for reading matrix entries, so reading the scale allocates nothing per touch
     * event.
     */
    private final float[] mValues = new float[9];
    private final RectF mRect = new RectF();
    /**
     * Zero until update runs, and then checkBounds treats the whole view as the image.
     */
    private int mImageWidth;
    private int mImageHeight;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoDraweeView(Context context) {
        super(context);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                PhotoDraweeView.this.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                PhotoDraweeView.this.onScaleEnd();
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the old position minus the new one, so they are negated to
                // move the image with the finger.
                onDrag(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                PhotoDraweeView.this.onFling(e2.getX(), e2.getY(), velocityX, velocityY);
                return true;
            }
        });
    }

    /**
     * 图片加载完成后传入实际尺寸，复位缩放
     */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        mImageWidth = imageInfoWidth;
        mImageHeight = imageInfoHeight;
        mMatrix.reset();
        invalidate();
    }

    private float getScale() {
        mMatrix.getValues(mValues);
        // Only the X scale is read; onScale always scales X and Y by the same factor, so the two
        // are equal.
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed in or with several fingers down, the parent may not intercept, so drags
            // pan the image; at 1x a one-finger swipe still reaches the parent.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // At 1x the image already fits the view, so a drag has nothing to pan.
        if (getScale() > 1f) {
            mMatrix.postTranslate(dx, dy);
            checkBounds();
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Clamps the result to 1..3. At scale 2.5 a factor of 1.5 gives 3.75, which is clamped to
        // 3, so the matrix is scaled by 3/2.5 = 1.2 around the focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * scaleFactor));
        mMatrix.postScale(target / scale, target / scale, focusX, focusY);
        checkBounds();
    }

    @Override
    public void onScaleEnd() {
    }

    /**
     * Maps the fitted image rectangle through the matrix, then shifts it so a side smaller than
     * the view is centred and a larger side leaves no gap at either edge.
     */
    private void checkBounds() {
        float w = getWidth();
        float h = getHeight();
        mRect.set(0, 0, w, h);
        if (mImageWidth > 0 && mImageHeight > 0) {
            // Same fit as FIT_CENTER. A 2000x1000 image in a 1000x1000 view gets fit 0.5, so its
            // 1000x500 rectangle is inset by 250 at top and bottom.
            float fit = Math.min(w / mImageWidth, h / mImageHeight);
            mRect.inset((w - mImageWidth * fit) / 2, (h - mImageHeight * fit) / 2);
        }
        mMatrix.mapRect(mRect);
        // Narrower than the view means centring; otherwise the edge that opened a gap is pulled
        // back, so a left edge at 30 shifts by -30.
        float dx = mRect.width() <= w ? w / 2 - mRect.centerX() : mRect.left > 0 ? -mRect.left : mRect.right < w ? w - mRect.right : 0;
        float dy = mRect.height() <= h ? h / 2 - mRect.centerY() : mRect.top > 0 ? -mRect.top : mRect.bottom < h ? h - mRect.bottom : 0;
        mMatrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // The matrix is applied before the base draw, so zoom and pan affect everything it draws;
        // restoring the canvas keeps the matrix out of later drawing.
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
