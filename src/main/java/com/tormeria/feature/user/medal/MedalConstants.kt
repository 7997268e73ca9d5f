/*
 * Holds the "MedalListBean" intent key, the same literal MedalActivity passes to
 * MedalDetailActivity.
 */
package com.tormeria.feature.user.medal

object MedalConstants {


    const val MEDAL_LIST_BEAN = "MedalListBean"


}
