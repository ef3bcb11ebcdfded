// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh.layout) RefreshHeader: the view above the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
