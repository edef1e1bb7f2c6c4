// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry here): only what the app uses.
package com.scwang.smartrefresh.layout.api;

/**
 * The type the listeners receive. The app calls nothing on it.
 */
public interface RefreshLayout {
}
