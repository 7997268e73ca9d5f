/*
 * Serializable bundle of film files, plus a save path and a topic that defaults to TOPIC_WX.
 */
package com.tormeria.module.glasses.bean

import java.io.Serializable

data class GlassesFilmBean(
    val fileBeans: List<GlassesFilmFileBean>
):Serializable {

    var savePath = ""

    var topic:GlassesFilmTopicBean = GlassesFilmTopicBean(
        GlassesFilmTopicBean.TOPIC_WX
    )

}
