// Stand-in for the DUI speech synthesizer adapter (its engine is not in the tree or any registry):
// the engine is not rebuilt; see AbsentTtsEngine.
package com.dravavio.voice.component.dui;

import com.dravavio.voice.component.AbsentTtsEngine;

public class DuiTts extends AbsentTtsEngine {

    private static final DuiTts INSTANCE = new DuiTts();

    private DuiTts() {
        super("DUI speech synthesizer");
    }

    public static DuiTts getInstance() {
        return INSTANCE;
    }
}
