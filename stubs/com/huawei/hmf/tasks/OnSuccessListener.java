// Stand-in for Huawei Mobile Services (com.huawei, not served by any registry): HMS is not on this
// device, so push never starts; written from the app's calls.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
