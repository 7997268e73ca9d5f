/*
 * Declares the contact-invite screen's MVP contract: a presenter request, a model that hands back
 * the list through a callback rather than a return value, and a view that receives the list and
 * loading toggles.
 */
package com.tormeria.howear.module.friend.mvp.contract

import com.tormeria.common.network.entity.friend.ContactInviteUserListBean
import com.tormeria.howear.remote.base.mvp.BaseModel
import com.tormeria.howear.remote.base.mvp.BasePresenter
import com.tormeria.howear.remote.base.mvp.BaseView

interface ContactInviteContract {

    interface View : BaseView {

        fun getContactInviteFriendListResult(list: List<ContactInviteUserListBean>)

        fun showLoading()

        fun hideLoading()

    }


    interface Model : BaseModel {

        /**
         * The list arrives through result, not a return value, so callers must handle it
         * asynchronously.
         */
        fun getContactInviteList(result: (List<ContactInviteUserListBean>) -> Unit)

    }


    interface Presenter : BasePresenter<View> {

        fun getContactInviteFriendList()

    }

}
