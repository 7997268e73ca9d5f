// Stand-in for the Baidu speech synthesizer adapter (its engine is not in the tree or any
// registry): the engine is not rebuilt; see AbsentTtsEngine.
package com.dravavio.voice.component.baidu;

import com.dravavio.voice.component.AbsentTtsEngine;

public class BaiduTtsImpl extends AbsentTtsEngine {

    private static final BaiduTtsImpl INSTANCE = new BaiduTtsImpl();

    private BaiduTtsImpl() {
        super("Baidu speech synthesizer");
    }

    public static BaiduTtsImpl getInstance() {
        return INSTANCE;
    }
}
