// Stand-in for the Sifli watch SDK (com.sifli, a vendor SDK no registry here serves). The watch is a
// device and is not rebuilt: no device answers, so every exchange reports failure the way the SDK
// reports it. Written from the app's calls.
package com.sifli.siflireadersdk.reader;

import com.sifli.siflireadersdk.error.SFError;
import com.sifli.siflireadersdk.result.SFReaderResult;

public interface SFReaderManagerCallback {
    void onManagerStatusChanged(int status);

    void onProgress(long currentBytes, long totalBytes);

    void onComplete(boolean success, SFReaderResult result, SFError error);
}
