// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry): the speech
// engine is not rebuilt; a synthesizer that is ready at once and speaks nothing, finishing each text.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) utility = new SpeechUtility();
        return utility;
    }
}
