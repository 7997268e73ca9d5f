package com.tormeria.feature.wkvideo.activity

import com.tormeria.common.storage.HotSearchEntryDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 /**
  * 读取热门搜索词
  */
 internal suspend fun searchEntrys(): List<String> =
     withContext(Dispatchers.IO) { HotSearchEntryDao.getHotSearchEntryText() }
