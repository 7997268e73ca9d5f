/*
 * Holds the full generic type List<SessionReq> for Gson, which erasure would otherwise lose.
 */
package com.tormeria.feature.wkvideo.livecut

import com.google.gson.reflect.TypeToken
import com.tormeria.feature.wkvideo.bean.SessionReq

private class SessionReqListTypeToken : TypeToken<List<SessionReq>>()
