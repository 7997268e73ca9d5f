/*
 * Builds the invite list from the device address book: it reads each contact with its first
 * non-empty phone number, sends all those numbers to the friend API to find registered users, and
 * marks each match as registered or already a friend. getContactInviteList runs the steps in
 * order: local query, phone list, remote lookup. The sorted result is published through
 * contactListData. Matching is by exact phone string, so the local form with spaces and hyphens
 * removed must agree with the server's.
 */
package com.tormeria.feature.friend.viewmodel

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
     * Emits one merged, sorted list per getContactInviteList call, whether the lookup succeeds or
     * fails; postValue lets it be set from a background thread.
     */
    val contactListData = MutableLiveData<MutableList<ContactInviteUserListBean>>()


    fun getContactInviteList() {
        // The local contacts must be read before the phone list is built and the request sent,
        // because query merges the response back into that same list.
        launchIO {
            val contactUserList = performQueryLocalContactsList()
            val contactJoint = jointAllPhoneString(contactUserList)
            query(contactUserList, contactJoint)
        }
    }


    private fun query(contactsList: MutableList<ContactInviteUserListBean>, contactPhoneList: MutableList<String>) {
        launchOnlyResult(
            {
                RetrofitManager.instance.apiFriend.queryRegisteredUserList(contactPhoneList)
            },
            {

                contactListData.postValue(processContactsUserListData(contactsList, it))
            },
            {

                LogUtils.e(TAG, "${it.code}:${it.errMsg}")
                // On failure the contacts are still published, with no registration fields filled
                // in.
                contactListData.postValue(processContactsUserListData(contactsList, null))
            })
    }


    /**
     * 处理本地联系人和通讯录返回的用户信息
     */
    private fun processContactsUserListData(
        contactsList: MutableList<ContactInviteUserListBean>,
        registerUserList: MutableList<RegisterUserEntity>?
    ): MutableList<ContactInviteUserListBean> {
        // The current friend list comes from shared state in FriendTypeCastTool; when it is null,
        // every registered contact gets state 1.
        val friendHomeBean = FriendTypeCastTool.friendHomeBean

        val mFriendList = friendHomeBean?.userInfos

        if (!registerUserList.isNullOrEmpty()) {
            contactsList.forEach { item ->
                //联系人已经注册
                val firstOrNull = registerUserList.firstOrNull {
                    it.phone == item.phone
                }

                if (firstOrNull != null) {
                    //是否已经是好友
                    val findFriend = mFriendList?.firstOrNull {
                        it.userId == firstOrNull.userId
                    }
                    // 2 means the registered user is already a friend, and 1 means registered but
                    // not yet a friend. Contacts with no match keep their existing state.
                    val state = if (findFriend != null) 2 else 1
                    //已经注册
                    item.registerUserId = firstOrNull.userId
                    item.avatar = firstOrNull.avatar ?: ""
                    item.nickName = firstOrNull.nickname ?: ""
                    item.state = state
                }
            }
            // Items are changed in place, then returned as a new list in the bean's natural order.
            return contactsList.sorted().toMutableList()
        } else {
            return contactsList.sorted().toMutableList()
        }
    }

    /**
     * 获取本地联系人
     */
    private fun performQueryLocalContactsList(): MutableList<ContactInviteUserListBean> {

        val contactUserList = mutableListOf<ContactInviteUserListBean>()

        val resolver = (Utils.getApp().contentResolver) //获取到联系人的ContentResolver
        //查询联系人数据
        val cursor = resolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            null, null, null, null
        )

        if (cursor == null) {
            return contactUserList
        }

        // Each contact row triggers its own phone query. Contacts without a usable number are
        // dropped, so every returned item has a non-empty phone.
        while (cursor.moveToNext()) {
            val contactId: String =
                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID)) //取得联系人ID
            val displayName =
                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
            val phoneString = obtainFirstPhoneString(Utils.getApp(), contactId)

            if (!phoneString.isNullOrEmpty()) {
                // A non-numeric contact id is stored as -1.
                contactUserList.add(
                    ContactInviteUserListBean(
                        contactId = contactId.toLongOrNull() ?: -1,
                        localUserName = displayName,
                        phone = phoneString
                    )
                )
            }
        }

        cursor.close() //关闭游标

        return contactUserList
    }

    private fun obtainFirstPhoneString(context: Context, contactId: String): String? {

        val PHONEProjection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )

        //取该联系人的第一个非空号码
        val phones: Cursor? = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            PHONEProjection,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null
        )

        if (phones == null) {
            return null
        }

        var firstPhone: String? = null
        while (phones.moveToNext()) {
            val phone =
                phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            if (!phone.isNullOrEmpty()) {
                // Only the first non-empty number is kept, with spaces and hyphens removed; for
                // example "555 12-34" becomes "5551234".
                firstPhone = phone.replace(" ", "").replace("-", "")
                break
            }
        }
        phones.close() //关闭游标

        return firstPhone
    }

    /**
     * Collects the phone strings sent to the server in contact order, skipping empty ones.
     */
    private fun jointAllPhoneString(originList: MutableList<ContactInviteUserListBean>): MutableList<String> {
        val phoneList = mutableListOf<String>()
        originList.forEach { item ->
            if (item.phone.isEmpty()) {
                return@forEach
            }
            phoneList.add(item.phone)
        }
        return phoneList
    }


}
