// Stand-in for the Baidu speech recognizer adapter (its engine is not in the tree or any registry):
// the engine is not rebuilt; see AbsentAsrEngine.
package com.dravavio.voice.component.baidu;

import com.dravavio.voice.component.AbsentAsrEngine;

public class BaiduAsrImpl extends AbsentAsrEngine {

    private static final BaiduAsrImpl INSTANCE = new BaiduAsrImpl();

    private BaiduAsrImpl() {
        super("Baidu speech recognizer");
    }

    public static BaiduAsrImpl getInstance() {
        return INSTANCE;
    }
}
