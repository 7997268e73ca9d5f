/*
 * Shows an inflated layout for one SubassemblyEntity and forwards taps and long presses on the
 * view to the SubassemblyLongListener, along with that entity. Taps use ClickUtils single
 * debouncing, so quick repeat taps are dropped. While subassemblyInfo is null, both paths skip the
 * callback. The view acts as its own LifecycleOwner, with a registry that follows window attach
 * and detach.
 */
package com.tormeria.howear.view.newui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.blankj.utilcode.util.ClickUtils
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.howear.databinding.ViewMiniMusicComponentBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.newui.SubassemblyListener

class MiniMusicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) ,
    View.OnLongClickListener, LifecycleOwner {

    private val binding: ViewMiniMusicComponentBinding

    private var listener: SubassemblyListener? = null
    private var longListener: SubassemblyLongListener? = null

    var subassemblyInfo :SubassemblyEntity?=null
    fun setSubassemblyListener(listener: SubassemblyListener){
        this.listener = listener
    }
    fun setSubassemblyLongListener(listener: SubassemblyLongListener){
        this.longListener = listener
    }

    /**
     * Sits above init so the registry exists before init assigns its first state, since
     * initializers and init blocks run top to bottom.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        binding = ViewMiniMusicComponentBinding.inflate(LayoutInflater.from(context), this, true)
        // 初始化生命周期中的 INITIALIZED 状态
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        setOnLongClickListener(this)
        ClickUtils.applySingleDebouncing(this) {
            if (subassemblyInfo != null){
                longListener?.onClickSubViewAction(subassemblyInfo!!)
            }
        }

    }

    /**
     * Just swaps the stored entity without rebinding anything, so only later gestures see the new
     * value.
     */
    fun setNewSubassembly(info: SubassemblyEntity){
        subassemblyInfo =info
    }

    override fun onLongClick(v: View?): Boolean {
        if (subassemblyInfo != null && v != null){
            longListener?.onLongClickSubViewAction(subassemblyInfo!!,v)
        }
        // Consuming the long press with true, even without an entity, stops Android from also
        // running the click handler on release.
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 添加视图，生命周期状态设置为 STARTED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 移除视图，生命周期状态设置为 DESTROYED
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
