// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry): the speech
// engine is not rebuilt; a synthesizer that is ready at once and speaks nothing, finishing each text.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    @Override
    public String toString() {
        return "SpeechError(" + errorCode + "): " + getMessage();
    }
}
