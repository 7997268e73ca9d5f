/*
 * Shows native modal and action-sheet dialogs and reports the user's choice through IApiCallback.
 * Each dialog is built on first use and kept in a field. Later calls reuse that instance and only
 * replace its text, buttons and listeners, so only the most recent callback is wired. Choices
 * arrive through onSuccess with a cancel, confirm or tapIndex key. Dismissing the action sheet
 * calls onCancel instead.
 */
package com.prinora.mini.api.ui

import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.R
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.H5Color
import com.prinora.mini.widget.ActionSheetDialog
import com.prinora.mini.widget.ModalDialog

class DialogModule(apiContext: ApiContext) : BaseApi(apiContext) {

    private var modalDialog: ModalDialog? = null
    private var actionSheetDialog: ActionSheetDialog? = null

    @Api
    fun showModal(
        @ApiVariable(name = "title") title: String,
        @ApiVariable(name = "content") content: String,
        @ApiVariable(
            name = "showCancel",
            initBoolean = true
        ) showCancel: Boolean,
        @ApiVariable(name = "cancelText") cancelText: String,
        @ApiVariable(name = "cancelColor") cancelColor: String,
        @ApiVariable(name = "confirmText") confirmText: String,
        @ApiVariable(name = "confirmColor") confirmColor: String,
        @ApiCallback callback: IApiCallback
    ) {
        if (modalDialog == null) {
            modalDialog = ModalDialog(context)
            // Back presses and outside taps cannot close the modal, so the caller gets its answer
            // only from the buttons.
            modalDialog?.setCancelable(false)
            modalDialog?.setCanceledOnTouchOutside(false)
        }
        modalDialog?.title = title
        modalDialog?.message = content
        if (showCancel) {
            MiniSDK.d(TAG, "showCancel: $cancelColor")
            // Empty button text falls back to the localized default string.
            modalDialog?.setLeftButton(cancelText.ifEmpty {
                context.getString(R.string.cancel)
            }) {
                val result = JSONObject()
                result["cancel"] = true
                callback.onSuccess(result)
            }
        } else {
            // Clearing the left button removes any cancel button left over from an earlier call on
            // the reused dialog.
            modalDialog?.setLeftButton(null, null)
        }
        MiniSDK.d(TAG, "confirmColor: $confirmColor")
        modalDialog?.setRightButton(confirmText.ifEmpty {
            context.getString(R.string.confirm)
        }) {
            val result = JSONObject()
            result["confirm"] = true
            callback.onSuccess(result)
        }
        modalDialog?.show()
    }

    @Api
    fun showActionSheet(
        @ApiVariable(name = "itemColor", initString = "#000000") itemColor: String,
        @ApiVariable(name = "itemList") itemArray: JSONArray,
        @ApiCallback callback: IApiCallback
    ) {
        val itemList = mutableListOf<String>()
        val indexList = mutableListOf<Int>()
        // Null or empty items are hidden, but indexList keeps their original positions. For
        // example, ["A", "", "B"] shows A and B, and tapping B reports tapIndex 2.
        for (i in 0 until itemArray.size) {
            val item = itemArray.getString(i)
            if (!item.isNullOrEmpty()) {
                itemList.add(item)
                indexList.add(i)
            }
        }
        if (actionSheetDialog == null) {
            actionSheetDialog = ActionSheetDialog(context)
        }
        actionSheetDialog?.setItemList(
            itemList,
            H5Color.parseColor(itemColor)
        )
        actionSheetDialog?.setOnItemClickListener(object : ActionSheetDialog.OnItemClickListener {
            override fun onItemClick(index: Int, item: View) {
                val result = JSONObject()
                // The index refers to the filtered list and is mapped back to the caller's
                // original position.
                result["tapIndex"] = indexList[index]
                callback.onSuccess(result)
            }
        })
        // Dismissal reports through onCancel rather than onSuccess, so callers can tell it apart
        // from a tap.
        actionSheetDialog?.setOnCancelListener {
            callback.onCancel()
        }
        actionSheetDialog?.show()
    }

    companion object {
        private const val TAG = "DialogModule"
    }

}
