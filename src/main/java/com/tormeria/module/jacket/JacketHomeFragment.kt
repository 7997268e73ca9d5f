/*
 * Builds the jacket home screen, a set of tiles that each open a feature screen, and gates most of
 * them behind checkConnect. checkConnect requires Bluetooth to be on, a connected device from the
 * device service, and a cached lastHomeType of 4. If any of these fails, it shows one shared tip
 * dialog instead of navigating. addObserve subscribes to aiEnergyArrears and onDestroy
 * unsubscribes with the same owner. Type-4 events show an energy tip dialog only while the
 * fragment is attached.
 */
package com.tormeria.module.jacket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commonui.dialog.SoundConnectTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.jacket.comm.SelectCommActivity
import com.tormeria.module.jacket.databinding.FragmentJacketHomeBinding
import com.tormeria.module.jacket.face.FaceTransActivity
import com.tormeria.module.jacket.ocr.CameraTransActivity
import com.tormeria.module.jacket.oneTrans.OneTransActivity

class JacketHomeFragment : BaseFragment<BaseViewModel, FragmentJacketHomeBinding>() {

    /**
     * Built on first use and reused by every check, so the isShowing test in checkConnect stops
     * repeated taps from stacking dialogs.
     */
    private val mConnectTipDialog by lazy { SoundConnectTipDialog(mContext) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Sets match-parent size in both directions on the inflated root; the safe call skips this
        // when super returns null.
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    override fun initViews() {
        super.initViews()
        // A language such as "en" switches both title images, while any language containing "zh"
        // keeps the layout's own images.
        if (!SystemUtils.getLanguage().language.contains("zh")) {
            // Non-Chinese locales use the alternate title images
            mBinding.ivOneKeyTranslateTitle.setImageResource(R.drawable.ic_one_translation_hw)
            mBinding.ivSiTitle.setImageResource(R.drawable.ic_si_hw)
        }

        // Each gated tile returns before navigating when checkConnect fails, so the dialog is the
        // only visible result.
        mBinding.clOneKeyTranslate.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, OneTransActivity::class.java)
        }
        mBinding.clSi.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, "/ai/simInter")
        }
        mBinding.clMeeting.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, "/jacket/meeting")
        }
        mBinding.clOcr.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, CameraTransActivity::class.java)
        }
        mBinding.clP2p.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, FaceTransActivity::class.java)
        }
        // This tile alone skips checkConnect, so it opens even with Bluetooth off or no device
        // connected.
        mBinding.clComm.setOnClickListener {
            Navigator.start(mContext, SelectCommActivity::class.java)
        }
    }

    /**
     * Returns true only when both checks pass. Bluetooth is tested first, so its tip wins when
     * both fail. The tip text is set before each show because the dialog is shared.
     */
    private fun checkConnect():Boolean{
        if (!BleUtils.isBlueEnable()) {
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip(getString(com.tormeria.commonui.R.string.tip25))
                mConnectTipDialog.show()
            }
            return false
        }
        // A missing lastHomeType reads as 0, so on a fresh cache this check fails even with a
        // device connected.
        if (ServiceManager.getDeviceService().getConnectedDevice() == null || 4 != CacheManager.getInt("lastHomeType", 0)) {
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip(getString(com.tormeria.commonui.R.string.jacket_connect_tip))
                mConnectTipDialog.show()
            }
            return false
        }
        return true
    }

    override fun addObserve() {
        super.addObserve()
        EventMgr.aiEnergyArrears.subscribe(this) {
            val type = it.first //4翻译仪
            val dayTime = it.second
            if (type != 4) return@subscribe
            // Guards against building the dialog from mContext after the fragment has been
            // detached.
            if (!isAdded) return@subscribe
            ServiceManager.getAiPayService().getEnergyTipDialog(mContext, dayTime).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscription keyed by this fragment so later events no longer reach it.
        EventMgr.aiEnergyArrears.unsubscribe(this)
    }
}
