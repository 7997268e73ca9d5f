/*
 * Shows a dialog anchored to the bottom of the screen where the user picks one entry from a
 * two-level list of CategoryEntity items, opening an entry's children when it has any. Item clicks
 * from VideoSettingItemAdapter store the clicked level, item and list in shared fields. The
 * confirm button then reads those fields to settle which parent and child stay selected, saves the
 * whole list as JSON under a preference key chosen by dialogType, and passes it to
 * onSubmitBtnClick. The back button drops child picks that were not confirmed by reloading that
 * saved JSON.
 */
package com.tormeria.feature.wkvideo.dialog

import android.content.Context
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.network.entity.video.CategoryEntity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.wkvideo.adapter.VideoSettingItemAdapter
import com.tormeria.feature.wkvideo.adapter.VideoSettingItemAdapter.Companion.CATEGORY_LEVEL1
import com.tormeria.feature.wkvideo.adapter.VideoSettingItemAdapter.Companion.CATEGORY_LEVEL2
import com.tormeria.feature.wkvideo.databinding.DialogPublishVideoSettingBinding

class PublishVideoSettingDialog(val outerContext: Context, val dialogType: Int, val title: String?, var categoryList: List<CategoryEntity>) :
    BaseDialog<DialogPublishVideoSettingBinding>(outerContext, R.style.DialogStyle) {

    companion object {
        /**
         * Preference keys, one per dialog type, under which the confirmed list is stored as JSON
         * and read back by the back button.
         */
        val CATEGORY_LIST_STR: String = "category_list_str"
        val PERMISSION_LIST_STR: String = "permission_list_str"
        val VIDEO_DESC_LIST_STR: String = "video_desc_list_str"
        val DIALOG_TYPE_CATEGORY: Int = 1 // 分类对话框
        val DIALOG_TYPE_PERMISSION: Int = 2 // 权限设置对话框
        val DIALOG_TYPE_VIDEO_DESC: Int = 3 // 视频描述对话框
    }

    /**
     * Set by the first item click; it is read only after a click or behind a non-empty finalList
     * check, since reading a lateinit before it is set throws.
     */
    private lateinit var selectedBean: CategoryEntity
    private var selectedPosition = 0
    /**
     * Kept so that leaving level 2 can restore the title's visibility; it also tells the adapter
     * whether the dialog has a title.
     */
    private var titleVisibility: Int = 0
    var onSubmitBtnClick: OnSubmitBtnClick? = null
    private var videoSettingItemAdapter: VideoSettingItemAdapter? = null
    /**
     * The level of the last clicked item, which decides how confirm and back treat finalList and
     * categoryList.
     */
    private var currentClickLevel = 1
    /**
     * The list the last click came from, either the top-level list or one parent's children; it
     * starts empty until the first click.
     */
    private var finalList: ArrayList<CategoryEntity> = ArrayList()

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun initViews() {
        super.initViews()
        mBinding.tvTitle.text = title
        titleVisibility = if (!title.isNullOrEmpty()) {
            VISIBLE
        } else {
            GONE
        }
        mBinding.tvTitle.visibility = titleVisibility
        initWindowParams()
        initRv()
    }

    override fun initData() {
        initListener()
    }

    private fun initWindowParams() {
        val width = ScreenUtils.getScreenWidth()
        val window = this.window
        if (null != window) {
            val params = window.attributes
            params.width = width
            params.height = getTotalHeight() // 高度
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.dialogAnim)
            window.attributes = params
        }
    }

    /**
     * Estimates 119dp plus 58dp per item. If that is taller than the screen minus 48dp, the window
     * height is capped at that value; otherwise the window wraps its content.
     */
    private fun getTotalHeight(): Int {
        val paddingTop = UIHelper.dp2px(48f)
        val height = UIHelper.dp2px(119f)
        val categoryListHeight = if (categoryList.isNotEmpty()) {
            // 每个item高度为58dp
            UIHelper.dp2px(58f.times(categoryList.size))
        } else 0
        val totalH = height.plus(categoryListHeight)
        // Example: with 12 items the estimate is 119 + 696 = 815dp, so on a screen 700dp high the
        // window becomes 652dp in pixels.
        return if (totalH > ScreenUtils.getScreenHeight().minus(paddingTop)) {
            ScreenUtils.getScreenHeight().minus(paddingTop)
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun initListener() {
        mBinding.ivBack.setOnClickListener {
            mBinding.tvTitle.visibility = titleVisibility
            mBinding.ivBack.visibility = GONE
            // Reloads the list saved under this dialog type's key, if any, so
            // second-level picks that were not confirmed are discarded.
            val key = when (dialogType) {
                DIALOG_TYPE_CATEGORY -> CATEGORY_LIST_STR
                DIALOG_TYPE_PERMISSION -> PERMISSION_LIST_STR
                else -> VIDEO_DESC_LIST_STR
            }
            val json = PreferencesUtils.getString(context, key)
            val savedList: List<CategoryEntity>? = if (json.isNullOrEmpty()) null else Gson().fromJson(
                json, object : TypeToken<List<CategoryEntity>>() {}.type
            )
            if (savedList != null) {
                categoryList = savedList
            }
            // This runs after categoryList may have been replaced by the reloaded list, so at
            // level 2 it clears the children of the parent that is selected in the reloaded list.
            resetCategoryStatus()
            videoSettingItemAdapter?.updateCategoryLevel(CATEGORY_LEVEL1)
            videoSettingItemAdapter?.updateData(categoryList)
        }

        mBinding.btnConfirm.setOnClickListener {
            // Dismissing first does not stop the rest of the handler, so the list is still saved
            // and delivered.
            dismiss()
            // At level 1, finalList is the top-level list. Only the matching entry stays selected,
            // and it becomes the result.
            if (currentClickLevel == CATEGORY_LEVEL1) {
                resetCategoryStatus()
                categoryList = finalList
            } else {
                // At level 2, finalList is the child list. It is marked against the clicked child
                // and attached to the selected parent, so the result is still the top-level list.
                updateSelectedStatus(finalList)

                val index = getSelectedCategoryIndex(categoryList)
                if (index != -1) {
                    categoryList[index].childLevel = finalList
                }
                videoSettingItemAdapter!!.updateCategoryLevel(CATEGORY_LEVEL1)
            }
            // The same list is written under the key for its dialog type, and any type other than
            // the first two falls back to the video description key.
            when (dialogType) {
                DIALOG_TYPE_CATEGORY -> PreferencesUtils.putString(context, CATEGORY_LIST_STR, GsonUtils.toJson(categoryList))
                DIALOG_TYPE_PERMISSION -> PreferencesUtils.putString(context, PERMISSION_LIST_STR, GsonUtils.toJson(categoryList))
                else -> PreferencesUtils.putString(context, VIDEO_DESC_LIST_STR, GsonUtils.toJson(categoryList))
            }
            onSubmitBtnClick?.onClick(categoryList)
        }
    }

    /**
     * At level 1, this marks only the entry that matches selectedBean by levelId and levelName,
     * and clears child picks under every other entry. At level 2, it clears every child of the
     * selected parent. Both paths return early when there is nothing to work on.
     */
    private fun resetCategoryStatus() {
        if (currentClickLevel == CATEGORY_LEVEL1) {
            if (finalList.isEmpty()) {
                return
            }
            for (bean in finalList) {
                bean.isSelected = selectedBean.levelId == bean.levelId && selectedBean.levelName == bean.levelName
                resetCategoryList(bean)
            }
        } else {
            val parentIndex = getSelectedCategoryIndex(categoryList)
            if (parentIndex == -1) {
                return
            }
            for (childBean in categoryList[parentIndex].childLevel) {
                childBean.isSelected = false
            }
        }
    }

    /**
     * Leaves the children of a selected category untouched, so only the chosen parent keeps its
     * child pick.
     */
    private fun resetCategoryList(category: CategoryEntity) {
        if (category.isSelected) {
            return
        }
        if (category.childLevel.isNullOrEmpty()) {
            return
        }
        for (childBean in category.childLevel) {
            childBean.isSelected = false
        }
    }

    /**
     * Returns the index of the first entry with isSelected set, or -1 when the list is empty or
     * nothing is selected.
     */
    private fun getSelectedCategoryIndex(list: List<CategoryEntity>): Int {
        if (list.isEmpty()) {
            return -1
        }
        for (index in list.indices) {
            if (list[index].isSelected) {
                return index
            }
        }
        return -1
    }

    /**
     * Selects each entry whose levelId and levelName both equal those of selectedBean and
     * deselects all others.
     */
    private fun updateSelectedStatus(list: List<CategoryEntity>) {
        if (list.isEmpty()) {
            return
        }
        for (bean in list) {
            bean.isSelected = selectedBean.levelId == bean.levelId && selectedBean.levelName == bean.levelName
        }
    }

    private fun initRv() {
        // The flag is true when the title is hidden.
        videoSettingItemAdapter = VideoSettingItemAdapter(outerContext, categoryList, titleVisibility == GONE)
        mBinding.rvData.layoutManager = LinearLayoutManager(outerContext)
        mBinding.rvData.adapter = videoSettingItemAdapter
        videoSettingItemAdapter!!.setDialogType(dialogType)
        videoSettingItemAdapter?.setOnItemClickListener(object : VideoSettingItemAdapter.OnItemClickListener {
            override fun onItemClick(level: Int, position: Int, list: List<CategoryEntity>) {
                currentClickLevel = level
                selectedPosition = position
                selectedBean = list[selectedPosition]
                // The unchecked cast throws unless the adapter passes an ArrayList.
                finalList = list as ArrayList<CategoryEntity>
                if (currentClickLevel == CATEGORY_LEVEL1) {
                    val bean = selectedBean
                    // An entry without children is a final pick, so the view stays at level 1 and
                    // confirm is enabled.
                    if (bean.childLevel.isNullOrEmpty()) {
                        mBinding.ivBack.visibility = GONE
                        mBinding.tvTitle.visibility = titleVisibility
                        videoSettingItemAdapter!!.notifyDataSetChanged()
                        mBinding.btnConfirm.isEnabled = true
                    } else {
                        mBinding.tvTitle.visibility = GONE
                        mBinding.ivBack.visibility = VISIBLE
                        // An entry with children replaces the title with the back button and shows
                        // its children at level 2.
                        videoSettingItemAdapter!!.updateCategoryLevel(CATEGORY_LEVEL2)
                        videoSettingItemAdapter!!.updateData(bean.childLevel)
                    }
                } else {
                    // A child click only takes effect if some top-level entry is marked selected.
                    // Otherwise nothing changes and the confirm button is left as it was.
                    val index = getSelectedCategoryIndex(categoryList)
                    if (index != -1) {
                        categoryList[index].childLevel = list
                        videoSettingItemAdapter!!.updateData(list)
                        mBinding.btnConfirm.isEnabled = true
                    }
                }
            }
        })
    }

    /**
     * Throws if called before initViews has built the adapter.
     */
    fun updateData(datas: List<CategoryEntity>) {
        videoSettingItemAdapter!!.updateData(datas)
    }

    interface OnSubmitBtnClick {
        fun onClick(list: List<CategoryEntity>)
    }
}
