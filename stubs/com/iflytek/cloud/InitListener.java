// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry): the speech
// engine is not rebuilt; a synthesizer that is ready at once and speaks nothing, finishing each text.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
