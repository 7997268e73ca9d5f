/*
 * Holds one work's fields; the generated data-class equals compares labels by array reference.
 */
package com.tormeria.commponent.module.qiwu

data class NovelWorks(
    var aipioneerUsername: String,
    var workName: String,
    var authorName: String,
    var image: String,
    var intro: String,
    var labels: Array<String>,
    var hot: Int,
    var tip: String
)
