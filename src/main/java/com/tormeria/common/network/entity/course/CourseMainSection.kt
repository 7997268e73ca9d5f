package com.tormeria.common.network.entity.course

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * A course as the course lists show it (recommended, hot, preferred, by type): its pictures, burn,
 * length and level, counts, and its vip/free/new marks (1 when set). sourceType 1 is a single
 * video course. In a sectioned list, itemType 0 is a section title (sectionName), 1 a course.
 */
class CourseMainSection(
    var id: Int = 0,
    var name: String = "",
    var sourceType: Int = 0,
    var recommendImg: String = "",
    var hitImg: String = "",
    var outsideImg: String = "",
    var suggestImg: String = "",
    var kcal: Int = 0,
    var min: Int = 0,
    var grade: Int = 0,
    var num: Int = 0,
    var likeNum: Int = 0,
    var commentNum: Int = 0,
    var shareNum: Int = 0,
    var isVip: Int = 0,
    var isFree: Int = 0,
    var isNew: Int = 0,
    var isRunCourse: Int = 0,
    var sectionName: String = "",
    var type: Int = 0,
    override var itemType: Int = 1
) : MultiItemEntity, Serializable
