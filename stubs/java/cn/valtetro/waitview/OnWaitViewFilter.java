// Stand-in for the WaitView library's missing classes (its R and SimpleOnWaitViewFilter are in src/main/java).
package cn.valtetro.waitview;

import android.view.View;

public interface OnWaitViewFilter {
    FilterType onFilter(View view);
}
