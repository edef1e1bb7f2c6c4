// Stand-in for jeasonlzy ImagePicker (not served by any registry here): only what the app uses.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image file. */
public class ImageItem implements Serializable {

    public String name;
    public String path;
    public long size;
    public long addTime;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
