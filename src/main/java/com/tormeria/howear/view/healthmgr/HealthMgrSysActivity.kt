/*
 * Shows no screen of its own: on start it asks HealthMgrSysViewModel to build the
 * health-management URL, then opens that URL in the H5 service with a title and the
 * HealthManagementSysJs API. The activity finishes after the first posted result, whether or not a
 * URL arrived. The loading hooks add the shared LoadingDialog on top of the base behaviour.
 */
package com.tormeria.howear.view.healthmgr

import android.text.TextUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.ActivityEmptyBinding
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.api.HealthManagementSysJs

class HealthMgrSysActivity : BaseActivity<HealthMgrSysViewModel, ActivityEmptyBinding>() {
    override fun initViews() {
        super.initViews()
        mViewModel.requestHealthManagementParams()
    }

    override fun addObserve() {
        super.addObserve()
        // Runs on each post. The view model posts an empty string when building the URL fails, and
        // that case skips opening the H5 page.
        mViewModel.healthManagementParamsLiveData.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                ServiceManager.getH5Service().open(
                    this,
                    H5Config.Builder()
                        .setTitle(getString(R.string.health_mag_sys))
                        .setUrl(it)
                        .addApi(HealthManagementSysJs())
                        .build()
                )
            }
            // Runs for both empty and non-empty values, so the activity closes right after the
            // first result.
            finish()
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }
}
