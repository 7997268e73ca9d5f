/*
 * Shows a bottom sheet listing CategoryEntity entries and reports the tapped one through
 * onItemClick. initViews sizes the window before building the adapter from permissionList. The
 * height stays wrap-content unless the rows would overflow the screen.
 */
package com.tormeria.feature.wkvideo.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.tormeria.common.network.entity.video.CategoryEntity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.wkvideo.adapter.VideoPlayPermissionSettingAdapter
import com.tormeria.feature.wkvideo.databinding.DialogVideoPlayPermissionBinding
import androidx.recyclerview.widget.LinearLayoutManager

class VideoPlayPermissionDialog(
    var ctx: Context,
    var permissionList: MutableList<CategoryEntity>? = null
) :BaseDialog<DialogVideoPlayPermissionBinding>(ctx, R.style.DialogStyle){

    private var permissionSettingAdapter:VideoPlayPermissionSettingAdapter? = null

    interface OnItemClick {
        fun onClick(moreDateBean: CategoryEntity)
    }

    /**
     * Assign before the user taps; while it is null, taps are ignored.
     */
    var onItemClick: OnItemClick? = null


    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }
    override fun initViews() {
        super.initViews()
        initWindowParams()
        initRv()
    }

    override fun initData() {
    }

    private fun initWindowParams(){ //设置Dialog的宽高
        val screenW= ScreenUtils.getScreenWidth()
        window?.let { win->
            val lp= win.attributes
            lp.width = screenW
            lp.height= getTotalHeight()
            win.setGravity(Gravity.BOTTOM)
            win.setWindowAnimations(R.style.dialogAnim) //添加动画
            win.attributes=lp
        }
    }

    /**
     *获取高度
     */
    private fun getTotalHeight():Int{
        // Header 44dp plus 58dp per row is compared with the screen height minus a 48dp margin.
        // For example, 3 rows need 218dp and get WRAP_CONTENT. 30 rows need 1784dp, which on most
        // screens exceeds the limit, so the height is capped at screen height minus 48dp.
        val dialogMarginH= UIHelper.dp2px(48f)
        val dialogHeadH= UIHelper.dp2px(44f)
        val list = permissionList
        val itemH= if (list.isNullOrEmpty()) 0 else UIHelper.dp2px(list.size * 58f)
        if((dialogHeadH+itemH)> ScreenUtils.getScreenHeight()-dialogMarginH){
            return ScreenUtils.getScreenHeight()-dialogMarginH
        }
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    private fun initRv() {
        permissionSettingAdapter = VideoPlayPermissionSettingAdapter(permissionList)
        mBinding.rvData.run {
            layoutManager = LinearLayoutManager(ctx)
            adapter=permissionSettingAdapter
        }
        // Reads the adapter's own data at the clicked position, so it reports what the adapter
        // currently holds.
        permissionSettingAdapter!!.setOnItemClickListener { _, _, position ->
            this@VideoPlayPermissionDialog.onItemClick?.onClick(
                permissionSettingAdapter!!.data[position]
            )
        }
    }


}
