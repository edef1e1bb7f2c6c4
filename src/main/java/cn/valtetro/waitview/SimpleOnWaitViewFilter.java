/*
 * Sorts a view into a FilterType, testing in order: a null or not VISIBLE view and an instance of
 * plain View itself are Ignored, any ViewGroup is Childs, and every other view is WaitView.
 */
package cn.valtetro.waitview;

import android.view.View;
import android.view.ViewGroup;

public class SimpleOnWaitViewFilter implements OnWaitViewFilter {

    @Override
    public FilterType onFilter(View view) {
        /*是否要告诉我谁是等待的View*/
        /*不显示的、没有功能的都不算*/
        if (view ==null) {
            return FilterType.Ignored;
        }
        if (View.VISIBLE != view.getVisibility()) {
            return FilterType.Ignored;
        }

        /*本身无功能*/
        if (View.class.equals(view.getClass())) {
            return FilterType.Ignored;
        }

        /*容器可能没有功能*/
        if (view instanceof ViewGroup) {
            return FilterType.Childs;
        }

        return FilterType.WaitView;
    }

}
