/*
 * Screen for renaming a device. The name from the intent fills an edit box, and a text watcher
 * keeps its weighted length at 16 or less. The title-bar menu sends the new name to the server. On
 * success, the local device with the same mac gets the new alias, the result is set to OK and a
 * common event is posted. The screen then closes.
 */
package com.tormeria.feature.device

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher

import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.NetworkScheduler
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.UpdateDeviceInfo
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commonui.MyTitleBar
import com.tormeria.feature.device.databinding.ActivityDeviceUpdateInfoBinding

class DeviceUpdateInfoActivity : BaseActivity<BaseViewModel, ActivityDeviceUpdateInfoBinding>() {
    override fun initViews() {
        super.initViews()

        // Either extra may be null. A null or empty mac leaves the save menu doing nothing.
        val mac = intent.getStringExtra("mac")
        val deviceName = intent.getStringExtra("deviceName")

        mBinding.etUpdateInfo.setText(deviceName)

        mBinding.etUpdateInfo.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val editStr = java.lang.String.valueOf(s)
                var n = 0 //长度，非ASCII字符计2
                val len = editStr.length
                for (i  in 0 until len) {
                    val c: Char = editStr[i]
                    // For example, "ab" counts 2, and one character above 0x7F also counts 2, so
                    // eight such characters already reach 16.
                    n += if (c.code <= 0x007f) {
                        1
                    } else {
                        2
                    }
                }
                //超过16时去掉最后一个字符
                if (n > 16){
                    // Cuts the last character (both chars of a surrogate pair), not the one just
                    // typed. setText runs this watcher again, so a long paste is trimmed one
                    // character per pass until it fits.
                    val cut = if (editStr.length >= 2 && editStr[editStr.length - 1].isLowSurrogate()
                        && editStr[editStr.length - 2].isHighSurrogate()) 2 else 1
                    val str = editStr.substring(0, editStr.length - cut)
                    mBinding.etUpdateInfo.setText(str)
                    // Puts the cursor at the end of the trimmed text.
                    mBinding.etUpdateInfo.setSelection(mBinding.etUpdateInfo.text!!.length)
                }
            }

        })

        mBinding.titleBarUpdateInfo.setMenuText("保存")
        mBinding.titleBarUpdateInfo.setCallBack(object : MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                if (!mac.isNullOrEmpty()){
                    updateDeviceName(mac)
                }
            }
        })
    }

    private fun updateDeviceName(mac : String){
        // All spaces are removed before the name is sent and stored. A name that ends up empty is
        // still sent.
        val name = java.lang.String.valueOf(mBinding.etUpdateInfo.text).replace(" ","")
        val updateDeviceInfo = UpdateDeviceInfo(mac,name)

        RetrofitManager.getInstance().apiDevice.updateDeviceInfo(updateDeviceInfo)
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<String?>(){
                override fun onSuccess(data: String?) {
                    val allDeviceList = DeviceDao.getDeviceList()
                    // If no stored device has this mac, no alias is saved, no result is set and no
                    // event is posted, but the screen still closes.
                    val find = allDeviceList.firstOrNull { it.mac == mac }
                    find?.run {
                        equipmentAlias = name
                        DeviceDao.addDevice(find)

                        setResult(Activity.RESULT_OK)

                        EventMgr.getCommonEvent().post(7)
                    }
                    finish()
                }
            })
    }
}
