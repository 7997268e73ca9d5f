/*
 * Builds and shows four kinds of modal dialogs from a Context, wiring the caller's lambdas to each
 * dialog's item or button callbacks. The two selection dialogs use MaterialDialog and map the
 * tapped position back to the caller: one passes the label text and index, the other runs the
 * matching DialogItemBean's invoker. The edit dialog uses a platform AlertDialog around an
 * EditText, optionally attaches a TextLengthWatcher, and returns the dialog. None of the methods
 * keep state between calls.
 */
package com.evnovio.kutil.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.evnovio.kutil.R
import com.evnovio.kutil.TextLengthWatcher
import com.evnovio.kutil.bean.DialogItemBean

/**
 * Dialog工具
 */
class DialogTools {
    companion object {
        /**
         * 选择列表弹框
         * @param context
         * @param itemList
         * *            列表项名
         * @param title
         * @param clickInvoke        列表点击事件
         * @param iconRes
         */
        fun showOneSelectDialog(context: Context, itemList: List<String>, title: String, clickInvoke: (CharSequence, Int) -> Unit, iconRes: Int) {
            // The index passed to clickInvoke is the zero-based position of the tapped label in
            // itemList.
            MaterialDialog.Builder(context)
                    .title(title)
                    .iconRes(iconRes)
                    .items(itemList)
                    .itemsCallback { _, _, which, text -> clickInvoke(text, which) }
                    .autoDismiss(true)
                    .show()
        }

        fun showListOneClickDialog(context: Context, itemList: List<DialogItemBean>, iconRes: Int) {
            // Labels are copied in the same order as itemList, so the tapped index can be used
            // directly on itemList below.
            val strList = mutableListOf<String>()
            for (bean in itemList) {
                strList.add(bean.itemName)
            }
            MaterialDialog.Builder(context)
                    .iconRes(iconRes)
                    .items(strList)
                    .itemsCallback { _, _, which, _ -> itemList[which].itemInvoker() }
                    .autoDismiss(true)
                    .show()
        }

        /**
         * 输入弹框
         * @param context
         * @param title
         * @param editHint
         * *            输入提示
         * @param inputType
         * @param maxLength
         * *            最大长度（大于0时生效）
         * @param onPositiveInvoke
         *            确定按钮点击事件
         * @param onNegativeInvoke
         *            取消按钮点击事件
         * @return Dialog
         */

        fun showEditDialog(context: Context, title: String, editHint: String, inputType: Int = InputType.TYPE_CLASS_TEXT, maxLength: Int, onPositiveInvoke: (EditText) -> Unit,
                           onNegativeInvoke: () -> Unit = {}): Dialog {
            val edt: EditText = EditText(context)
            edt.setHint(editHint)
            edt.inputType = inputType
            // A maxLength of zero or less attaches no watcher, so input length is not limited.
            if (maxLength > 0)
                // The watcher is handed the EditText and the "UTF-8" charset name along with the
                // limit.
                edt.addTextChangedListener(TextLengthWatcher(maxLength, edt, "UTF-8"))
            val ad: AlertDialog = AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(edt)
                    .setPositiveButton(context.getString(R.string.ok)) { _, _ -> onPositiveInvoke(edt) }
                    .setNegativeButton(context.getString(R.string.cancel)) { _, _ -> onNegativeInvoke() }
                    .setCancelable(true)
                    .create()
            // The dialog is already showing when it is returned.
            ad.show()
            return ad
        }

        /**
         * 确认弹框

         * @param context
         * *
         * @param title
         * *
         */

        fun showComfirmDialog(context: Context, title: String, onPositiveInvoke: () -> Unit, onNegativeInvoke: () -> Unit) {
            MaterialDialog.Builder(context)
                    .negativeText(context.getString(R.string.cancel))
                    .positiveText(context.getString(R.string.ok))
                    .title(title)
                    .onPositive { _, _ -> onPositiveInvoke() }
                    .onNegative { _, _ -> onNegativeInvoke() }
                    .show()
        }
    }

}
