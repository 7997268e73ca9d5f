package com.tormeria.common.network.entity.opts;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The pop-up ads of each ad place (by its id), when the user last closed one and how long to wait
 * before the next.
 */
public class DialogAdNewModel implements Serializable {
    public Map<String, List<DialogAdModel>> map;
    public long closeDialogTime;
    /** The least time (s) between two pop-ups. */
    public long intervalTime;

    public Map<String, List<DialogAdModel>> getMap() {
        return map;
    }
}
