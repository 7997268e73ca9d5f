package com.tormeria.feature.wkvideo.fragment

import com.google.gson.reflect.TypeToken
import com.tormeria.feature.wkvideo.bean.SessionReq

/**
 * The anonymous subclass keeps the List<SessionReq> type at runtime so Gson can deserialize it.
 */
internal class SessionReqListType : TypeToken<List<SessionReq>>()
