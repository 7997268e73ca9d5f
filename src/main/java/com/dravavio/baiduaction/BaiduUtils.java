/*
 * Holds the asset path constants that the wakeup action uses, and an init method that does
 * nothing.
 */
package com.dravavio.baiduaction;

import java.io.File;

class BaiduUtils {
    static final String ASSET_ROOT_PATH ="baidu";
    static final String ASSET_WAKE_UP_BIN_PATH = ASSET_ROOT_PATH + File.separator + "wakeup";
    static void init() {
    }

}
