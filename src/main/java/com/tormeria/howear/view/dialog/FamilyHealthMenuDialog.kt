/*
 * Full-width menu dropped from the top of the screen, offering "focus me", "my card" and "add
 * focus" actions for family health. The companion keeps one instance: showMenuDialog closes any
 * dialog it opened before and then shows a new one. Each menu item reports to the caller's
 * callback and then closes the menu through the companion. Labels come from StringDao, and the add
 * and card rows appear only when isShowAddFamily is true.
 */
package com.tormeria.howear.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.tormeria.howear.R
import com.tormeria.howear.dao.StringDao

//亲友健康菜单弹窗
class FamilyHealthMenuDialog(
    context: Context,
    isShowAddFamily: Boolean,
    callBack: OnFamilyHealthMenuDialogCallBack,
) : Dialog(
    context, R.style.BaseDialog2
) {

    companion object {

        /**
         * The last dialog created by showMenuDialog. It is not cleared on dismiss, so
         * dismissMenuDialog checks isShowing first.
         */
        private var instance: FamilyHealthMenuDialog? = null

        /**
         * Both companion methods lock on the companion, so a show and a dismiss cannot interleave.
         */
        @Synchronized
        fun showMenuDialog(
            context: Context,
            isShowAddFamily: Boolean,
            callBack: OnFamilyHealthMenuDialogCallBack,
        ) {
            dismissMenuDialog()
            instance = FamilyHealthMenuDialog(context, isShowAddFamily, callBack)
            instance?.show()
        }

        @Synchronized
        fun dismissMenuDialog() {
            if (instance != null && instance!!.isShowing) {
                instance!!.dismiss()
            }

        }

    }

    init {
        setContentView(R.layout.dialog_familyhealthmenu)
        ButterKnife.bind(this)
        findViewById<TextView>(R.id.tv2).text = StringDao.getString("qinyou_qinyou")
        findViewById<TextView>(R.id.tv3).text = StringDao.getString("tip_21_0426_10")
        findViewById<TextView>(R.id.tv4).text = StringDao.getString("tip_21_0426_01")


        // The add row and the card row share one flag, so they are always shown or hidden
        // together.
        findViewById<LinearLayout>(R.id.llAdd).visibility =
            if (isShowAddFamily) {
                View.VISIBLE
            } else {
                View.GONE
            }
        findViewById<LinearLayout>(R.id.llMyCard).visibility =
            if (isShowAddFamily) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The divider copies the add row's visibility, so it disappears with that row.
        findViewById<View>(R.id.lineAdd).visibility = findViewById<LinearLayout>(R.id.llAdd).visibility
        // A tap on the outer layout closes the menu.
        findViewById<RelativeLayout>(R.id.rlMain).setOnClickListener {
            // This closes the dialog held by the companion, so it closes this one only when it was
            // opened through showMenuDialog.
            dismissMenuDialog()
        }


        findViewById<LinearLayout>(R.id.llFocusMe).setOnClickListener {
            // The callback runs before the menu is closed.
            callBack.onClickFocusMe()
            dismissMenuDialog()
        }

        findViewById<LinearLayout>(R.id.llMyCard).setOnClickListener {
            callBack.onClickMyCard()
            dismissMenuDialog()
        }

        findViewById<LinearLayout>(R.id.llAdd).setOnClickListener {
            callBack.onClickAddFocus()
            dismissMenuDialog()
        }

    }


    /**
     * The window exists once the dialog starts. The width is set to the full screen width, the
     * height keeps its current layout value, and the background is made transparent so only the
     * layout draws.
     */
    override fun onStart() {
        super.onStart()

        val window: Window? = window
        window?.setGravity(Gravity.TOP)
        val dm = DisplayMetrics()
        //获取屏幕大小
        window?.windowManager?.defaultDisplay?.getMetrics(dm)
        window?.setLayout(dm.widthPixels, window.attributes.height)
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))//设置窗口背景色透明

    }


    interface OnFamilyHealthMenuDialogCallBack {
        fun onClickFocusMe()
        fun onClickMyCard()
        fun onClickAddFocus()
    }


}
