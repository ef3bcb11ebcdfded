// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh.layout) RefreshInternal: what a header or footer view offers the layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    /** The view the layout shows above (header) or below (footer) its content. */
    View getView();

    /** Told on every state change, so the view can show what a release would do. */
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
