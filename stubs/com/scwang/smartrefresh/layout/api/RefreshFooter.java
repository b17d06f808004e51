// Stand-in for SmartRefreshLayout 1.0.5's RefreshFooter (marks the view shown while loading more).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
