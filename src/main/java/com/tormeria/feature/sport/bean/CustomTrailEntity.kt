package com.tormeria.feature.sport.bean

/**
 * The track share's saved choices (CustomTrailManager keeps it as JSON): map style, line style,
 * line colour and the music file ("null" for none).
 */
data class CustomTrailEntity(
    var mapType: Int = 0,
    var trailType: Int = 0,
    var trailColorStr: String = "#1EC972",
    var musicUrl: String = ""
)
