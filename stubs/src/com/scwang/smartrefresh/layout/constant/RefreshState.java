// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh.layout) RefreshState: the states a pull goes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
