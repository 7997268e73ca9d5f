/*
 * Pairs a file path with a mutable list of tab config items.
 */
package com.tormeria.common.tabconfig

data class XtabConfigBean(val filePath: String, val data: MutableList<XtabConfigBeanItem>)
