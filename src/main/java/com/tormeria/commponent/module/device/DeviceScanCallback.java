package com.tormeria.commponent.module.device;

/**
 * Told how a device scan goes: each matching device found, the end of the scan, or that it failed
 * (could not start, or found nothing).
 */
public interface DeviceScanCallback {
    void onScanFail();

    void onScanIng(ScanDevice scanDevice);

    void onScanEnd();
}
