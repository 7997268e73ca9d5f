package com.jalvozo.magictool.map;

import com.jalvozo.magictool.bean.MapBean;

/**
 * The outcome of the map authorisation.
 */
public interface MapCallback {
    void success(MapBean bean);

    void failure(String msg);
}
