/*
 * Wraps a DeviceIdentityIndex as a (String) -> String function; each call returns
 * receiver.resolve(identity).
 */
package com.dortelor.clouddiag.manager

internal class OtaManagerDeviceIdResolver(
    private val receiver: DeviceIdentityIndex,
) : (String) -> String {
    override fun invoke(identity: String): String {
        return receiver.resolve(identity)
    }
}
