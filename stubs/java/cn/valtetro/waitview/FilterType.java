// Stand-in for the WaitView library's missing classes (its R and SimpleOnWaitViewFilter are in src/main/java).
package cn.valtetro.waitview;

/** What WaitViewController does with a view: skip it, look at its children, or cover it. */
public enum FilterType {
    Ignored, Childs, WaitView
}
