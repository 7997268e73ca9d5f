/*
 * Hosts one BenefitsFragment, built from the intent's URL and asset sub-path with true as its
 * second argument.
 */
package com.tormeria.howear.view.newmain.home

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.howear.R
import com.tormeria.howear.databinding.ActivityBenefitsBinding

class BenefitsActivity : BaseActivity<BaseViewModel, ActivityBenefitsBinding>() {

    companion object {
        const val KEY_URL = "benefits_url"
        const val KEY_ASSET_SUB_PATH = "benefits_asset_sub_path"
    }

    override fun initViews() {
        super.initViews()
        // Adds the fragment only when the container is empty, so a recreated activity whose
        // fragment manager restored it gets no second copy; a missing URL becomes an empty string
        // and a missing sub-path becomes spark-h5.
        if (supportFragmentManager.findFragmentById(R.id.benefitsContainer) == null) {
            val url = intent.getStringExtra(KEY_URL) ?: ""
            val assetSubPath = intent.getStringExtra(KEY_ASSET_SUB_PATH) ?: "spark-h5"
            supportFragmentManager.beginTransaction()
                .add(R.id.benefitsContainer, BenefitsFragment.newInstance( url, true, assetSubPath))
                .commitNow()
        }
    }
}
