/*
 * Fragment base that only inherits RxLifecycle's RxFragment, adding nothing.
 */
package com.galvitor.leliang.base;

import com.trello.rxlifecycle2.components.support.RxFragment;

public class BaseFragment extends RxFragment{
}
