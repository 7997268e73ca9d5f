/*
 * Builds the contact invite list. It reads the device contacts and keeps those with a phone
 * number, then asks the friend API which of those numbers belong to registered users. The merged
 * and sorted list is posted to contactListData. getContactInviteList runs the local query, phone
 * collection and network call in order inside launchIO. Both the success and error callbacks of
 * query post a list.
 */
package com.tormeria.howear.module.friend.ui.contacts

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.friend.ContactInviteUserListBean
import com.tormeria.common.network.entity.friend.RegisterUserEntity
import com.tormeria.common.work.FriendTypeCastTool

class ContactsInviteViewModel : BaseViewModel() {

    /**
     * Set through postValue, so the work in this class can update it off the main thread.
     */
    val contactListData = MutableLiveData<List<ContactInviteUserListBean>>()

    fun getContactInviteList() {
        launchIO {
            val simpleContactList = performQueryLocalContactsList()
            val phoneList = jointAllPhoneString(simpleContactList)
            // query receives the full contact list because the response holds only registered
            // users, which are merged back into the local contacts.
            query(simpleContactList, phoneList)
        }
    }

    private fun query(contactsList: MutableList<ContactInviteUserListBean>, phoneList: List<String>) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiFriend().queryRegisteredUserList(phoneList)
            },
            {
                contactListData.postValue(processContactsUserListData(contactsList, it))
            },
            {
                LogUtils.e(TAG, "${it.code}:${it.errMsg}")
                // Passing null sends processing down its empty branch, so the local contacts are
                // still shown, sorted but unmerged.
                contactListData.postValue(processContactsUserListData(contactsList, null))
            }
        )
    }

    private fun processContactsUserListData(contactsList: MutableList<ContactInviteUserListBean>, registerUserList: List<RegisterUserEntity>?): MutableList<ContactInviteUserListBean> {
        val userInfos = FriendTypeCastTool.getFriendHomeBean()?.userInfos
        // With no registration data, contacts keep their default fields and are only sorted.
        if(registerUserList.isNullOrEmpty()){
            return contactsList.sorted().toMutableList()
        }

        for (contactUser in contactsList){
            // Phone strings must match exactly, and the first registered match wins if a number
            // repeats.
            val registerUser = registerUserList.find { it.phone == contactUser.phone }
            registerUser?.let {
                val follow = userInfos?.find { user ->
                    user.userId == registerUser.userId
                }
                // Example: a contact registered as userId 42 that also appears in userInfos gets
                // state 2. If it is registered but not in userInfos, it gets 1. Unregistered
                // contacts keep their existing state.
                val friendState = if (follow != null){
                    2
                }else {
                    1
                }
                contactUser.registerUserId = it.userId
                contactUser.avatar = it.avatar ?: ""
                contactUser.nickName = it.nickname ?: ""
                contactUser.state = friendState
            }
        }
        // The passed-in beans are changed in place before the sorted copy is returned.
        return contactsList.sorted().toMutableList()
    }



    private fun performQueryLocalContactsList(): MutableList<ContactInviteUserListBean> {
        val contactsList = mutableListOf<ContactInviteUserListBean>()

        // A null cursor gives an empty list, and then an empty phone list.
        val cursor = Utils.getApp().contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            null, null, null, null
        ) ?: return contactsList

        while (cursor.moveToNext()) {
            val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))

            // Runs a second provider query for each contact row.
            val phone = obtainFirstPhoneString(Utils.getApp(), contactId)
            if (!phone.isNullOrEmpty()) {
                // An id that is not numeric becomes -1.
                val contactEntity = ContactInviteUserListBean(id = contactId.toLongOrNull() ?: -1, name = name, phone = phone)
                contactsList.add(contactEntity)
            }
        }
        cursor.close()
        return contactsList
    }

    // 获取联系人的电话号码（只返回找到的第一个）
    private fun obtainFirstPhoneString(context: Context, contactId: String): String? {
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
        val phones: Cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
            null, null
        ) ?: return null

        var phoneNumber: String? = null

        // Only spaces and dashes are removed, so characters such as '+' or parentheses stay in the
        // number.
        while (phones.moveToNext()) {
            val number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            // Remove spaces and dashes
            if (!number.isNullOrEmpty()) {
                phoneNumber = number.replace(" ", "").replace("-", "")
                break
            }
        }
        phones.close()
        return phoneNumber
    }

    private fun jointAllPhoneString(originList: MutableList<ContactInviteUserListBean>):List<String>{
        val phoneList = mutableListOf<String>()
        originList.forEach {
            // Every contact from performQueryLocalContactsList already has a non-empty phone, so
            // this check only guards other callers.
            if (it.phone.isNotEmpty()){
                phoneList.add(it.phone)
            }
        }
        return phoneList
    }
}
