package com.tormeria.common.network.entity.sport

/**
 * A music a sport trail video can be shared with: its name, cover and the music file (a URL).
 */
class Music(var musicName: String = "", var cover: String = "", var filePath: String = "")
