/*
 * Shows five fixed Koran sura entries as cards and opens either the full sura list or the chosen
 * sura. initViews loads the sura configuration once, splits each chosen entry's content on ':'
 * into the two text lines of its card, and wires each card to jump. jump logs an analytics event
 * picked by the index, then starts the reading screen with a one-based number and the full content
 * as its title.
 */
package com.tormeria.module.religion.fragment

import android.os.Bundle
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.module.religion.activity.ReligionKoranActivity
import com.tormeria.module.religion.activity.ReligionKoranListActivity
import com.tormeria.module.religion.databinding.FragmentReligionKoranBinding
import com.tormeria.module.religion.util.KoranHelper

class ReligionKoranFragment : BaseFragment<NoViewModel, FragmentReligionKoranBinding>() {
    /**
     * These are zero-based positions in the list returned by KoranHelper; the reading screen
     * receives each one plus one.
     */
    private val oneId = 35
    private val twoId = 66
    private val threeId = 77
    private val fourId = 17
    private val fiveId = 47
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // The list must hold more than 77 entries, the largest index used here, or the lookups
        // below throw.
        val koranSura = KoranHelper.getKoranSuraConfig(BaseApplication.getContext())
        // Each content must contain ':' so that split yields at least two parts. The text before
        // the first colon fills the first line, and the text after it, up to any further colon,
        // fills the second.
        val firstKoranSuraContent = koranSura[oneId].content.split(":")
        val secondKoranSuraContent = koranSura[twoId].content.split(":")
        val threeKoranSuraContent = koranSura[threeId].content.split(":")
        val fourKoranSuraContent = koranSura[fourId].content.split(":")
        val fiveKoranSuraContent = koranSura[fiveId].content.split(":")
        mBinding.religionKoranOne.itemKoranTv.text= firstKoranSuraContent[0]
        mBinding.religionKoranOne.itemKoranTv2.text= firstKoranSuraContent[1]
        mBinding.religionKoranTwo.itemKoranTv.text= secondKoranSuraContent[0]
        mBinding.religionKoranTwo.itemKoranTv2.text= secondKoranSuraContent[1]
        mBinding.religionKoranThree.itemKoranTv.text= threeKoranSuraContent[0]
        mBinding.religionKoranThree.itemKoranTv2.text= threeKoranSuraContent[1]
        mBinding.religionKoranFour.itemKoranTv.text= fourKoranSuraContent[0]
        mBinding.religionKoranFour.itemKoranTv2.text= fourKoranSuraContent[1]
        mBinding.religionKoranFive.itemKoranTv.text= fiveKoranSuraContent[0]
        mBinding.religionKoranFive.itemKoranTv2.text= fiveKoranSuraContent[1]
        // When CommonUtil.isAr() is true, the arrow image is turned 180 degrees so it points the
        // other way.
        if (CommonUtil.isAr()) {
            mBinding.itemKoranAllIv.rotation = 180f
        }
        // The header opens the full sura list without logging an event.
        mBinding.itemKoranAll.setOnClickListener{
            Navigator.start(mContext,ReligionKoranListActivity::class.java)
        }
        mBinding.religionKoranOne.itemKoranContent.setOnClickListener {
            // Each card passes its own index and its unsplit content, so the reading screen's
            // title keeps both parts.
            jump(oneId, koranSura[oneId].content)
        }
        mBinding.religionKoranTwo.itemKoranContent.setOnClickListener {
            jump(twoId, koranSura[twoId].content)
        }
        mBinding.religionKoranThree.itemKoranContent.setOnClickListener {
            jump(threeId, koranSura[threeId].content)
        }
        mBinding.religionKoranFour.itemKoranContent.setOnClickListener {
            jump(fourId, koranSura[fourId].content)
        }
        mBinding.religionKoranFive.itemKoranContent.setOnClickListener {
            jump(fiveId, koranSura[fiveId].content)
        }
    }

    private fun jump(id:Int,content:String){
        // Each of the five indices logs its own event. Any other id logs nothing but still opens
        // the reading screen.
        if (id == oneId) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_KORAN_YASSEN)
        } else if (id == twoId) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_KORAN_MULK)
        } else if (id == threeId) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_KORAN_NABA)
        } else if (id == fourId) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_KORAN_KAHF)
        } else if (id == fiveId) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_KORAN_FATH)
        }

        val bundle = Bundle()
        // Converts the zero-based list index to a one-based number, so index 35 is sent as 36.
        bundle.putInt("PARAMS_EXTRA_KEY", id + 1)
        bundle.putString("PARAMS_EXTRA_KEY_TITLE", content)
        Navigator.start(mContext, ReligionKoranActivity::class.java,bundle)
    }
    override fun onResume() {
        super.onResume()
        // Page timing for this tab starts on resume and ends in onPause.
        PageEventManager.get().onPageStart(PageEventConstants.EVENT_QIBLA_REMAIN_4)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.EVENT_QIBLA_REMAIN_4)
    }
}
