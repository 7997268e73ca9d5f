/*
 * Holds the full generic type List<RecentShow> for Gson, which erasure would otherwise lose.
 */
package com.tormeria.feature.wkvideo.livecut

import com.google.gson.reflect.TypeToken
import com.tormeria.feature.wkvideo.bean.RecentShow

private class RecentShowListTypeToken : TypeToken<List<RecentShow>>()
