package com.tormeria.commponent.module.sport

/**
 * One unbroken stretch of a sport's track.
 */
class LocationStatisticsEntity(var statisticsList: MutableList<LocationEntity> = ArrayList())
