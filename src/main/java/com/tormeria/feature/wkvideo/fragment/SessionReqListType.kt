/*
 * Gson TypeToken capturing the full MutableList<SessionReq> type for deserialization.
 */
package com.tormeria.feature.wkvideo.fragment

import com.google.gson.reflect.TypeToken
import com.tormeria.feature.wkvideo.bean.SessionReq

private class SessionReqListType : TypeToken<MutableList<SessionReq>>()
