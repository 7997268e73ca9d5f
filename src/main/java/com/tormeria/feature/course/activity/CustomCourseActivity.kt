/*
 * Shows one custom run course and lets the user view, create or edit it, with the mode fixed at
 * launch by the param_1 extra. In add and edit modes the actions can be dragged, removed, given
 * new counts or extended, and the top-bar menu checks the input and saves the course. In detail
 * mode the menu offers edit, which relaunches this activity in TYPE_EDIT, or delete, and the
 * bottom button opens the sport page. Save and delete outcomes arrive through view-model LiveData
 * observed in addObserve; either outcome closes the screen, and only success sets RESULT_OK.
 */
package com.tormeria.feature.course.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.network.entity.course.CourseActionDetail
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.feature.course.adapter.CustomCourseAdapter
import com.tormeria.feature.course.bean.CustomRunCourseBean
import com.tormeria.feature.course.databinding.ActivityCustomCourseBinding
import com.tormeria.feature.course.dialog.CustomCourseDataDialog
import com.tormeria.feature.course.dialog.CustomMotionTypeDialog
import com.tormeria.feature.course.model.RunCourseListViewModel

class CustomCourseActivity : BaseActivity<RunCourseListViewModel, ActivityCustomCourseBinding>() {
    companion object{
        const val TYPE_DETAIL=0
        const val TYPE_ADD=1
        const val TYPE_EDIT=2
    }

    /**
     * Any value other than TYPE_DETAIL makes the screen editable in initViews.
     */
    private var editState = TYPE_DETAIL

    var mAdapter = CustomCourseAdapter()
    var courseData = CustomRunCourseBean()

    override fun initData() {
        super.initData()
        // initViews reads editState and courseData, so both are set here; without a parcel in
        // param_2, the view model builds a new course.
        editState = intent.getIntExtra("param_1",TYPE_DETAIL)
        intent.getParcelableExtra<CustomRunCourseBean>("param_2")?.let {
            courseData = it
        }?:kotlin.run {
            courseData = mViewModel.createCustomCourseData(this)
        }

    }

    override fun initViews() {
        super.initViews()
        mBinding.topBar.setCallBack(object : MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                finish()
            }
            override fun onClickMenu() {
                super.onClickMenu()
                // Every debounced handler here uses the same TAG key, so a tap on any of them
                // within 1000 ms of another is dropped.
                if (!DebouncingUtils.isValid(TAG,1000L)){
                    return
                }
                if (editState != TYPE_DETAIL){
                    if (TextUtils.isEmpty(mBinding.titleTv.text.toString())){
                        ToastUtils.showToast(getString(R.string.title_is_not_empty))
                        return
                    }
                    if (mAdapter.data.isEmpty()){
                        ToastUtils.showToast(getString(R.string.add_action_tip))
                        return
                    }
                    val time = System.currentTimeMillis()

                    // Only a new course gets createTime, so an edit keeps the original, while
                    // updateTime is refreshed on every save.
                    if (editState == TYPE_ADD){
                        courseData.createTime = time
                    }
                    courseData.name = mBinding.titleTv.text.toString()
                    courseData.updateTime = time
                    // Assigning the adapter's own list saves the actions in their current dragged
                    // order, with any changed counts.
                    courseData.actionList = mAdapter.data

                    // The second argument tells the view model whether this is a new course; the
                    // outcome comes back through saveResultLiveData.
                    mViewModel.saveCustomCourse(this@CustomCourseActivity,
                        editState == TYPE_ADD,courseData)

                    return
                }
                // In detail mode the menu button opens the edit/delete menu instead of saving.
                showEditCourseDialog()
            }
        })

        // The listeners below use this captured value rather than reading editState again.
        val isEdit = editState!=TYPE_DETAIL
        mBinding.topBar.setTitle(
            when(editState){
                TYPE_DETAIL -> getString(R.string.course_tip_22)
                TYPE_ADD -> getString(R.string.add_run_course)
                TYPE_EDIT -> getString(R.string.edit_run_course)
                else -> {getString(R.string.course_tip_22)}
            }
        )
        // Detail mode shows home_more with the expand menu; the edit modes show ic_right, which
        // acts as the save button.
        mBinding.topBar.isShowMenuExpand(!isEdit)
        mBinding.topBar.setIvMenu(if (isEdit)R.drawable.ic_right else R.drawable.home_more)
        mBinding.titleTv.setText(courseData.name)
        // Not focusable in detail mode, which keeps the title read-only there.
        mBinding.titleTv.isFocusable = isEdit
        mBinding.titleTv.isClickable = isEdit
        mBinding.editBtn.text = getString(if (isEdit) R.string.add_action else R.string.sport_tip)
        mAdapter.setIsEdit(isEdit)
        mAdapter.setList(courseData.actionList)
        mBinding.recyclerView.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.draggableModule.isDragEnabled = isEdit

        mAdapter.setOnItemClickListener { _, _, position ->
            if (!isEdit || !DebouncingUtils.isValid(TAG,1000L)){
                return@setOnItemClickListener
            }
            CustomCourseDataDialog(this,
                mAdapter.data[position].actionCount,object: BaseCallback<Int>(){
                    override fun callback(code: Int, t: Int) {
                        mAdapter.data[position].actionCount = t
                        mAdapter.notifyItemChanged(position)
                    }
                }).show()
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!DebouncingUtils.isValid(TAG,1000L)){
                return@setOnItemChildClickListener
            }
            // Only the delete child removes its row; other child views do nothing.
            if (view.id == com.tormeria.feature.course.R.id.delete) {
                mAdapter.removeAt(position)
            }
        }
        mBinding.editBtn.setOnClickListener {
            if (!DebouncingUtils.isValid(TAG,1000L)){
                return@setOnClickListener
            }
            if (!isEdit){

                val bundle = Bundle()
                bundle.putInt("type",256)
                bundle.putBoolean("param_2",true)

                // The current list is cached under run_course_action_list before the sport page
                // opens; an empty list is not written.
                if (!mAdapter.data.isEmpty()) {
                    CacheManager.saveData("run_course_action_list", mAdapter.data)
                }

                Navigator.start(this, "/sportPage/sportGo",bundle)

            }else{
                // In edit mode the dialog returns an index t into this list, and the chosen motion
                // type becomes a new action added at the end.
                val list = mViewModel.createCustomMotionTypeBean(this)
                CustomMotionTypeDialog(
                    this,
                    list,
                    object : BaseCallback<Int>(){

                        override fun callback(code: Int, t: Int) {
                            val motionType = list[t]
                            mAdapter.addData(CourseActionDetail().apply {
                                createTime = System.currentTimeMillis()
                                // id is one more than the largest existing id, or 0 when the list
                                // is empty. actionId and actionType both come from the chosen
                                // motion type's id.
                                id = (mAdapter.data.maxOfOrNull { it.id } ?: -1L) + 1L
                                actionId = motionType.id.toLong()
                                actionCount = motionType.actionCount
                                actionDuration = motionType.actionDuration
                                actionType = motionType.id
                            },)
                        }
                    }
                ).show()
            }
        }
    }

    /**
     * Only RESULT_OK from the edit instance has an effect: this detail screen then closes and
     * passes RESULT_OK up; any other result leaves it open as it was.
     */
    private val editCustomCourseResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


    override
    fun addObserve() {
        super.addObserve()
        // Both observers finish the screen whether or not the operation succeeded; the toast and
        // RESULT_OK come only on success.
        mViewModel.deleteResultLiveData.observe(this){
            if (it){
                ToastUtils.showToast(getString(R.string.ke_21_8_25_4))
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
        mViewModel.saveResultLiveData.observe(this){
            if (it){
                ToastUtils.showToast(getString(R.string.save_success))
                setResult(Activity.RESULT_OK)
            }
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


    /**
     * menuId 0 opens the edit instance through editCustomCourseResultLauncher, passing courseData;
     * menuId 1 asks for confirmation before deleting.
     */
    private fun showEditCourseDialog() {
        val menulist = arrayListOf<HomeTopDialog.MenuBean>()
        menulist.add(HomeTopDialog.MenuBean(getString(R.string.edit_course), 0))
        menulist.add(HomeTopDialog.MenuBean(getString(R.string.delete_course), 0))
        HomeTopDialog(this, menulist
        ) { menuId ->
            when (menuId) {
                0 -> {

                    editCustomCourseResultLauncher.launch(Intent(this, CustomCourseActivity::class.java).putExtra("param_1",TYPE_EDIT)
                        .putExtra("param_2",courseData))

                }
                1 -> {
                    val sureDialog = CommonCenterTipDialog(
                        this,
                        getString(R.string.tip89),
                        getString(R.string.delete_course_tip),
                        arrayOf(getString(R.string.btn_cancel),getString(R.string.btn_confirm))
                    )
                    sureDialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack{
                        // Cancel only dismisses; confirm calls deleteCustomCourse with
                        // courseData.id, and its result finishes the screen through
                        // deleteResultLiveData.
                        override fun onRed() {
                            sureDialog.dismiss()
                        }

                        override fun onGreen() {
                            mViewModel.deleteCustomCourse(courseData.id)
                        }
                    })
                    sureDialog.show()

                }
            }
        }.showMenuDialog()
    }
}
