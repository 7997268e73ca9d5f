/*
 * Groups a user's ticket with the user and device ids, mobile, bound device serial, vip flag, app
 * version and source details; every field is required and non-null.
 */
package com.tormeria.common.network.entity.device

data class UserTicketEntity(
    val userId: String,
    val deviceId: String,
    val ticket: String,
    val mobile: String,
    val bindDeviceSn: String,
    val wearfitVip: Int,
    val appVersion: String,
    val sourceChannel: Int,
    val sourceResourcesId: String
)
