/*
 * Holds a failed request's code and message. Constructing one also runs disCode, which for some
 * codes re-activates or deletes the login, unless the app is in SDK mode or no login manager
 * exists.
 */
package com.dravavio.qiwu.http;

import android.text.TextUtils;

import com.dravavio.qiwu.AppConfig2;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.business.ILoginManager;

public class ApiException {
    

    int code;
    String msg;

    public ApiException(int code) {
        this.code = code;
        disCode(code);
    }

    public ApiException(int code, String msg) {

        // "Canceled" becomes code -31 with a fixed text; any other message with code -30 is
        // replaced by a fixed text.
        if ("Canceled".equals(msg)) {
            code = -31;
            msg = "取消网络请求";
        } else if (code == -30) {
            msg = "未知异常";
        }

        this.code = code;
        this.msg = msg;
        disCode(this.code);
    }

    /**
     * Re-activation attempts, shared by all instances; ResponseCallBack resets this to 0 on each
     * HTTP 200.
     */
    public static int sCount = 0;

    /**
     * 处理特定的code码
     */
    private void disCode(int value) {
        ILoginManager loginManager = (ILoginManager) ModuleManager.getAppService(4);
        String msg = "";

        switch (value) {
            // No break: 10000 sets its message and then also runs the re-activation branch below.
            case 10000:
                msg = "用户未登录";
            case 12003:
            case 30007:

                if  (loginManager != null && !AppConfig2.isSdkMode()) {
                    // The post-increment lets attempts run while the count is 0, 1 and 2, so three
                    // times until the next reset.
                    if (sCount++ < 3) {
                        loginManager.clearActivate();
                        loginManager.activate(null);
                    }
                }
                break;
            case 30001:
            case 30002:
            case 30003:
            case 30005:
            case 30006:
                if (loginManager != null && !AppConfig2.isSdkMode()) {
                    loginManager.deleteLogin();
                }
                break;

            default:
                break;
        }
        this.code = value;
        if (!TextUtils.isEmpty(msg)) {
            this.msg = msg;
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
