package com.scwang.smartrefresh.layout.api;

/**
 * Small replacement of the outside library SmartRefreshLayout for this project:
 * the header that a SmartRefreshLayout shows above its content while it is pulled down.
 */
public interface RefreshHeader {
}
