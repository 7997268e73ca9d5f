/*
 * Shows and edits the contact list kept for the connected device: the list lives in mAdapter, is
 * stored as JSON in the DeviceSettingModel for the connecting MAC, and changes are sent to the
 * device. refreshData loads the list into the adapter. Picking a system contact, deleting, marking
 * SOS and drag-reordering each change mAdapter.data, send the change through NewContactUtil or
 * SetContactUtil, then call updateCacheData to save the JSON. The device-service listener reloads
 * the list on setting changes and closes the screen once the device is no longer connected.
 */
package com.tormeria.feature.device.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.storage.model.DeviceSettingModel
import com.tormeria.common.temp.model.ContactModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_SET_CONTACTS
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.NewContactUtil
import com.tormeria.commponent.module.device.work.SetContactUtil
import com.tormeria.feature.device.R
import com.tormeria.feature.device.adapter.ContactAdapter
import com.tormeria.feature.device.databinding.ActivityContactBinding

class ContactActivity : BaseActivity<BaseViewModel, ActivityContactBinding>() {
    /**
     * Record for the connecting MAC, loaded in refreshData; updateCacheData writes contactJson
     * back into this same object, so refreshData must run first.
     */
    private var deviceSettingModel: DeviceSettingModel? = null
    private val mAdapter: ContactAdapter = ContactAdapter()


    /**
     * Main-thread handler for deferred adapter refreshes; onDestroy clears its pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Upper bound checked by addContact; initData sets it to 200 when DeviceDao.isSupport(162) is
     * true and to 8 otherwise.
     */
    private var maxCount = 8

    private val listener: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_SICHE_SETTING_CHANGE) {
                refreshData()
            } else if (type == EventType.TYPE_DEVICE_STATE) {
                // Any state other than STATE_CONNECTED closes the screen, so edits are only
                // possible while connected.
                if (code != DeviceState.STATE_CONNECTED) {
                    finish()
                }
            }
        }
    }
    /**
     * Receives the contact picked through addContact's ACTION_PICK intent, queries its number and
     * display name, and hands the cursor to handlerCursor, which adds the contact.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                LogUtils.w(TAG, "addContact resultCode not ok code: " + result.resultCode)
                return@registerForActivityResult
            }

            var cursor: Cursor? = null
            try {
                // A failed query leaves cursor null, which the next check handles by logging and
                // returning.
                cursor = contentResolver!!.query(
                    result.data!!.data!!,
                    arrayOf<String>(
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                    ),
                    null,
                    null,
                    null
                )
            } catch (e: Exception) {
            }

            if (cursor == null) {
                LogUtils.w(TAG, "addContact cursor is null")
                return@registerForActivityResult
            }
            // The finally block closes the cursor even when handlerCursor throws.
            try {
                handlerCursor(cursor)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor.close()
            }
        }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                this@ContactActivity.onBackPressed()
            }

            override fun onClickMenu() {
                addContact()
            }
        })
        mAdapter.draggableModule.isDragEnabled = true
        // Child clicks are ignored while a SetContactUtil send is running, so the list is not
        // changed mid-transfer.
        mAdapter.setOnItemChildClickListener { _, view, i ->
            if (SetContactUtil.getInstance().isStart()) return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_del -> {
                    onClickDel(mAdapter.getItem(i))
                }

                R.id.iv_sos -> {
                    onClickSOS(i)
                }
            }
        }
        mAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {

            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
            }

            // Saves the new order first, then sends the whole list to the device.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                updateCacheData(1)
                SetContactUtil.getInstance().start(mAdapter.data, context)
            }
        })
        mBinding.recyclerView.adapter = mAdapter

        mBinding.tvSync.setOnClickListener {
            syncContacts()
        }
    }

    /**
     * The listener is registered before the first load, so a setting change event can also trigger
     * refreshData.
     */
    override fun initData() {
        ServiceManager.getDeviceService().registerListener(
            listener,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_SICHE_SETTING_CHANGE
        )
        refreshData()
        // For example, with 8 contacts and no support for 162, addContact refuses a ninth.
        maxCount = if (DeviceDao.isSupport(162)) 200 else 8
    }

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_CONTACT)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_DEVICE_CONTACT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued notifyDataSetChanged posts so none run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        ServiceManager.getDeviceService().unregisterListener(listener)
    }

    /**
     * Parses contactJson into a mutable list; if no entry is flagged SOS the first one is flagged,
     * though the flag is not saved here.
     */
    private fun refreshData() {
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(
            ServiceManager.getDeviceService().connectingMac
        )
        var list =
            Gson().fromJson<MutableList<ContactModel>>(
                deviceSettingModel!!.contactJson,
                object : TypeToken<MutableList<ContactModel>>() {}.type
            )
        var sos: ContactModel? = null
        for (c in list) {
            if (c.sos) {
                sos = c
                break
            }
        }
        if (sos == null) {
            if (list.isNotEmpty()) {
                list[0].sos = true
            }
        }
        mAdapter.setList(list)
        updateEmptyState()
    }

    private fun updateEmptyState() {
        val isEmpty = mAdapter.data.isEmpty()
        mBinding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mBinding.tvEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Removes the item locally, then sends either a single-contact update with code 2 or the whole
     * remaining list, and saves without completing the first-set task.
     */
    private fun onClickDel(model: ContactModel) {
        mAdapter.remove(model)

        if (DeviceDao.isSupport(162)) {
            NewContactUtil.setRttContact(model, 2)
        } else {
            SetContactUtil.getInstance().start(mAdapter.data)
        }
        updateCacheData(0)
    }

    /**
     * Clears every SOS flag and sets only the tapped one; with three contacts and pos 2, the flags
     * become false, false, true.
     */
    private fun onClickSOS(pos: Int) {
        for (data in mAdapter.data) {
            data.sos = false
        }
        var model = mAdapter.data[pos]
        model.sos = true
        // Posting defers the redraw until the current click callback has returned.
        handler.post { mAdapter.notifyDataSetChanged() }
        // Code 3 is sent for an SOS change, matching 1 for add and 2 for delete.
        if (DeviceDao.isSupport(162)) {
            NewContactUtil.setRttContact(model, 3)
        } else {
            SetContactUtil.getInstance().start(mAdapter.data)
        }
        updateCacheData(1)
    }

    /**
     * Shared save step: it ensures a non-empty list has an SOS contact, writes the list as JSON,
     * and redraws. Type 1 also marks AP_TASK_FIRST_SET_CONTACTS complete; type 0 is used only for
     * deletion.
     */
    private fun updateCacheData(type: Int) {
        var sos: ContactModel? = null
        for (c in mAdapter.data) {
            if (c.sos) {
                sos = c
                break
            }
        }

        if (sos == null) {
            if (mAdapter.data.size > 0) {
                mAdapter.data[0].sos = true
            }
        }

        // The adapter's current list is the source of truth; whatever order or flags it holds are
        // what get saved.
        deviceSettingModel!!.contactJson = Gson().toJson(mAdapter.data)
        DeviceSettingDao.save(deviceSettingModel)
        if (type == 1) {
            ServiceManager.getApService().completeTask(AP_TASK_FIRST_SET_CONTACTS)
        }
        updateEmptyState()
        handler.post { mAdapter.notifyDataSetChanged() }
    }

    /**
     * Only opens the picker when no send is running and the list is below maxCount; READ_CONTACTS
     * must be granted first.
     */
    private fun addContact() {
        if (SetContactUtil.getInstance().isStart()) return
        if (mAdapter.data.size == maxCount) {
            // 超过最大数量
            return
        }
        PermissionsManager.queryPermission(
            object : PermissionsManager.Callback() {
                override fun onGranted() {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
                    // The permission callback may arrive after the screen has closed, so launching
                    // is skipped then.
                    if (!isDestroyed && !isFinishing) {
                        try {
                            launcher.launch(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onDenied() {
                    CommonTipDialog.showPermissionsTip(context, null)
                }
            },
            Manifest.permission.READ_CONTACTS
        )
    }

    /**
     * Only the first row is read; an empty cursor adds nothing.
     */
    private fun handlerCursor(cursor: android.database.Cursor) {
        //判断是否查到数据
        if (!cursor.moveToFirst()) {
            return
        }
        val name: String?
        val number: String?
        val nameFieldColumnIndex: Int = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
        val numberFieldColumnIndex: Int = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
        //得到联系人名称
        name = cursor.getString(nameFieldColumnIndex)
        //得到联系人电话号码
        number = cursor.getString(numberFieldColumnIndex)
        // Duplicates are rejected by exact phone-string match before anything is added or sent.
        if (isExistByContactModels(number!!)) {
            ToastUtils.showToast(resources.getText(com.tormeria.commonui.R.string.contact_is_added))
            return
        }
        var model = ContactModel(name!!, number)
        mAdapter.addData(model)
        // With support for 162, the first contact added is sent as a full list and later ones
        // singly with code 1; without it, the full list is always sent.
        if (DeviceDao.isSupport(162)) {
            if (mAdapter.data.size == 1) {
                SetContactUtil.getInstance().start(mAdapter.data)
            } else {
                NewContactUtil.setRttContact(model, 1)
            }
        } else {
            SetContactUtil.getInstance().start(mAdapter.data)
        }
        updateCacheData(1)
    }

    /**
     * Resends the whole current list; ignored while a send is already running.
     */
    private fun syncContacts() {
        if (SetContactUtil.getInstance().isStart()) return
        SetContactUtil.getInstance().start(mAdapter.data, context)
    }

    /**
     * contentEquals compares characters exactly, so "123 456" and "123456" count as different
     * numbers.
     */
    private fun isExistByContactModels(phone: String): Boolean {
        return mAdapter.data.firstOrNull { it.phone.contentEquals(phone) } != null
    }
}
