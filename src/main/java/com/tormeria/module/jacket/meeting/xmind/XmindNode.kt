/*
 * Immutable tree node that holds a title and its ordered child nodes.
 */
package com.tormeria.module.jacket.meeting.xmind

import java.io.Serializable

data class XmindNode(
    val title: String,
    val children: List<XmindNode> = emptyList()
) : Serializable
