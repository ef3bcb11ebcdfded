// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh.layout) RefreshFooter: the view below the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
