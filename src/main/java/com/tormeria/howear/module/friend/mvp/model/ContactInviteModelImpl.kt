package com.tormeria.howear.module.friend.mvp.model

import android.content.ContentResolver
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract

import com.tormeria.howear.biz.SingleThreadBiz
import com.tormeria.common.network.entity.friend.ContactInviteUserListBean
import com.tormeria.common.network.entity.friend.RegisterUserEntity
import com.tormeria.howear.model.entity.family.RegisteredUserResponseEntity
import com.tormeria.howear.module.friend.mvp.contract.ContactInviteContract
import com.tormeria.common.work.FriendTypeCastTool
import com.tormeria.howear.net.FriendNet
import com.tormeria.howear.net.GlobalHttpCallBack

import leo.work.support.base.application.BaseApplication

class ContactInviteModelImpl : ContactInviteContract.Model {

    /**
     * Posts the contact query result back to the main thread, because the query runs on
     * SingleThreadBiz.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getContactInviteList(result: (List<ContactInviteUserListBean>) -> Unit) {

        // 1 query local contact list
        val context = BaseApplication.getContext()
        queryLocalContactList(context) {
            // 2 query registered account by phone num list
            val phoneStringList = jointAllPhoneString(it)

            // Each contact's phone comes from the contacts query, so this request starts only
            // after that query has finished.
            performQueryRegisteredAccount(phoneStringList) { registerUserList ->

                // 3 process contacts user list after request done
                val finalList = processContactsUserListData(it, registerUserList)

                // 4 callback result
                result(finalList)
            }

        }
    }

    private fun queryLocalContactList(context: Context, result: (MutableList<ContactInviteUserListBean>) -> Unit) {
        SingleThreadBiz.getInstance().execute {
            val contactsList = performQueryLocalContactsList(context)
            mHandler.post { result(contactsList) }
        }
    }

    private fun performQueryLocalContactsList(context: Context): MutableList<ContactInviteUserListBean> {
        val contactsList = mutableListOf<ContactInviteUserListBean>()
        // contact raw uri
        val contentResolver: ContentResolver = context.contentResolver
        // Each contact row triggers its own phone query in obtainFirstPhoneString, so the cost
        // grows with the contact count.
        val contactCursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
        contactCursor?.apply {
            while (moveToNext()) {
                // contact unique id
                val contactId = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID))
                // contact name
                val contactName = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                // find the first phone number by contactId
                val contactPhoneNumber = obtainFirstPhoneString(context, contactId)

                // Contacts without a non-empty number are dropped and never reach the server
                // lookup.
                if (!contactPhoneNumber.isNullOrEmpty()) {
                    // A contact id that isn't numeric becomes -1.
                    val contactBean = ContactInviteUserListBean(contactId.toLongOrNull() ?: -1, nickName = contactName, phone = contactPhoneNumber)
                    contactsList.add(contactBean)
                }
            }
            close()
        }
        return contactsList
    }


    /**
     * find the first phone number by contactID
     */
    private fun obtainFirstPhoneString(context: Context, contactId: String): String? {
        val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        val phoneCursor = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                null,
                null
        )
        var phoneString: String? = null
        phoneCursor?.apply {
            while (moveToNext()) {
                val contactPhoneNumber = getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                if (!contactPhoneNumber.isNullOrEmpty()) {
                    // Spaces and dashes are stripped so the number can match server phones by
                    // exact string comparison, e.g. "138 0013-8000" becomes "13800138000".
                    phoneString = contactPhoneNumber.replace(" ", "").replace("-", "")
                    // Only the first non-empty number is used; a contact's other numbers are never
                    // looked up.
                    break
                }
            }
            close()
        }
        return phoneString
    }


    private fun jointAllPhoneString(originList: MutableList<ContactInviteUserListBean>): MutableList<String> {
        val phoneStringList = mutableListOf<String>()
        originList.forEach { bean ->
            if (bean.phone.isNotEmpty()) {
                // Order follows contactsList, and a number shared by several contacts is sent more
                // than once.
                phoneStringList.add(bean.phone)
            }
        }
        return phoneStringList
    }


    private fun performQueryRegisteredAccount(phoneStringList: MutableList<String>, httpResult: (result: MutableList<RegisterUserEntity>?) -> Unit) {
        FriendNet.queryRegisteredUserList(phoneStringList, object : GlobalHttpCallBack<RegisteredUserResponseEntity> {
            override fun onResponse(responseEntity: RegisteredUserResponseEntity) {
                val userListEntity = responseEntity.data
                httpResult(userListEntity?.toMutableList())
            }

            override fun onError(exception: Exception) {
                // Passing null still returns the contact list, with no contact marked as
                // registered.
                httpResult(null)
            }
        })
    }


    private fun processContactsUserListData(contactsList: MutableList<ContactInviteUserListBean>, registerUserList: MutableList<RegisterUserEntity>?): List<ContactInviteUserListBean> {
        // step 1 ,find out the local contacts user who already registered and user who not
        performUpdateContactsUserDataWhenRegistered(contactsList, registerUserList)

        // final return sorted list
        return contactsList.sorted()
    }

    /**
     * find out the local contacts user who already registered and user who not
     */
    private fun performUpdateContactsUserDataWhenRegistered(contactsList: MutableList<ContactInviteUserListBean>, registerUserList: MutableList<RegisterUserEntity>?) {
        // when status file data is null, the local contacts user list full of not yet registered user
        // now show all of the local contacts user on the list
        val friendHomeBean = FriendTypeCastTool.friendHomeBean
        val circleFriendUserList = friendHomeBean?.userInfos

        if (registerUserList.isNullOrEmpty()) {
            // With no registered users, every contact keeps the state it was created with.
            return
        }

        contactsList.forEach { contact ->
            // registered phone number
            val registeredPhone = contact.phone

            // find it from the registered user list , if it's null means the contact user not yet registered
            val itemRegisterUserEntity = registerUserList.firstOrNull {
                // Exact match, so a number stored with a country prefix or other symbols won't
                // match.
                it.phone == registeredPhone
            }
            if (itemRegisterUserEntity != null) {

                // check whether the registered user is already in the friend list
                val isAlreadyFriendWithWatch = circleFriendUserList?.firstOrNull {
                    it.userId == itemRegisterUserEntity.userId
                } != null

                // set status: 2 = already a friend, 1 = registered
                contact.state = if (isAlreadyFriendWithWatch) 2 else 1

                // contact registered account user id
                contact.registerUserId = itemRegisterUserEntity.userId

                // contact user avatar
                contact.avatar = itemRegisterUserEntity.avatar ?: ""

                // contact user nick name
                contact.nickName = itemRegisterUserEntity.nickname ?: ""

            }
        }
    }
}
