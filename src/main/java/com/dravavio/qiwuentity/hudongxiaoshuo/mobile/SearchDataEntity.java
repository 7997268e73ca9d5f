/*
 * Holds one search entry as its search text, displayed text and type. All three are set by the
 * constructor and can be changed through setters.
 */
package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

public class SearchDataEntity {
    private String searchText;
    private String searchShowText;
    private String searchType;

    /**
     * The only constructor takes all three values; there is no no-argument form.
     */
    public SearchDataEntity(String searchText, String searchShowText, String searchType) {
        this.searchText = searchText;
        this.searchShowText = searchShowText;
        this.searchType = searchType;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchShowText() {
        return searchShowText;
    }

    public void setSearchShowText(String searchShowText) {
        this.searchShowText = searchShowText;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    //搜索返回对象中type对应类型
    public class SearchType {
        /**
         * TEXT maps to the key "name", not "text". These compile-time constants are read as
         * SearchDataEntity.SearchType.TEXT without any instance.
         */
        public static final String TEXT = "name";
        public static final String TYPE = "type";

    }

}
