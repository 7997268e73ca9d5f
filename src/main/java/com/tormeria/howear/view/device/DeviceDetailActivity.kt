/*
 * Shows the detail page for one device. initData reads the DeviceModel from the "deviceModel"
 * intent extra and removes every fragment already attached. It then adds one fragment, chosen by
 * productId, into fragmentContainer. The top bar's callback closes the activity.
 */
package com.tormeria.howear.view.device

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.feature.headset.fragment.HeadSetHomeFragment
import com.tormeria.howear.databinding.ActivityDeviceDetailBinding
import com.tormeria.howear.view.device.newhome.SleepSoundFragment
import com.tormeria.howear.view.home.device.AudioGlassesFragment
import com.tormeria.howear.view.home.device.JacketFragment
import com.tormeria.howear.view.home.device.PhoneShellFragment
import com.tormeria.howear.view.home.device.RingFragment

class DeviceDetailActivity: BaseActivity<BaseViewModel, ActivityDeviceDetailBinding>() {
    var deviceModel: DeviceModel? = null
    override fun initViews() {
        super.initViews()
        mBinding.topBar.setCallBack{
            // Skips finish() when the activity is already finishing, so a repeated tap does
            // nothing.
            if (this.isFinishing) return@setCallBack
            finish()
        }

    }

    override fun initData() {
        super.initData()
        // Without the extra, nothing is cleared and any existing fragments stay.
        if (intent.hasExtra("deviceModel")) {
            // Clearing first keeps a second initData run from stacking a second page on top of the
            // old one.
            clearFragments()
            // A missing extra gives null and nothing is added. An extra of another type throws
            // ClassCastException.
            val initModel:DeviceModel? = intent.getSerializableExtra("deviceModel") as DeviceModel?
            initModel?.let {
                // No page is added while the activity is finishing or destroyed.
                if  (!isDestroyed && !isFinishing) {
                    val transaction = supportFragmentManager.beginTransaction()
                    // When the factory returns null, the transaction is never committed and the
                    // container stays empty.
                    createDeviceFragment(it)?.let { fragment ->
                        transaction.add(mBinding.fragmentContainer.id, fragment)
                        transaction.commit()
                    }
                }
            }

        }
    }

    /**
     * Every fragment gets the model plus isDeviceDetail = true. Connection state is taken once
     * here, when the fragment is built. A watch (4G too) gets the build's watch page, DeviceZhFragment,
     * and a headset the build's headset page, HeadSetHomeFragment. The sound (2), glasses (11),
     * video headset (25) and WiFi sound (28) pages are out of the build (excluded.txt says why):
     * those products get an empty container.
     */
    private fun createDeviceFragment(mode: DeviceModel): Fragment? {
        val newType = mode.productId
        // Each call builds a new bundle, which only the one returned fragment uses.
        val bundle = Bundle().apply {
            putSerializable("deviceModel", mode)
            putBoolean("isDeviceDetail", true)
        }

        // Product 4 and product 12 both use JacketFragment. Any unlisted productId falls back to
        // the watch page.
        return when (newType){
            0, 6, 17 -> {
                DeviceZhFragment().apply {
                    arguments = bundle
                }
            }
            2, 11, 25, 28 -> null
            4 -> {
                JacketFragment().apply {
                    arguments = bundle
                }
            }

            7 -> {
                HeadSetHomeFragment().apply {
                    arguments = bundle
                }
            }

            27 -> {
                SleepSoundFragment().apply {
                    arguments = bundle
                    // Connection state is read once here. The fragment does not re-read it through
                    // this code.
                    isShowConnected = DeviceConnectHelper.isConnectedMac(mode.mac)
                }
            }

            9 -> {
                RingFragment().apply {
                    arguments = bundle
                }
            }

            15 -> {
                com.tormeria.howear.view.device.newhome.ShareSoundFragment().apply {
                    arguments = bundle
                    isShowConnected = DeviceConnectHelper.isConnectedMac(mode.mac)
                }
            }

            14 -> {
                PhoneShellFragment().apply {
                    arguments = bundle
                }
            }
            23 -> {
                AudioGlassesFragment().apply {
                    arguments = bundle
                }
            }
            12 -> {
                JacketFragment().apply {
                    arguments = bundle
                }
            }
            else -> {
                DeviceZhFragment().apply {
                    arguments = bundle
                }
            }
        }
    }

    /**
     * Removes every fragment the support manager holds, including ones restored after recreation.
     * commitNowAllowingStateLoss runs synchronously and does not throw once state is saved. The
     * removal is therefore finished before initData begins its add transaction.
     */
    private fun clearFragments() {
        val fragments = supportFragmentManager.fragments
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in fragments) {
            transaction.remove(fragment)
        }
        transaction.commitNowAllowingStateLoss()
    }
}
