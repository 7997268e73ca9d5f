/*
 * Shows a device's sharable sound features as a two-column grid and opens the detail page of a
 * tapped feature. The host must call setDeviceInfo first: it stores the activity and device, sets
 * up the RecyclerView and registers the click handler. After that, setFeatureList can supply or
 * replace the items. A click passes the tapped FunctionComponentModel, the device and a weak
 * reference to the stored activity to FunctionComponentHelper, but only while that activity is
 * still alive.
 */
package com.tormeria.howear.view.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.howear.databinding.LayoutShareSoundFeatureViewBinding
import com.tormeria.howear.view.device.FunctionComponentHelper
import com.tormeria.howear.view.device.adapter.ShareSoundFeatureAdapter
import java.lang.ref.WeakReference

class ShareSoundFeatureView : FrameLayout {

    /**
     * Set only in setDeviceInfo, which also registers the click listener that reads it, so no
     * click can reach this field before it holds a value.
     */
    private lateinit var model: DeviceModel
    private val mBinding: LayoutShareSoundFeatureViewBinding
    private val mAdapter: ShareSoundFeatureAdapter
    /**
     * Kept here so the click handler can check the activity's state and hand it on for navigation;
     * stays null until setDeviceInfo runs.
     */
    private var mCurrentActivity: AppCompatActivity? = null

    constructor(context: Context) : this(context, null as AttributeSet?)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
         mBinding = LayoutShareSoundFeatureViewBinding.inflate(LayoutInflater.from(context), this, true)
         mAdapter = ShareSoundFeatureAdapter();
    }

    fun setDeviceInfo(activity: AppCompatActivity, model: DeviceModel) {
        this.model = model;
        this.mCurrentActivity = activity

        // 创建 GridLayoutManager，列数为 2
        mBinding.rvFeatures.layoutManager = GridLayoutManager(context, 2);
        // With no item animator, replacing or changing items redraws the grid without change
        // animations.
        mBinding.rvFeatures.itemAnimator = null;
        // 添加 ItemDecoration
        mBinding.rvFeatures.addItemDecoration(GridSpacingItemDecoration(2, UIHelper.dp2px(12f), UIHelper.dp2px(12f)));
        // 设置适配器
        mBinding.rvFeatures.adapter = mAdapter

        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position indexes the adapter's current data, and the cast expects every item
                // to be a FunctionComponentModel.
                val item = mAdapter.data[position]
                val componentModel = item as FunctionComponentModel;
                // Navigation is dropped, with no message, when no activity was stored or it is
                // finishing or destroyed.
                if(mCurrentActivity == null) return;
                if(mCurrentActivity!!.isFinishing) return;
                if (mCurrentActivity!!.isDestroyed) return;

                // The helper gets a weak reference, so any work it keeps for later does not hold
                // the activity alive.
                val activityWeakReference = WeakReference(mCurrentActivity!!)
                FunctionComponentHelper.jumpToFunctionComponentDetailPage(activityWeakReference, componentModel, model)
            }
        })
    }

    fun setFeatureList(list:List<FunctionComponentModel>) {
        // Replaces the whole adapter list, so passing an empty list clears the grid.
        mAdapter.setList(list)
    }


}
