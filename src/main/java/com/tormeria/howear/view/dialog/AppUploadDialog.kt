package com.tormeria.howear.view.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView

import com.tormeria.howear.R
import com.tormeria.howear.dao.StringDao
import com.tormeria.howear.util.CommonUtil

/**
 * The "new app version" dialog of the update check: the new version and what it brings, with
 * GoToAppStoreDialog's layout and words. "Update" opens the app's page in the store (Google Play when it
 * is installed, else any market app). A forced update has no cancel and ignores back and outside taps.
 */
class AppUploadDialog(
    private val activity: Activity,
    forced: Boolean,
    versionName: String?,
    updateMessage: String?
) : Dialog(activity) {

    init {
        setCancelable(!forced)
        setContentView(R.layout.dialog_gotogoogleplay)
        findViewById<TextView>(R.id.tv_title).text =
            StringDao.getString("about_banbengengxin") + (versionName?.let { " $it" } ?: "")
        findViewById<TextView>(R.id.tv_detail).text = updateMessage ?: StringDao.getString("tip_1111_4")
        findViewById<TextView>(R.id.tvRed).apply {
            text = StringDao.getString("help_quxiao")
            // INVISIBLE keeps the cancel button's space, as in GoToAppStoreDialog.
            visibility = if (forced) View.INVISIBLE else View.VISIBLE
            setOnClickListener { if (!forced) dismiss() }
        }
        findViewById<TextView>(R.id.tv_success).apply {
            text = StringDao.getString("tip_1111_2")
            setOnClickListener {
                val market = if (CommonUtil.hasInstall(context, "com.android.vending")) "com.android.vending" else null
                CommonUtil.launchAppDetail(activity, activity.packageName, market)
            }
        }
    }
}
