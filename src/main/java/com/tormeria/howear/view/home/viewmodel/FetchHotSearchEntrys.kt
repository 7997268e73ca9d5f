/*
 * Loads the latest hot-search entry texts from local storage.
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.common.storage.HotSearchEntryDao

suspend fun fetchHotSearchEntrys(): List<String> {
    return HotSearchEntryDao.getHotSearchEntryTextsLatest()
}
