// Part of the map search replacement: the outcome every search result carries.
package com.baidu.mapapi.search.core;

public class SearchResult {

    /**
     * The SDK defines more error codes; only these two occur here.
     */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
