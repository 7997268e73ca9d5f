/*
 * Describes one session as Gson reads it from JSON: its connection times, phone, proxy, worker
 * placement and status. Every field is a nullable String that defaults to null, so a response that
 * omits any key still yields a Session. Callers must null-check each value they use, and must
 * parse the time fields themselves.
 */
package com.tormeria.common.network.entity.whatsapp

import com.google.gson.annotations.SerializedName

data class Session(
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("last_connected_at") val lastConnectedAt: String? = null,
    @SerializedName("last_disconnected_at") val lastDisconnectedAt: String? = null,
    @SerializedName("last_event") val lastEvent: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("proxy") val proxy: String? = null,
    @SerializedName("proxy_address") val proxyAddress: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("wa_jid") val waJid: String? = null,
    @SerializedName("worker") val worker: String? = null,
    @SerializedName("worker_node") val workerNode: String? = null
)
