/*
 * Runs the friend list sync with false as its only argument.
 */
package com.tormeria.module.wechat

import com.tormeria.module.wechat.WechatReplyMgr.syncFriendList

suspend fun checkLoginSyncFriends() {
    syncFriendList(false)
}
