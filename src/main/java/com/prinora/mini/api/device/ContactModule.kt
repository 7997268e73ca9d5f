/*
 * Lets a caller pick a phone entry from the system contacts picker and returns its name and number
 * as JSON. chooseContact makes sure READ_CONTACTS is granted, asking for it if needed, then starts
 * the picker on the UI thread. The picked URI comes back to onChooseContactResult, which reads the
 * name and number from it and reports the result through the same callback as success, cancel or
 * failure.
 */
package com.prinora.mini.api.device

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.SystemPermission

class ContactModule(context: ApiContext) : BaseApi(context) {

  @Api
  fun chooseContact(@ApiCallback callback: IApiCallback) {
    val runnable = Runnable {
      // The phone_v2 type makes the picker list phone-number entries, so the returned URI names
      // one phone row that holds both the name and the number read below.
      val intent = Intent(Intent.ACTION_PICK).apply { this.type = "vnd.android.cursor.dir/phone_v2" }

      startActivityForResult(intent) {
        onChooseContactResult(it.resultCode, it.data, callback)
      }
    }

    if (SystemPermission.isGranted(context, Manifest.permission.READ_CONTACTS)) {
      MiniSDK.runOnUiThread(runnable)
    } else {
      SystemPermission.request(
        context,
        object : SystemPermission.SystemPermissionCallback {
          override fun onGranted(permissions: List<String>) {
            MiniSDK.runOnUiThread(runnable)
          }

          // A plain denial and a never-ask denial both end in onFail, so the caller cannot tell
          // them apart.
          override fun onDenied(permissions: List<String>) {
            callback.onFail()
          }

          override fun onDeniedWithNeverAsk(permissions: List<String>) {
            callback.onFail()
          }
        },
        Manifest.permission.READ_CONTACTS
      )
    }
  }

  private fun onChooseContactResult(resultCode: Int, data: Intent?, callback: IApiCallback) {
    // Backing out of the picker gives a non-OK code, which is reported as a cancel rather than a
    // failure.
    if (resultCode != Activity.RESULT_OK) {
      callback.onCancel()
      return
    }
    if (data?.data == null) {
      callback.onFail()
      return
    }
    var displayName: String? = null
    var phoneNumber: String? = null
    val cursor: Cursor? =
      data.data?.let {
        context.contentResolver.query(
          it,
          arrayOf(ContactsContract.Data.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
          null,
          null,
          null
        )
      }
    // Only the first row is read; a null cursor or an empty result leaves both values null, which
    // leads to the INTERNAL error below.
    if (cursor != null && cursor.moveToFirst()) {
      val displayNameIndex = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)
      if (displayNameIndex != -1) {
        displayName = cursor.getString(displayNameIndex)
      }
      val phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
      if (phoneNumberIndex != -1) {
        phoneNumber = cursor.getString(phoneNumberIndex)
      }
    }
    cursor?.close()

    // An empty name or number is treated the same as a missing one.
    if (displayName.isNullOrEmpty() || phoneNumber.isNullOrEmpty()) {
      callback.onResult(ApiError.INTERNAL)
      return
    }

    callback.onResult(
      JSONObject().apply {
        put("phoneNumber", phoneNumber)
        put("displayName", displayName)
        // The list always holds just the single picked number.
        put(
          "phoneNumberList",
          JSONArray().apply { add(phoneNumber) }
        )
      }
    )
  }
}
