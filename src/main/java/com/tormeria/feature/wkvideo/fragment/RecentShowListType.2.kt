package com.tormeria.feature.wkvideo.fragment

import com.google.gson.reflect.TypeToken
import com.tormeria.feature.wkvideo.bean.RecentShow

/**
 * 最近展示的数据List类型
 */
internal class RecentShowListType : TypeToken<List<RecentShow>>()
