// Stand-in for the JPush Android SDK (cn.jpush.android, not served by any registry): push services are
// not rebuilt, so there is no registration id and nothing arrives; written from the app's calls.
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
