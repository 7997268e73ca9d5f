package com.tormeria.common.network.entity.ring

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One personal ringtone for the watch, or (layoutType 1) the title row of a group of them, built
 * from the group's id, name, categoryId and typeId. firmwareId is the id the watch knows it by;
 * musicTypeId and musicCategoryId the kind and category it is listed under. feeType 1 is a paid
 * (VIP) ring, priced in dollar; setStatus 1 means it cannot be set; playTimes is in tens of
 * thousands. Rings cut from the phone's own files are localFile, with their filePath. select is
 * the list's own: whether the row is the one picked.
 */
class PersonalRingEntity(
    var id: Long = 0,
    var name: String = "",
    categoryId: Int = 0,
    typeId: Int = 0
) : MultiItemEntity {
    var musicCategoryId: Int = categoryId
    var musicTypeId: Int = typeId
    var layoutType: Int = 0
    var firmwareId: Long = 0
    var singer: String? = null
    var cover: String? = null
    var filePath: String = ""
    var fileSize: Long = 0
    var duration: Int = 0
    var feeType: Int = 0
    var setStatus: Int = 0
    var memberEnable: Int = 0
    var playTimes: Double = 0.0
    var dollar: Double = 0.0

    @JvmField
    var localFile: Boolean = false
    val isLocalFile: Boolean
        get() = localFile

    @JvmField
    var select: Boolean = false
    var isSelect: Boolean
        get() = select
        set(value) {
            select = value
        }

    override val itemType: Int
        get() = layoutType
}

/** One group of the ringtone page: its name, the kind and category it opens, and its rings. */
class PersonalRingGroupEntity(
    var id: Long = 0,
    var name: String = "",
    var categoryId: Int = 0,
    var typeId: Int = 0,
    var list: List<PersonalRingEntity> = emptyList()
)

/** One page of a ringtone category: its rings (data) and the number of pages (total). */
class PersonalRingPage(
    var data: List<PersonalRingEntity>? = null,
    var total: Int = 0
)
