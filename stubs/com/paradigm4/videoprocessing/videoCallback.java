// Stand-in for the paradigm4 video-processing SDK (com.paradigm4.videoprocessing, a native video
// stabilizer not served by any registry; an engine, not rebuilt): the callback its stabilizer reports to.
// Written from the app's calls.
package com.paradigm4.videoprocessing;

public interface videoCallback {
    void onSuccess();

    void onError(Exception error);
}
