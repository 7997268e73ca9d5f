package com.tormeria.common.network.net;

import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.utils.SystemUtils;

/**
 * The system server's calls that screens make statically, each handed to the caller's observer.
 */
public class SysNet {

    /**
     * An agreement's text (code: which agreement), in the phone's language; no type is sent, as the
     * old request did not send one.
     */
    public static void getRegulations(int code, BaseObserver<String> observer) {
        RetrofitManager.getInstance().getApiSystem().getRegulations(String.valueOf(code), SystemUtils.getLanguage().getLanguage(), null)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * The app's download page (a url the share pages put in a QR code), in the phone's language.
     */
    public static void getDownloadQr(BaseObserver<String> observer) {
        RetrofitManager.getInstance().getApiSystem().getDownloadQrCode(SystemUtils.getLanguage().getLanguage())
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }
}
