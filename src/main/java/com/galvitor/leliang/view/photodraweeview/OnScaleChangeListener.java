package com.galvitor.leliang.view.photodraweeview;

/**
 * Callback when the scale changes
 */
public interface OnScaleChangeListener {

    /**
     * A callback to receive the current scale.
     *
     * The image is pinch zoomed or pulled toward its minimum scale(original size),
     * this callback will be called, don't call getScale,
     * because the state of drawee hierarchy is inconsistent at this time
     *
     * @param scaleFactor
     *          the ActualImageScaleX,the ActualImageScaleX=ActualImageWidth/BaseImageWidth, BaseImageWidth=1
     * @param postTranslateX
     *          A delta by which the view's left moved
     * @param postTranslateY
     *          A delta by which the view's top moved
     */
    void onScaleChange(float scaleFactor, float postTranslateX, float postTranslateY);
}
