/*
 * Binds function component models into list rows that show a name, an optional icon, an add button
 * in edit mode and a subtitle area, and posts an exposure tracking event each time a row is bound.
 * convert records each bound holder in a map keyed by its model, wires the row and add-button
 * callbacks, then posts refreshSubTitle onto the row's view. refreshSubTitle walks every recorded
 * model: models with interactive type 1 get subtitle values fetched on the IO dispatcher through
 * FunctionComponentHelper and applied in the activity's lifecycle scope, while other models use
 * their static subtitleName. Edit mode is only read during binding.
 */
package com.tormeria.howear.view.device.home.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.ComponentExtendInfo
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ViewDeviceFunctionalComponentBinding
import com.tormeria.howear.view.device.FunctionComponentHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is held through a WeakReference that refreshSubTitle dereferences on each pass, so
 * coroutine work is skipped once the activity has been collected.
 */
class FunctionComponentAdapter(weakActivity: WeakReference<AppCompatActivity>, deviceModel: DeviceModel, editCallback: ((FunctionComponentModel) -> Unit)) :
    BaseAdapter<FunctionComponentModel, ViewDeviceFunctionalComponentBinding>(ViewDeviceFunctionalComponentBinding::inflate) {

    /**
     * Stays null until setItemClickListener is called, in which case row taps do nothing.
     */
    private var itemClickListener: ((itemModel: FunctionComponentModel, pos: Int) -> Unit)? = null
    /**
     * Called with the row's model when the add icon is tapped.
     */
    var mCallback = editCallback // 事件回调
    private var mAcivity = weakActivity // 所在activity

    private var deviceData: DeviceModel= deviceModel // 设备数据

    /**
     * Maps each model to the holder it was last bound to; rebinding an equal model replaces its
     * entry, and refreshSubTitle iterates these entries.
     */
    private var dataViewMap: MutableMap<FunctionComponentModel, BaseViewHolder<ViewDeviceFunctionalComponentBinding>> = mutableMapOf()

    /**
     * 是否编辑状态
     */
    var isEditingStatus: Boolean = false;

    fun setItemClickListener(listener: (item: FunctionComponentModel, pos: Int) -> Unit) {
        itemClickListener = listener
    }

    /**
     * The position for clicks is read through bindingAdapterPosition when the tap happens, so it
     * reflects moves made after binding.
     */
    override fun convert(holder: BaseViewHolder<ViewDeviceFunctionalComponentBinding>, item: FunctionComponentModel) {
        this.dataViewMap[item] = holder

        holder.binding.root.setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(v: View) {
                itemClickListener?.invoke(item, holder.bindingAdapterPosition)
            }
        })
        // Rows start in the plain state with only the name visible; refreshSubTitle may swap this
        // for the subtitle layout.
        holder.binding.tvOverseasComponentName.text=item.name
        holder.binding.tvOverseasComponentName.visibility=View.VISIBLE
        holder.binding.tvComponentName.visibility=View.GONE
        holder.binding.tvSubtitleLayout.visibility=View.GONE
        // 功能图标
        if(item.icon?.isNotEmpty()==true){
            ImageUtil.load(context,item.icon,holder.binding.ivComponentIcon)
        }

        //编辑状态图标
        if (isEditingStatus) {
            holder.binding.ivAction.visibility=View.VISIBLE
            holder.binding.ivAction.setImageResource(R.drawable.icon_function_component_add)
        }else {
            holder.binding.ivAction.visibility=View.GONE
        }
        //推荐功能列表添加功能
        holder.binding.ivAction.setOnClickListener {
            mCallback.invoke(item)
        }

        // 添加埋点
        val exposureExtendInfo = ComponentExtendInfo(
            item.id.toString(), // 组件ID
            item.name.toString(), // 组件名称
            (getItemPosition(item) + 1).toString(),//组件位置
            BuryPointManager.launchId,//冷启动ID
            BuryPointManager.sessionId//热启动ID
        )
        // The event is posted on every bind, so a row scrolled back into view posts another
        // exposure.
        BuryPointManager.postEvent(
            "exposure",
            "component_exposure",
            "componentPage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(exposureExtendInfo)
        )

        // 更新组件内容
        holder.binding.tvSubtitleLayout.post {
            refreshSubTitle()
        }
    }

    /**
     * 更新子标题数据
     */
    fun refreshSubTitle() {
        for (model in dataViewMap.keys) {
            val viewHolder = dataViewMap.get(model)
            if(null==viewHolder){
                break
            }
            // Type 1 components have live content fetched from the helper; all others fall to the
            // static subtitle branch.
            if (model.interactiveType == 1 && mAcivity != null) {
                val activity = mAcivity.get()
                if (activity != null) {
                    activity.lifecycleScope.launch {
                        // The helper runs off the main thread; the result comes back on the
                        // lifecycle scope's main dispatcher, and the job is cancelled when the
                        // activity is destroyed.
                        val componentContent = withContext(Dispatchers.IO) {
                            FunctionComponentHelper.getComponentSubtitleName(mAcivity, model, deviceData)
                        }
                        // A non-empty map switches the row to the subtitle layout, and each key
                        // that is present turns its field visible.
                        if (componentContent.isNotEmpty()) {
                            viewHolder.binding.tvComponentName.visibility =View.GONE
                            viewHolder.binding.tvOverseasComponentName.visibility =View.GONE
                            viewHolder.binding.tvComponentSubtitileName.text = model.name
                            viewHolder.binding.tvSubtitleLayout.visibility = View.VISIBLE
                            if (componentContent.containsKey("first_value")) {
                                viewHolder.binding.tvComponentValue.visibility =View.VISIBLE
                                val valueText = componentContent["first_value"]
                                // The text is only assigned when it differs, e.g. "8000" already
                                // shown and "8000" returned leaves the view untouched.
                                if (null != valueText && valueText != viewHolder.binding.tvComponentValue.text) {
                                    viewHolder.binding.tvComponentValue.text = valueText
                                }
                            }
                            if (componentContent.containsKey("first_target")) {
                                viewHolder.binding.tvValueUnit.visibility =View.VISIBLE
                                val targeText = componentContent["first_target"]
                                if (null != targeText && targeText != viewHolder.binding.tvValueUnit.text) {
                                    viewHolder.binding.tvValueUnit.text = targeText
                                }
                            }
                            if (componentContent.containsKey("secondvalue")) {
                                viewHolder.binding.tvSecondComponentValue.visibility =View.VISIBLE
                                val valueText = componentContent["secondvalue"]
                                if (null != valueText && valueText != viewHolder.binding.tvSecondComponentValue.text) {
                                    viewHolder.binding.tvSecondComponentValue.text = valueText
                                }
                            }
                            if (componentContent.containsKey("secondtarget")) {
                                viewHolder.binding.tvSecondValueUnit.visibility =View.VISIBLE
                                val targeText = componentContent["secondtarget"]
                                if (null != targeText && targeText != viewHolder.binding.tvSecondValueUnit.text) {
                                    viewHolder.binding.tvSecondValueUnit.text = targeText
                                }
                            }
                        }else{
                            // An empty result reverts the row to showing just the name.
                            viewHolder.binding.tvOverseasComponentName.visibility=View.VISIBLE
                            viewHolder.binding.tvSubtitleLayout.visibility = View.GONE
                        }
                    }
                } else {
                    // With the activity gone, the row falls back to the plain name.
                    viewHolder.binding.tvOverseasComponentName.visibility = View.VISIBLE
                    viewHolder.binding.tvSubtitleLayout.visibility = View.GONE
                }
            }else {
                // The static path shows the model name as the subtitle title and subtitleName in
                // the unit field.
                if (model.subtitleName?.isNotEmpty() == true) {
                    viewHolder.binding.tvComponentSubtitileName.text = model.name
                    viewHolder.binding.tvValueUnit.text = model.subtitleName
                    viewHolder.binding.tvValueUnit.visibility = View.VISIBLE

                    viewHolder.binding.tvComponentName.visibility = View.GONE
                    viewHolder.binding.tvSubtitleLayout.visibility = View.VISIBLE
                    viewHolder.binding.tvOverseasComponentName.visibility = View.GONE
                }else{
                    viewHolder.binding.tvOverseasComponentName.visibility= View.VISIBLE
                    viewHolder.binding.tvSubtitleLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 设置是否编辑状态
     */
    fun setEditStatus(isEditStatus: Boolean) {
        // No notify is issued here; the caller must rebind rows for the add icons to appear or
        // hide.
        isEditingStatus = isEditStatus
    }
}
