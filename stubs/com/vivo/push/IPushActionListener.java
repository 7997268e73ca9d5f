// Stand-in for the vivo push SDK (com.vivo.push, not served by any registry): push services are not
// rebuilt, so push is unsupported and no id arrives; written from the app's calls.
package com.vivo.push;

public interface IPushActionListener {
    /** 0 when the action succeeded, else an error code. */
    void onStateChanged(int state);
}
