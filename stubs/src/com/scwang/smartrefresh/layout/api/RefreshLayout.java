// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh.layout) RefreshLayout interface (the members the app calls).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colour resources; the first is the background of the header and footer. */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
