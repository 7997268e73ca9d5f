/*
 * Each registered device id gets aliases made from its own id, from any ids it was renamed from,
 * and from its board serial. A lookup succeeds only when exactly one device owns the first alias
 * that matches. Mutators rebuild a device's aliases after changing its id or serial, which keeps
 * the two serial maps and the two alias maps in step. Every public method is synchronized on the
 * instance.
 */
package com.dortelor.clouddiag.manager

/**
 * Owns the registered DeviceId to boardSn mapping and the reverse alias index.
 */
internal class DeviceIdentityIndex {
    private val registeredDeviceIds = LinkedHashSet<String>()
    private val boardSnByDeviceId = LinkedHashMap<String, String>()
    private val deviceIdByBoardSn = LinkedHashMap<String, String>()
    /**
     * Maps an alias to the devices that own it. With more than one owner the alias is ambiguous,
     * and resolveOrNull returns null for it.
     */
    private val deviceIdsByAlias = LinkedHashMap<IdentityAlias, MutableSet<String>>()
    /**
     * Reverse of deviceIdsByAlias, so removeAliases can drop exactly the aliases one device added.
     */
    private val aliasesByDeviceId = LinkedHashMap<String, MutableSet<IdentityAlias>>()
    /**
     * Keeps the ids a device was renamed from, so a lookup by an old id still reaches it. Chained
     * renames add up: A to B to C keeps both A and B.
     */
    private val previousDeviceIds = LinkedHashMap<String, MutableSet<String>>()

    @Synchronized
    fun rememberDevice(deviceId: String): Boolean {
        if (deviceId.isBlank()) return false
        val changed = registeredDeviceIds.add(deviceId)
        refreshAliases(deviceId)
        return changed
    }

    @Synchronized
    fun remember(deviceId: String, boardSn: String): Boolean {
        if (deviceId.isBlank() || boardSn.isBlank()) return false

        val changed = registeredDeviceIds.add(deviceId)
        // Moving a device to a new serial frees the old serial only if that serial still points
        // back to this device.
        val previousBoardSn = boardSnByDeviceId.put(deviceId, boardSn)
        if (!previousBoardSn.isNullOrBlank() && previousBoardSn != boardSn) {
            if (deviceIdByBoardSn[previousBoardSn] == deviceId) {
                deviceIdByBoardSn.remove(previousBoardSn)
            }
        }

        // Taking a serial that another device holds removes it from that device and rebuilds that
        // device's aliases, so each serial has one owner.
        val previousOwner = deviceIdByBoardSn.put(boardSn, deviceId)
        if (!previousOwner.isNullOrBlank() && previousOwner != deviceId) {
            if (boardSnByDeviceId[previousOwner] == boardSn) {
                boardSnByDeviceId.remove(previousOwner)
            }
            refreshAliases(previousOwner)
        }

        refreshAliases(deviceId)
        // Returns true for a new registration, a changed serial or a serial taken from another
        // device. Remembering the same pair again returns false.
        return changed || previousBoardSn != boardSn || previousOwner != deviceId
    }

    @Synchronized
    fun resolveOrNull(identity: String): String? = matchingDeviceIds(identity).singleOrNull()

    @Synchronized
    fun resolve(identity: String): String = resolveOrNull(identity) ?: identity

    @Synchronized
    fun resolveFirst(candidates: Iterable<String>): String? {
        for (candidate in candidates) {
            val matches = matchingDeviceIds(candidate)
            if (matches.isNotEmpty()) return matches.singleOrNull()
        }
        return null
    }

    @Synchronized
    fun rename(oldDeviceId: String, newDeviceId: String): String? {
        if (oldDeviceId == newDeviceId) return boardSnByDeviceId[oldDeviceId]
        require(newDeviceId.isNotBlank()) { "newDeviceId must not be blank" }
        require(!registeredDeviceIds.contains(newDeviceId)) {
            "Cannot rename to another registered device"
        }
        // The new id may only hit aliases the renamed device already owns, for example a case
        // variant of its own old id.
        require(matchingDeviceIds(newDeviceId).all { it == oldDeviceId }) {
            "Cannot rename to another device's alias"
        }

        // Read before remove, because remove deletes the old id's history.
        val retainedPreviousIds = (previousDeviceIds[oldDeviceId].orEmpty() + oldDeviceId).toMutableSet()
        val previousBoardSn = remove(oldDeviceId)
        previousDeviceIds[newDeviceId] = retainedPreviousIds
        rememberDevice(newDeviceId)
        // Passing the serial back through remember also rebuilds the new id's aliases with the
        // serial included.
        previousBoardSn?.takeIf { it.isNotBlank() }?.let { remember(newDeviceId, it) }
        return previousBoardSn
    }

    @Synchronized
    fun forgetBoardInfo(deviceId: String): String? {
        // The device stays registered; only its serial and the aliases from it are dropped.
        val boardSn = boardSnByDeviceId.remove(deviceId)
        if (!boardSn.isNullOrBlank() && deviceIdByBoardSn[boardSn] == deviceId) {
            deviceIdByBoardSn.remove(boardSn)
        }
        refreshAliases(deviceId)
        return boardSn
    }

    @Synchronized
    fun remove(deviceId: String): String? {
        registeredDeviceIds.remove(deviceId)
        val boardSn = boardSnByDeviceId.remove(deviceId)
        if (!boardSn.isNullOrBlank() && deviceIdByBoardSn[boardSn] == deviceId) {
            deviceIdByBoardSn.remove(boardSn)
        }

        removeAliases(deviceId)
        previousDeviceIds.remove(deviceId)
        return boardSn
    }

    @Synchronized
    fun clear() {
        registeredDeviceIds.clear()
        boardSnByDeviceId.clear()
        deviceIdByBoardSn.clear()
        deviceIdsByAlias.clear()
        aliasesByDeviceId.clear()
        previousDeviceIds.clear()
    }

    /**
     * Tries aliases in the order identityAliases gives them and stops at the first one with any
     * owner. So an exact hit on one device hides a looser match on another device.
     */
    private fun matchingDeviceIds(identity: String): Set<String> =
        identityAliases(identity)
            .firstNotNullOfOrNull { alias ->
                deviceIdsByAlias[alias]?.takeIf { it.isNotEmpty() }
            }
            ?.toSet()
            ?: emptySet()

    private fun refreshAliases(deviceId: String) {
        removeAliases(deviceId)
        // An unregistered id is left with no aliases at all.
        if (!registeredDeviceIds.contains(deviceId)) return

        val aliases = LinkedHashSet<IdentityAlias>()
        aliases += identityAliases(deviceId)
        previousDeviceIds[deviceId].orEmpty().forEach { previous ->
            aliases += identityAliases(previous)
        }

        boardSnByDeviceId[deviceId]?.let { boardSn -> aliases += identityAliases(boardSn) }
        aliases.forEach { alias ->
            deviceIdsByAlias.getOrPut(alias) { LinkedHashSet() }.add(deviceId)
        }
        aliasesByDeviceId[deviceId] = aliases
    }

    private fun removeAliases(deviceId: String) {
        val aliases = aliasesByDeviceId.remove(deviceId) ?: return
        aliases.forEach { alias ->
            val owners = deviceIdsByAlias[alias] ?: return@forEach
            owners.remove(deviceId)
            // Drops empty owner sets, so aliases of removed devices do not stay in the map.
            if (owners.isEmpty()) {
                deviceIdsByAlias.remove(alias)
            }
        }
    }
}
