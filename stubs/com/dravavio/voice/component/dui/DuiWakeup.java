// Stand-in for the DUI wake-up engine adapter (its engine is not in the tree or any registry): the
// engine is not rebuilt; see AbsentWakeupEngine.
package com.dravavio.voice.component.dui;

import com.dravavio.voice.component.AbsentWakeupEngine;

public class DuiWakeup extends AbsentWakeupEngine {

    private static final DuiWakeup INSTANCE = new DuiWakeup();

    private DuiWakeup() {
        super("DUI wake-up engine");
    }

    public static DuiWakeup getInstance() {
        return INSTANCE;
    }
}
