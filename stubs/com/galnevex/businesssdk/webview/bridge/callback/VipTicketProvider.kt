// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves; its content service
// cannot be had here): what the SDK's pages ask the host for a member benefit: the host's ticket and the device's details.
package com.galnevex.businesssdk.webview.bridge.callback

interface VipTicketProvider {
    fun getVipTicket(callback: VipTicketCallback)
    fun onVipClaimResult(result: String)
    fun getVipDeviceInfo(callback: VipDeviceInfoCallback)

    interface VipTicketCallback {
        fun onSuccess(ticket: String)
    }

    interface VipDeviceInfoCallback {
        fun onSuccess(json: String)
    }
}
