// Stand-in for the Umeng common SDK (com.umeng, not served by any registry): the vendor's analytics
// service is not rebuilt; written from the app's calls.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
