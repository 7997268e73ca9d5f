// Stand-in for the USC speech recognizer adapter (its engine is not in the tree or any registry):
// the engine is not rebuilt; see AbsentAsrEngine.
package com.dravavio.voice.component.d;

import com.dravavio.voice.component.AbsentAsrEngine;

public class UscAsrEngine extends AbsentAsrEngine {

    private static final UscAsrEngine INSTANCE = new UscAsrEngine();

    private UscAsrEngine() {
        super("USC speech recognizer");
    }

    public static UscAsrEngine getInstance() {
        return INSTANCE;
    }
}
