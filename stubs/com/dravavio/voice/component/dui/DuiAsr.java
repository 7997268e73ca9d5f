// Stand-in for the DUI speech recognizer adapter (its engine is not in the tree or any registry):
// the engine is not rebuilt; see AbsentAsrEngine.
package com.dravavio.voice.component.dui;

import com.dravavio.voice.component.AbsentAsrEngine;

public class DuiAsr extends AbsentAsrEngine {

    private static final DuiAsr INSTANCE = new DuiAsr();

    private DuiAsr() {
        super("DUI speech recognizer");
    }

    public static DuiAsr getInstance() {
        return INSTANCE;
    }
}
