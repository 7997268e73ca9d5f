package com.tormeria.common.network.entity.sport

/** A stored sport record of a day or month: the path of its file (on the object store). */
class SportHistoryBean(var filePath: String = "")
