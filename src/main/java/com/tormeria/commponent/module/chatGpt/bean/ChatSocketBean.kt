/*
 * Frame sent and received on the chat socket; finish_reason defaults to empty.
 */
package com.tormeria.commponent.module.chatGpt.bean

class ChatSocketBean(
    val id:String,
    val content:String,
    val finish_reason:String = "")
