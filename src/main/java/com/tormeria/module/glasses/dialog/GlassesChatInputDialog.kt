/*
 * A bottom text-input dialog that reports edits and sends back to the caller, and keeps the send
 * button above the soft keyboard. The caller passes the starting text and a known keyboard height
 * to show(content, keyboardHeight). initViews then fills the input, wires the buttons, opens the
 * keyboard and places the send button. A global layout listener then compares the visible window
 * height with the root view height to detect the keyboard appearing or hiding, and moves the send
 * button to match. dismiss removes that listener.
 */
package com.tormeria.module.glasses.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.tormeria.common.base.BaseCallback
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.module.glasses.databinding.DialogGlassesChatInputBinding

class GlassesChatInputDialog(context: Context) :
    BaseDialog<DialogGlassesChatInputBinding>(context, R.style.BaseDialog) {

    private var keyboardHeight = 0
    private var content: String = ""
    /**
     * Stores both values before calling show(). initViews reads content, and onKeyboardShown reads
     * keyboardHeight.
     */
    fun show(content:String,keyboardHeight:Int) {
        this.content = content
        this.keyboardHeight = keyboardHeight
         show()
    }

    /**
     * Receives code 0 with the current text after every edit, and code 1 with the text when send
     * is tapped.
     */
    var callback:BaseCallback<String>?=null

    override fun initViews() {
        super.initViews()
        mBinding.etInput.setText(content)
        // Puts the cursor after the preset text.
        mBinding.etInput.setSelection(content.length)
        mBinding.flRetract.setOnClickListener {
            dismiss()
        }
        mBinding.flSend.setOnClickListener {
            callback?.callback(1,mBinding.etInput.text.toString())
        }
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                callback?.callback(0,mBinding.etInput.text.toString())
            }

        })
        // Registered before the keyboard opens, so the resize it causes is measured.
        mBinding.clContent.viewTreeObserver.addOnGlobalLayoutListener(listener)
        showInput()
        // Places the send button from the height given to show, before any layout change has been
        // measured.
        onKeyboardShown()
    }

    private fun showInput() {
        mBinding.etInput.requestFocus()
        val im = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.showSoftInput(mBinding.etInput, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        val width: Int = dm.widthPixels
        // Leaves 24 dp free at the top. For example, if 24 dp is 72 px on a 2400-px screen, the
        // window is 2328 px tall.
        val height = dm.heightPixels -UIHelper.dp2px(24f)
        window.setLayout(width, height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Makes the window shrink when the keyboard opens. computeUsableHeight measures that
        // change.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun dismiss() {
        super.dismiss()
        mBinding.clContent.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    /**
     * Starts at 0, so the first layout pass always runs the check.
     */
    private var usableHeightPrevious = 0
    private val listener =
        ViewTreeObserver.OnGlobalLayoutListener {
            possiblyResizeChildOfContent()
        }


    private fun possiblyResizeChildOfContent() {
        val usableHeightNow: Int = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard: Int = mBinding.clContent.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // A gap over a quarter of the root height counts as the keyboard. With root 2328 and
            // visible 1500, the gap is 828, which is more than 582, so keyboardHeight becomes 828.
            // With visible 2300, the gap is 28 and counts as hidden.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // keyboard probably just became visible
                keyboardHeight = heightDifference
                onKeyboardShown()
            } else {
                // keyboard probably just became hidden
                onKeyboardHidden()
            }
            usableHeightPrevious = usableHeightNow
        }
    }

    /**
     * 计算view的窗口可见高度
     */
    private fun computeUsableHeight(): Int {
        val r = Rect()
        mBinding.clContent.getWindowVisibleDisplayFrame(r)
        // Height of the part of the window that is not covered, for example by the keyboard.
        return r.bottom - r.top
    }

    private fun onKeyboardShown() {
        // A height of 0, such as an unset value, leaves the margin unchanged.
        if (keyboardHeight > 0) {
            // For example, 828 minus 12 dp gives 792 if 12 dp converts to 36 px.
            UIHelper.setMarginBottom(mBinding.flSend, keyboardHeight- UIHelper.dp2px(12f))
        }
    }

    private fun onKeyboardHidden() {
        UIHelper.setMarginBottom(mBinding.flSend, UIHelper.dp2px(0f))
    }
}
