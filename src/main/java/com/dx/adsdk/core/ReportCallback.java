package com.dx.adsdk.core;

import com.dxsdk.Ut;

import app.permission.ResultCallback;

/**
 * Logs the ad server's answer to an event report of a relay or hook.
 */
class ReportCallback implements ResultCallback {
    final Object reporter;

    ReportCallback(Object reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onResult(Object result) {
        Ut.logD(reporter.getClass().getSimpleName() + " event report: " + result);
    }
}
