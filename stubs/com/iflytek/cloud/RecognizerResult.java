// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry): the speech
// engine is not rebuilt; a recognizer that takes the audio it is given and recognizes nothing: when
// listening stops it reports that no speech was recognized.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
