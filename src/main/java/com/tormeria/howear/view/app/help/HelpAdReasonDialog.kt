/*
 * Shows a centred multi-select list of reasons and, on confirm, hands the chosen reasons to
 * onConfirm as one joined string. The adapter gets this class's own selectedIndexes set, so row
 * clicks change the same set that buildSelectedText later reads. The constructor copies
 * initialSelectedIndexes, which leaves the caller's set untouched.
 */
package com.tormeria.howear.view.app.help

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog

/**
 * produce:广告反馈投诉选择理由弹窗
 */
class HelpAdReasonDialog(
    private val context: Context,
    private val reasonList: List<String>,
    initialSelectedIndexes: Set<Int>,
    private val onConfirm: (String) -> Unit
) {
    // 存储当前选中的项（可多选）
    private val selectedIndexes = initialSelectedIndexes.toMutableSet()
    /**
     * Kept as a field because the button listeners are built before builder() returns and need to
     * reach the dialog later.
     */
    private var dialog: BaseCommonDialog?=null
    fun show() {
        val builder = BaseCommonDialog.Builder(context)
        dialog = builder
        .setTitle(context.getString(R.string.help_ad_reason))
        .setGravity(Gravity.CENTER)
        .setCancelTouchOut(true)
        .setLeftBtnListener{
            dialog?.dismiss()
        }
        .setRightBtnListener(context.getString(R.string.btn_confirm)) {
            onConfirm.invoke(buildSelectedText())
            dialog?.dismiss()
        }.addContentViewRoot(com.tormeria.howear.R.layout.dialog_help_ad_reason)
            .builder()
        val mRecyclerView = builder.findView<RecyclerView>(com.tormeria.howear.R.id.rv_ad_reason);
        mRecyclerView?.layoutManager=LinearLayoutManager(context)
        mRecyclerView?.adapter= HelpAdReasonAdapter(reasonList.toMutableList(),selectedIndexes)

        dialog?.show()

    }

    /**
     * 构建已选择内容文本
     */
    private fun buildSelectedText(): String {
        // Indices are sorted so the text follows list order, not click order: selecting index 2
        // and then 0 gives reasonList[0]、reasonList[2]. With nothing selected the result is an
        // empty string.
        return selectedIndexes.sorted().joinToString("、") { reasonList[it] }
    }
}
