/*
 * Shows a clickable energy card whose look depends on an integer status, and refreshes it from the
 * network. refreshState loads the energy model on an IO coroutine, then on the main thread picks a
 * status, sends a matching value to the device service and calls refreshStatus. refreshStatus
 * stores the status and updates the bound views. The click handler reads that stored status to
 * choose the page event, so it reflects the last refreshStatus call.
 */
package com.tormeria.feature.energy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.tormeria.common.network.entity.energy.EnergyModel
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.energy.EnergyView
import com.tormeria.feature.energy.ble.EnergyBle
import com.tormeria.feature.energy.databinding.LayoutEnergyBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnergyViewImpl @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = -1
) : EnergyView(context, attributeSet, def) {

    /**
     * Inflated and attached to this view at construction; its root is the view whose visibility is
     * toggled.
     */
    internal val mBinding = LayoutEnergyBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        setOnClickListener(OnClickListener {
            EnergyUtils.jumpAliApp(context)
            PageEventManager.get()
                .onEventMessage(
                    when (status) {
                        1 -> PageEventConstants.POINTS_MYSL_03
                        2 -> PageEventConstants.POINTS_MYSL_05
                        else -> PageEventConstants.POINTS_MYSL_04
                    }
                )
        })
        refreshStatus(0)
    }

    override fun refreshState() {
        // Launched on GlobalScope, so the request is not tied to this view's lifetime.
        GlobalScope.launch(Dispatchers.IO) {
            val info: EnergyModel?
            info = EnergyStore.getEnergyInfo()
            withContext(Dispatchers.Main) {
                var newState = 0
                // A failed fetch, or a user who is unbound or not a forest user, shows state 0 and
                // sends zero with the flag false.
                if (info == null || !info.bindFlag || !info.forestUser) {
                    refreshStatus(newState)
                    ServiceManager.getDeviceService().sendData(EnergyBle.sendEnergyValue(0, false))
                    return@withContext
                }
                if (info.canCollectEnergy > 0) {
                    newState = 1
                    // For example, 1500 becomes "999g+" and 42 becomes "42g".
                    val e = if (info.canCollectEnergy > 999) "999g+" else info.canCollectEnergy.toString() + "g"
                    refreshStatus(newState, e)
                    ServiceManager.getDeviceService().sendData(
                        EnergyBle.sendEnergyValue(
                            info.canCollectEnergy
                        )
                    )
                } else {
                    // The flag sent is the inverse of vitalityFlag, matching whether state 2 is
                    // shown below.
                    ServiceManager.getDeviceService().sendData(
                        EnergyBle.sendEnergyValue(
                            0,
                            !info.vitalityFlag
                        )
                    )
                    if (!info.vitalityFlag) {
                        newState = 2
                        refreshStatus(newState)
                    } else {
                        // With nothing to collect and vitalityFlag set, the card is hidden;
                        // refreshStatus is not called, so status keeps its previous value.
                        mBinding.root.visibility = View.GONE
                    }
                }
            }
        }
    }

    private var status: Int = 0
    internal fun refreshStatus(status: Int, count: String = "0") {
        this.status = status
        // When the context fails this check, status is still updated but the views are left
        // unchanged.
        if (!ActivityUtils.assertValidRequest(context)) {
            return
        }
        // Visibility is restored here because refreshState may have hidden the root earlier.
        mBinding.root.visibility = View.VISIBLE
        when (status) {
            1 -> {
                //领取
                mBinding.ivEnergyState.setBackgroundResource(R.drawable.ic_energy_bg)
                mBinding.tvEnergyState.text = "领森林能量"
                mBinding.tvEnergyCount.visibility = View.VISIBLE
                mBinding.tvEnergyCount.text = count
            }
            2 -> {
                //激活
                mBinding.ivEnergyState.setBackgroundResource(R.drawable.ic_energy_vigor)
                mBinding.tvEnergyState.text = "领森林活力值"
                mBinding.tvEnergyCount.visibility = View.GONE
            }
            0 -> {
                //去绿色
                mBinding.ivEnergyState.setBackgroundResource(R.drawable.ic_energy_have)
                mBinding.tvEnergyState.text = "查看森林能量"
                mBinding.tvEnergyCount.visibility = View.GONE
            }
        }

    }
}
