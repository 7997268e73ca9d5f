// Stand-in for Huawei Mobile Services (com.huawei, not served by any registry): HMS is not on this
// device, so push never starts; written from the app's calls.
package com.huawei.hms.aaid.entity;

public class AAIDResult {
    private final String id;

    public AAIDResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
