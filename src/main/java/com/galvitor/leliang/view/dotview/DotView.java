/*
 * Declares an empty public class with no fields or methods.
 */
package com.galvitor.leliang.view.dotview;

public class DotView  {
}
