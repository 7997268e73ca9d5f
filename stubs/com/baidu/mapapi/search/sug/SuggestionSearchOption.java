// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the words (and city) to suggest places for.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    public String keyword;
    public String city;
    public boolean cityLimit;
    public SuggestionSearchOption keyword(String keyword) { this.keyword = keyword; return this; }
    public SuggestionSearchOption city(String city) { this.city = city; return this; }
    public SuggestionSearchOption citylimit(boolean limit) { this.cityLimit = limit; return this; }
}
