// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the language of the map labels.
package com.baidu.mapapi.map;

public enum MapLanguage { CHINESE, ENGLISH }
