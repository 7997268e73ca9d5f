// Stand-in for the Sifli watch SDK (com.sifli, a vendor SDK no registry here serves). The watch is a
// device and is not rebuilt: no device answers, so every exchange reports failure the way the SDK
// reports it. Written from the app's calls.
package com.sifli.siflireadersdk.result;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** What a read request gave: the request and the files received. */
public class SFReaderResult {
    private final int requestCommand;
    private final List<File> rcvFiles = new ArrayList<>();

    public SFReaderResult(int requestCommand) {
        this.requestCommand = requestCommand;
    }

    public int getRequestCommand() {
        return requestCommand;
    }

    public List<File> getRcvFiles() {
        return rcvFiles;
    }
}
