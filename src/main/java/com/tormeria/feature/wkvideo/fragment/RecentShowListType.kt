/*
 * Gson TypeToken capturing the full MutableList<RecentShow> type for deserialization.
 */
package com.tormeria.feature.wkvideo.fragment

import com.google.gson.reflect.TypeToken
import com.tormeria.feature.wkvideo.bean.RecentShow

private class RecentShowListType : TypeToken<MutableList<RecentShow>>()
