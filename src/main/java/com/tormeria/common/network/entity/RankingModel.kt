package com.tormeria.common.network.entity

import java.io.Serializable

/**
 * One page of the step ranking: the user's own row (myRanking, its first item) and the global
 * rows of this page. The ranking screen keeps each page in a file, hence Serializable.
 */
data class RankingModel(
    var myRanking: List<ListBean>? = null,
    var globalRanking: List<ListBean>? = null
) : Serializable {

    /**
     * One row: the place, the user and their steps, and the likes (isPraise is 1 when this user
     * has liked the row; isMember is 1 for a member). area is the picture of the user's flag.
     */
    data class ListBean(
        var userId: Long = 0,
        var rankingNumber: Int = 0,
        var avatar: String = "",
        var nickName: String = "",
        var area: String = "",
        var stepCount: Int = 0,
        var praiseCount: Int = 0,
        @get:JvmName("getIsPraise") @set:JvmName("setIsPraise")
        var isPraise: Int = 0,
        @get:JvmName("getIsMember") @set:JvmName("setIsMember")
        var isMember: Int = 0
    ) : Serializable
}
