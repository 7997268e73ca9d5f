/*
 * Callback for action-button taps in a contact-invite row, receiving the position and the bean.
 */
package com.tormeria.howear.module.friend.adapter

import com.tormeria.common.network.entity.friend.ContactInviteUserListBean

interface OnContactsInviteListClickListener {
    fun onContactInviteListItem(position: Int, itemBean: ContactInviteUserListBean)
}
