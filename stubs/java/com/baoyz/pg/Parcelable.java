// Stand-in for ParcelableGenerator (not served by any registry here): the annotation the app's beans carry.
package com.baoyz.pg;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a bean whose X$$Parcelable subclass is kept in the tree (no processor runs).
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parcelable {
}
