/*
 * Wraps a mutable list of ChatNotesBean entries in one holder object.
 */
package com.tormeria.commponent.module.chatGpt.bean

class CacheChatNotes (val list :MutableList<ChatNotesBean>)
