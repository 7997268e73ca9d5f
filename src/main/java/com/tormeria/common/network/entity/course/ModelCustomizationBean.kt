package com.tormeria.common.network.entity.course

/** The user's own plan made from a model: its training days (seconds). */
class ModelCustomizationBean(var exerciseTimeList: List<Long>? = null)
