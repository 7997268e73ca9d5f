package com.tormeria.common.network.entity.health

/**
 * A friend's latest health figures as the friend calls return them: ranges of heart rate, blood
 * oxygen, stress, breathing and glucose, blood pressure, with an "unusually" count beside each,
 * the day's steps, distance (km), calories and sleep, and when the friend last used the app
 * (appTime, seconds). A figure the server has not got is null;
 * the friend screens show "--" for it and the watch sync sends 0.
 */
data class HealthUserCalculateDataBean(
    var heartbeatMin: Int? = null,
    var heartbeatMax: Int? = null,
    var heartbeatUnusually: Int? = null,
    var blutdruckDiastolic: Int? = null,
    var blutdruckSystolic: Int? = null,
    var blutdruckUnusually: Int? = null,
    var oxygenMin: Int? = null,
    var oxygenMax: Int? = null,
    var oxygenUnusually: Int? = null,
    var stressMin: Int? = null,
    var stressMax: Int? = null,
    var stressUnusually: Int? = null,
    var breatheMin: Int? = null,
    var breatheMax: Int? = null,
    var breatheUnusually: Int? = null,
    var glucoseMin: Float? = null,
    var glucoseMax: Float? = null,
    var glucoseUnusually: Int? = null,
    var step: Int? = null,
    var distance: Float? = null,
    var kcal: Int? = null,
    var sleepTime: Int? = null,
    var appTime: Long? = null
) : java.io.Serializable
