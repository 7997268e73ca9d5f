/*
 * Runs a three-step body-condition questionnaire in which each step is a new instance of this
 * activity, stacked on the previous one. Each step shows CreatePhysicalStatusFragment with the
 * bodilyForm and injuredPart choices passed in. Steps 0 and 1 launch the next step with
 * position+1. Step 2 submits the choices through the view model and then opens TrainPlanActivity.
 * RESULT_OK from anything launched closes every step in turn, while result code 1001 from a child
 * sends its choices back so the parent redraws.
 */
package com.tormeria.feature.course.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.feature.course.databinding.ActivityCreatePhysicalStatusBinding
import com.tormeria.feature.course.fragment.CreatePhysicalStatusFragment
import com.tormeria.feature.course.model.CreatePhysicalStatusViewModel

class CreatePhysicalStatusActivity : BaseActivity<CreatePhysicalStatusViewModel, ActivityCreatePhysicalStatusBinding>() {

    // Index of the current step; the last step (2) submits the user condition
    private var position = 0
    private var bodilyForm = 0
    private var injuredPart = 0

    override fun initViews(bundle: Bundle?) {
        super.initViews(bundle)
        // Top-bar back returns code 1001 with position-1, which equals the parent's own index,
        // plus the current choices; the parent's launcher passes that intent to refreshData.
        // Example: step 2 returns param_1 = 1, so step 1 redraws with the step-2 selections.
        mBinding.mTopBar.setCallBack {
            setResult(1001,Intent()
                .putExtra("param_1", position-1)
                .putExtra("param_2",bodilyForm)
                .putExtra("param_3",injuredPart))
            finish()
        }
        refreshData(intent)
    }


    private fun refreshData(intent: Intent?) {
        // A null intent or a missing extra makes each of the three values 0.
        position = intent?.getIntExtra("param_1",0) ?: 0
        bodilyForm = intent?.getIntExtra("param_2",0) ?: 0
        injuredPart = intent?.getIntExtra("param_3",0) ?: 0
        LogUtils.e(TAG,"position = $position ; bodilyForm = $bodilyForm ; injuredPart = $injuredPart")
        // The step number shown starts at one: position 0 displays 1.
        mBinding.measureDesc.text = getString(R.string.course_desc_12, position+1)

        supportFragmentManager.beginTransaction().replace(mBinding.content.id,CreatePhysicalStatusFragment.newInstance(position,bodilyForm,injuredPart, UserDao.getUser().getGender() == 0x01,

            object :BaseCallback<Pair<Int, Int>>(){
                override fun callback(code: Int, t: Pair<Int, Int>) {
                    bodilyForm = t.first
                    injuredPart = t.second

                    // Only step 2 saves; its outcome arrives through userConditionResult in
                    // addObserve.
                    if (position == 2){
                        mViewModel.setUserCondition(bodilyForm,injuredPart)
                    }else{
                        goToPhysicalActivityResultLauncher.launch(Intent(this@CreatePhysicalStatusActivity,
                            CreatePhysicalStatusActivity::class.java)
                            .putExtra("param_1",position+1)
                            .putExtra("param_2",bodilyForm)
                            .putExtra("param_3",injuredPart))
                    }
                }
            }

        )).commit()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.userConditionResult.observe(this){
            // A false result keeps the user on this step.
            if (it){
                goToPhysicalActivityResultLauncher.launch(Intent(context,TrainPlanActivity::class.java)
                    .putExtra("isEditPlan",false))
            }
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


    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val goToPhysicalActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK){
                    setResult(Activity.RESULT_OK)
                    finish()
                    return@registerForActivityResult
                }
                if (it.resultCode == 1001){
                    refreshData(it.data)
                    return@registerForActivityResult
                }
            }

    /**
     * Updates the stored choices without redrawing the fragment; the next back or forward action
     * sends them on.
     */
    fun notifyData(bodilyForm: Int, injuredPart: Int) {
        this.bodilyForm = bodilyForm
        this.injuredPart = injuredPart
    }

    /**
     * Without a call to super, the system back action does nothing, so leaving a step works only
     * through the top bar.
     */
    override fun onBackPressed() {

    }

}
