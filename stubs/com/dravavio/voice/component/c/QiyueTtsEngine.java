// Stand-in for the Qiyue speech synthesizer adapter (its engine is not in the tree or any
// registry): the engine is not rebuilt; see AbsentTtsEngine.
package com.dravavio.voice.component.c;

import com.dravavio.voice.component.AbsentTtsEngine;

public class QiyueTtsEngine extends AbsentTtsEngine {

    private static final QiyueTtsEngine INSTANCE = new QiyueTtsEngine();

    private QiyueTtsEngine() {
        super("Qiyue speech synthesizer");
    }

    public static QiyueTtsEngine getInstance() {
        return INSTANCE;
    }
}
