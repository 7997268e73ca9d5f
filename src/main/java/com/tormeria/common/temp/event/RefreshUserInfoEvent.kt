package com.tormeria.common.temp.event

/** Posted on EventBus when the stored user changed (type 1: the profile), for the screens to show it again. */
class RefreshUserInfoEvent(val type: Int)
