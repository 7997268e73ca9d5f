/*
 * Binds function-component items into list rows and then keeps each row's subtitle in sync with
 * the item's data. convert records every holder in a map keyed by its item, sets a debounced
 * click, resets the row to a name-only layout, loads the icon, posts an exposure event and then
 * calls refreshSubTitle. refreshSubTitle walks all recorded rows and picks one of three layouts.
 * Items with interactiveType 1 get a key/value map fetched on the IO dispatcher and fill up to two
 * value/unit pairs. Items with a non-empty subtitleName show that text as a static subtitle. All
 * other items show only their name.
 */
package com.tormeria.howear.view.device.home.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.ComponentConnectExtendInfo
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ViewDeviceFunctionalComponentBinding
import com.tormeria.howear.view.device.FunctionComponentHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("NotifyDataSetChanged")
class HomeComponentAdapter(weakActivity: WeakReference<AppCompatActivity>, deviceModel: DeviceModel) :
  BaseAdapter<FunctionComponentModel, ViewDeviceFunctionalComponentBinding>(ViewDeviceFunctionalComponentBinding::inflate) {
  /**
   * Set through setItemClickListener; while null, row clicks do nothing.
   */
  private var itemClickListener: ((FunctionComponentModel, Int) -> Unit)? = null
  var mAcivity: WeakReference<AppCompatActivity>? = weakActivity
  var deviceData: DeviceModel = deviceModel

  /**
   * Lets refreshSubTitle reach rows after they are bound; binding the same item again replaces its
   * entry with the newer holder.
   */
  private val dataViewMap = mutableMapOf<FunctionComponentModel, BaseViewHolder<ViewDeviceFunctionalComponentBinding>>()

  fun setItemClickListener(listener: (FunctionComponentModel, Int) -> Unit) {
    itemClickListener = listener
  }
  /**
   * Read only when an exposure event is built in convert, so a new value affects only rows bound
   * afterwards.
   */
  private var connectStatus = 1

  fun setConnectStatus(connectStatus: Int) {
      this.connectStatus = connectStatus
  }

  @SuppressLint("SetTextI18n", "NewApi")
  override fun convert(holder: BaseViewHolder<ViewDeviceFunctionalComponentBinding>, item: FunctionComponentModel) {
    // Recorded before refreshSubTitle runs at the end of convert, so this row is part of that
    // refresh.
    dataViewMap[item] = holder
    holder.binding.root.setOnClickListener(object : DebounceClickListener() {
      override fun onDebouncedClick(v: View) {
        // The position is read when the click happens, so it reflects moves made after the row was
        // bound.
        itemClickListener?.invoke(item, holder.bindingAdapterPosition)
      }
    })
    // Resets the row to the name-only layout, which refreshSubTitle may then replace with the
    // subtitle layout.
    holder.binding.tvOverseasComponentName.text = item.name
    holder.binding.tvOverseasComponentName.visibility = View.VISIBLE
    holder.binding.tvComponentName.visibility = View.GONE
    holder.binding.tvSubtitleLayout.visibility = View.GONE
    // The load is skipped when the icon is null or empty, and the image view keeps whatever it
    // showed before.
    item.icon?.let {
      if(it.isNotEmpty()){
        ImageUtil.load(context, item.icon,  holder.binding.ivComponentIcon)
      }
    }
    // One exposure event is posted per bind, with a 1-based position, so the item at index 0
    // reports "1".
    BuryPointManager.postEvent(
      "exposure",
      "component_exposure",
      "homePage",
      BuryPointManager.sourcePageId,
      System.currentTimeMillis(),
      GsonFactory.getSingletonGson().toJson(ComponentConnectExtendInfo(item.id.toString(),item.name.toString(),
        (getItemPosition(item)+1).toString(),connectStatus,
        BuryPointManager.launchId,
        BuryPointManager.sessionId)))
    // Refreshes every recorded row, not only the one just bound.
    refreshSubTitle()
  }

  @SuppressLint("SetTextI18n", "NewApi")
  fun refreshSubTitle() {
    // 遍历数据iterator
    for (key in dataViewMap.keys) {
      // Skipped rows keep whatever layout they were last given.
      val holder = dataViewMap[key] ?: break
      if (key.interactiveType == 1 && mAcivity != null) {
        // The activity is needed for its lifecycleScope; if it has been collected, the row falls
        // back to the name-only layout.
        val activity = mAcivity!!.get()
        if (activity != null) {
          // The coroutine is tied to the activity's lifecycle and stops when the activity is
          // destroyed.
          activity.lifecycleScope.launch {
            // The fetch runs on the IO dispatcher, and the view updates after it run back in the
            // launching scope.
            val componentSubtitleInfo =
              withContext(Dispatchers.IO) {
                FunctionComponentHelper.getComponentSubtitleName(mAcivity!!, key, deviceData)
              }

            // An empty map means there is nothing to show, so the row falls back to the name-only
            // layout.
            if (!componentSubtitleInfo.isEmpty()) {
              holder.binding.tvComponentName.visibility = View.GONE
              holder.binding.tvOverseasComponentName.visibility = View.GONE
              holder.binding.tvComponentSubtitileName.text = key.name
              holder.binding.tvSubtitleLayout.visibility = View.VISIBLE
              // Each key is handled independently; a missing key leaves its view's visibility and
              // text as they were.
              if (componentSubtitleInfo.containsKey("first_value")) {
                holder.binding.tvComponentValue.visibility = View.VISIBLE
                val info = componentSubtitleInfo.get("first_value")

                // The text is only assigned when it differs from what is already displayed.
                if (info != null && info != holder.binding.tvComponentValue.text) {
                  holder.binding.tvComponentValue.text = info
                }
              }

              if (componentSubtitleInfo.containsKey("first_target")) {
                holder.binding.tvValueUnit.visibility = View.VISIBLE
                val target = componentSubtitleInfo.get("first_target")
                if (target != null && target != holder.binding.tvValueUnit.text) {
                  holder.binding.tvValueUnit.text = target
                }
              }

              if (componentSubtitleInfo.containsKey("secondvalue")) {
                holder.binding.tvSecondComponentValue.visibility = View.VISIBLE
                val info = componentSubtitleInfo.get("secondvalue")
                if (info != null && info != holder.binding.tvSecondComponentValue.text) {
                  holder.binding.tvSecondComponentValue.text = info
                }
              }
              if (componentSubtitleInfo.containsKey("secondtarget")) {
                holder.binding.tvSecondValueUnit.visibility = View.VISIBLE
                val target = componentSubtitleInfo.get("secondtarget")
                if (target != null && target != holder.binding.tvSecondValueUnit.text) {
                  holder.binding.tvSecondValueUnit.text = target
                }
              }

            } else {
              holder.binding.tvOverseasComponentName.visibility = View.VISIBLE
              holder.binding.tvSubtitleLayout.visibility = View.GONE
            }
          }
        } else {
          holder.binding.tvOverseasComponentName.visibility = View.VISIBLE
          holder.binding.tvSubtitleLayout.visibility = View.GONE
        }
      } else if (key.subtitleName != null && key.subtitleName!!.isNotEmpty()) {
        holder.binding.tvComponentSubtitileName.text = key.name
        holder.binding.tvValueUnit.text = key.subtitleName
        holder.binding.tvValueUnit.visibility = View.VISIBLE
        holder.binding.tvComponentName.visibility = View.GONE
        holder.binding.tvSubtitleLayout.visibility = View.VISIBLE
        holder.binding.tvOverseasComponentName.visibility = View.GONE
      } else {
        // Items with neither interactive data nor a subtitle show just their name.
        holder.binding.tvOverseasComponentName.visibility = View.VISIBLE
        holder.binding.tvSubtitleLayout.visibility = View.GONE
      }
    }
  }
}
