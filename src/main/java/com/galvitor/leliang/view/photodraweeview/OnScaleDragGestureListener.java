package com.galvitor.leliang.view.photodraweeview;

/**
 * IScaleDragGestureListener
 */
public interface OnScaleDragGestureListener {

  /**
   * Callback when someone performs a drag gesture.
   *
   * @param dx The change of the coordinates in the x-direction
   * @param dy The change of the coordinates in the y-direction
   */
  void onDrag(float dx, float dy);

  /**
   * Callback when someone flings across the screen.
   *
   * @param startX
   * @param startY
   * @param velocityX
   * @param velocityY
   */
  void onFling(float startX, float startY, float velocityX, float velocityY);

  /**
   * Callback when a Scale happens.
   *
   * @param scaleFactor
   * @param focusX
   * @param focusY
   */
  void onScale(float scaleFactor, float focusX, float focusY);

  void onScaleEnd();
}
