package com.tormeria.common.network.entity.opts

/**
 * Every string except countryCodeStr may be null and must be checked before use. As a data class,
 * equality and hashCode compare all twenty-two fields.
 */
data class AdInfo(
  val id: Int,//id
  val name: String?,//name
  val advertisingPositionId: Int,//advertising position id
  val advertisingPositionName: String?,//advertising position name
  val img: String?,//image
  val platform: Int,//platform
  val jumpType: String?,//jump type
  val jumpInfo: String?,//jump destination
  val extendInfo: String?,//extended data
  val url: String?,//link
  val pageId: Int,//page id
  val screenId: Int,//screen id
  val screenName: String?,//screen name
  val countryCodeStr: String,//country code
  val productId: Int,//product id
  val language: String?,//language
  val languageId: Int,//language id
  val applicableVersion: Int,//Applicable version number
  val obsoleteVersion: Int,//obsolete version number
  val onlineTime: String?,//online time
  val offlineTime: String?,//offline time
  val sort: Int,//sort
)
