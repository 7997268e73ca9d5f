// Stand-in for the Microsoft speech synthesizer adapter (its engine is not in the tree or any
// registry): the engine is not rebuilt; see AbsentTtsEngine.
package com.dravavio.voice.component.c;

import com.dravavio.voice.component.AbsentTtsEngine;

public class MicrosoftTtsEngine extends AbsentTtsEngine {

    private static final MicrosoftTtsEngine INSTANCE = new MicrosoftTtsEngine();

    private MicrosoftTtsEngine() {
        super("Microsoft speech synthesizer");
    }

    public static MicrosoftTtsEngine getInstance() {
        return INSTANCE;
    }
}
