/*
 * One tab configuration entry; id defaults to -1, and createTime, updateTime, img and pageUrl
 * default to null.
 */
package com.tormeria.common.tabconfig

data class XtabConfigBeanItem(
    val id: Int = -1, val delStatus: Int, val tabName: String, val orderNum: Int,
    val defaultFlag: Int, val createTime: String? = null, val updateTime: String? = null,
    val img: String? = null,val pageUrl: String? = null
)
