package com.tormeria.howear.view.device

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.ServiceManager
import com.tormeria.howear.databinding.ActivityDeviceDetailBinding
import com.tormeria.howear.view.device.newhome.ShareSoundFragment
import com.tormeria.howear.view.device.newhome.SleepSoundFragment
import com.tormeria.howear.view.device.newhome.Watch4GDeviceFragment
import com.tormeria.howear.view.device.newhome.WiFiSoundFragment
import com.tormeria.howear.view.home.device.AudioGlassesFragment
import com.tormeria.howear.view.home.device.GlassesFragment
import com.tormeria.howear.view.home.device.GlassesFragment2
import com.tormeria.howear.view.home.device.GlassesLdFragment
import com.tormeria.howear.view.home.device.HeadsetFragment
import com.tormeria.howear.view.home.device.JacketFragment
import com.tormeria.howear.view.home.device.PhoneShellFragment
import com.tormeria.howear.view.home.device.RingFragment
import com.tormeria.howear.view.home.device.SoundFragment
import com.tormeria.howear.view.home.device.VideoHeadsetFragment
import com.tormeria.howear.view.home.device.WatchFragment

/**
 * Hosts a single device fragment chosen by the productId of the DeviceModel passed in the intent.
 */
class DeviceDetailActivity: BaseActivity<BaseViewModel, ActivityDeviceDetailBinding>() {
    var deviceModel: DeviceModel? = null
    override fun initViews() {
        super.initViews()
        mBinding.topBar.setCallBack{
            // Guards against calling finish a second time on repeated taps while already closing.
            if (this.isFinishing) return@setCallBack
            finish()
        }

    }

    override fun initData() {
        super.initData()
        if (intent.hasExtra("deviceModel")) {
            // Removes any fragment already attached, such as one restored by the FragmentManager,
            // so only one device fragment sits in the container. The commit is synchronous so
            // removal finishes before the add below.
            clearFragments()
            val initModel:DeviceModel? = intent.getSerializableExtra("deviceModel") as DeviceModel?
            initModel?.let {
                // Skips adding a fragment once the activity is closing. A missing or null extra
                // leaves the container empty.
                if  (!isDestroyed && !isFinishing) {
                    val transaction = supportFragmentManager.beginTransaction()
                    val fragment:Fragment = createDeviceFragment(it)
                    transaction.add(mBinding.fragmentContainer.id, fragment)
                    transaction.commit()
                }
            }

        }
    }

    /**
     * Every fragment gets the model plus isDeviceDetail = true. Connection state is taken once
     * here, when the fragment is built.
     */
    private fun createDeviceFragment(mode: DeviceModel): Fragment {
        val newType = mode.productId
        val bundle = Bundle().apply {
            putSerializable("deviceModel", mode)
            putBoolean("isDeviceDetail", true)
        }

        // Product 4 and product 12 both use JacketFragment. Any unlisted productId falls back to
        // WatchFragment.
        return when (newType){
            0 -> {
                WatchFragment().apply {
                    arguments = bundle
                    isShowConnected = DeviceConnectHelper.isConnectedMac(mode.mac)
                }
            }
            2 -> {
                SoundFragment().apply {
                    arguments = bundle
                    isShowConnected = DeviceConnectHelper.isConnectedMac(mode.mac)
                }
            }
            4 -> {
                JacketFragment().apply {
                    arguments = bundle
                }
            }

            6 -> {
                // 设备连接状态
                WatchFragment().apply {
                    arguments = bundle
                    isShowConnected = DeviceConnectHelper.isConnectedMac(mode.mac)
                }
            }

            7 -> {
                HeadsetFragment().apply {
                    arguments = bundle
                }
            }

            27 -> {
                SleepSoundFragment().apply {
                    arguments = bundle
                    isShowConnected = DeviceConnectHelper.isConnectedMac(mode.mac)
                }
            }

            9 -> {
                RingFragment().apply {
                    arguments = bundle
                }
            }

            11 -> {
                // isGlasses2 is checked before isLdGlasses, so a model matching both gets
                // GlassesFragment2.
                if (mode.isGlasses2()){
                    GlassesFragment2().apply {
                        arguments = bundle
                    }
                }else if (mode.isLdGlasses()) {
                    GlassesLdFragment().apply {
                        arguments = bundle
                    }
                } else {
                    GlassesFragment().apply {
                        arguments = bundle
                    }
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

            25 -> {
                VideoHeadsetFragment().apply {
                    arguments = bundle
                }
            }
            28 -> {
                WiFiSoundFragment().apply {
                    arguments = bundle
                    isShowConnected = DeviceConnectHelper.isConnectedMac(mode.mac)
                }
            }
            17 -> {
                com.tormeria.howear.view.device.newhome.Watch4GDeviceFragment().apply {
                    arguments = bundle
                }
            }
            12 -> {
                JacketFragment().apply {
                    arguments = bundle
                }
            }
            else -> {
                WatchFragment().apply {
                    arguments = bundle
                    // Unlike the listed cases, the fallback reads connection state from
                    // deviceService rather than DeviceConnectHelper.
                    isShowConnected = ServiceManager.deviceService.isConnected(mode.mac)
                }
            }
        }
    }

    private fun clearFragments() {
        val fragments = supportFragmentManager.fragments
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in fragments) {
            transaction.remove(fragment)
        }
        transaction.commitNowAllowingStateLoss()
    }
}
