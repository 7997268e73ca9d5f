/*
 * Lists key-function choices in a bottom dialog and reports the one tapped. show copies the list
 * into data, flags the entry whose keyFunc matches the current function, passes the list to the
 * adapter and sets the title from the key type. A tap marks that entry selected, hands it to the
 * callback and closes the dialog.
 */
package com.tormeria.module.glasses.dialog

import android.content.Context
import android.view.Gravity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.glasses.adapter.GlassesDialogSelectAdapter
import com.tormeria.module.glasses.bean.GlassesKeyDefineBean
import com.tormeria.module.glasses.bean.GlassesKeyFuncType
import com.tormeria.module.glasses.databinding.DialogRvSelectBinding

class GlassesSelectDialog(context: Context) :
    BaseDialog<DialogRvSelectBinding>(context, R.style.BaseDialog) {

    var mCallback: ((GlassesKeyDefineBean) -> Unit)? = null
    fun show(
        keyType: Int,
        keyFunc: Int,
        list: List<GlassesKeyDefineBean>,
        callback: ((GlassesKeyDefineBean) -> Unit)? = null,
    ) {
        mCallback = callback
        // Cleared and refilled so that the click position i indexes the same list the adapter
        // shows.
        data.clear()
        data.addAll(list)
        for (keyDefineBean in list) {
            // Resets every flag, so only entries matching keyFunc start selected.
            keyDefineBean.isSelect = keyDefineBean.keyFunc == keyFunc
        }
        adapter.setList(list)
        mBinding.tvTitle.text = GlassesKeyFuncType.getKeyTypeStr(keyType)
        show()
    }

    private val data = mutableListOf<GlassesKeyDefineBean>()
    private val adapter = GlassesDialogSelectAdapter()
    override fun initViews() {
        super.initViews()

        adapter.setOnItemClickListener { _, _, i ->
            data[i].isSelect = true
            mCallback?.invoke(data[i])
            dismiss()
        }
        mBinding.rvSelect.adapter = adapter
        mBinding.ivClose.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(0)
        // Touches outside do not close the dialog; the close icon does.
        setCanceledOnTouchOutside(false)
    }
}
