// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): a place search within a city.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    public String city;
    public boolean cityLimit = true;
    public String keyword;
    public int pageNum;
    public PoiCitySearchOption city(String city) { this.city = city; return this; }
    public PoiCitySearchOption cityLimit(boolean cityLimit) { this.cityLimit = cityLimit; return this; }
    public PoiCitySearchOption keyword(String keyword) { this.keyword = keyword; return this; }
    public PoiCitySearchOption pageNum(int pageNum) { this.pageNum = pageNum; return this; }
}
