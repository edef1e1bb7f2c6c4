/*
 * Abstract activity base that only inherits RxLifecycle's RxAppCompatActivity.
 */
package com.galvitor.leliang.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivityNoAbs extends RxAppCompatActivity {
}
