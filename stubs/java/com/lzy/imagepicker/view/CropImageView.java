// Stand-in for jeasonlzy ImagePicker (not served by any registry here): only what the app uses.
package com.lzy.imagepicker.view;

/**
 * Only the crop frame's Style is used; the stand-in picker does not crop.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
