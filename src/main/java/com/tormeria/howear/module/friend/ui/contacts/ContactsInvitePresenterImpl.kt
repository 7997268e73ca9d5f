/*
 * Presenter that fetches the contact invite list through ContactInviteModelImpl and passes it to
 * the view, wrapping the request in the view's loading calls.
 */
package com.tormeria.howear.module.friend.ui.contacts

import com.tormeria.howear.module.friend.mvp.contract.ContactInviteContract
import com.tormeria.howear.module.friend.mvp.model.ContactInviteModelImpl
import com.tormeria.howear.remote.base.mvp.BaseModel
import com.tormeria.howear.remote.base.mvp.BasePresentImpl

class ContactsInvitePresenterImpl: BasePresentImpl<ContactInviteContract.View, ContactInviteContract.Model>(), ContactInviteContract.Presenter {

    override fun initModel(model: BaseModel?) {
        // The model argument is ignored; a new ContactInviteModelImpl is created on every call.
        this.mModel = ContactInviteModelImpl()
    }

    override fun getContactInviteFriendList() {

        // If mView.get() returns null, the view calls are skipped instead of made.
        mView.get()?.showLoading()

        mModel.getContactInviteList {
            mView.get()?.hideLoading()

            mView.get()?.getContactInviteFriendListResult(it)
        }
    }
}
