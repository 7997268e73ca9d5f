// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the outcome of a search: its error and status.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;
    public int status;
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, ST_EN_TOO_NEAR }
}
