/*
 * Acquires a dump export lease for the given roots and hands it to the caller through a reference.
 * It then collects every root and flattens their files into one list.
 */
package com.dortelor.crashdump

import kotlin.jvm.internal.Ref

internal suspend fun CrashDumpExporter.collectPreflightArtifacts(
    preflightLease: Ref.ObjectRef<TransferLease?>,
    roots: List<String>,
    deviceId: String,
    deviceInfo: DumpDeviceInfo,
    deviceType: CrashDumpDeviceType
): List<DumpArtifactResolution> {
    val reason = "cloud coredump preflight:${roots.joinToString(";")}"
    // getOrThrow throws if the lease is refused; nothing is stored or collected in that case.
    val lease = transferArbiter.acquireDumpExportLease(reason) { onTransferCancel(deviceId) }.getOrThrow()
    // The lease is not released here, so the caller holds it through preflightLease even if
    // collectRoots throws.
    preflightLease.element = lease
    return collectRoots(deviceId, deviceInfo, deviceType, roots).flatMap { it.files }
}
