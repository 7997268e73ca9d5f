/*
 * Handles the home page card list: taps, child-view taps and long presses. Each handler takes the
 * adapter position and looks the card up in cardList, so cardList must hold the same items, in the
 * same order, as mAdapter's data. A tap on the edit entry opens EditHomeCardActivity through a
 * result launcher, which reloads cards when the editor returns OK. A tap on an operation card
 * follows its jump. Any other tap sends a tracking event and opens the page for the card's
 * dataType. Long presses open a dialog to edit a card or to hide an operation card. initAdapter
 * must be called before any of these handlers are attached.
 */
package com.tormeria.howear.view.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.tormeria.common.network.entity.opts.HomeOptCardModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.api.SavePictureJsApi
import com.tormeria.feature.health.bloodGlucose.BloodGlucoseActivity
import com.tormeria.feature.health.breathe.BreatheActivity
import com.tormeria.feature.health.immunity.ImmunityActivity
import com.tormeria.feature.health.menstrual.MenstrualActivity
import com.tormeria.feature.health.menstrual.MenstrualWelcomeActivity
import com.tormeria.feature.health.temperature.TemperatureActivity
import com.tormeria.feature.health.valid.ValidActivity
import com.tormeria.feature.health.weight.WeightActivity
import com.tormeria.feature.health.weight.WeightAddActivity
import com.tormeria.howear.remote.MyApp
import com.tormeria.howear.ops.MIDJump
import com.tormeria.howear.view.home.card.HealthDataAdapter
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.home.dialog.EditCardDialog
import java.util.concurrent.CopyOnWriteArrayList

class HomeCardHelper(private val mFragment: HomePageFragment) {

    private val mContext: Context = mFragment.mContext
    val mAdapter:HealthDataAdapter=HealthDataAdapter()
    /**
     * The items on screen, indexed by adapter position; hiding an operation card removes its entry
     * here and then pushes the list back to mAdapter.
     */
    val cardList = CopyOnWriteArrayList<HealthMultiItemEntity>()

    /**
     * The launcher is registered while the helper is being built. AndroidX only allows
     * registration until the fragment passes CREATED, so the helper has to be created early.
     */
    private var editCardLaunch: ActivityResultLauncher<Intent> = mFragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Cancelling or pressing back in the editor gives a result other than RESULT_OK, so the
        // card data is not reloaded.
        if (it.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }
        mFragment.mViewModel.initCardData()
    }

    fun initAdapter() {
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = cardList[position]

            // -1: edit card entry
            if(item.type == -1){
                editCardLaunch.launch(Intent(mContext, EditHomeCardActivity::class.java))
                // The ad is shown right after the editor launches; the early return skips the
                // second showAd call at the end of the handler.
                MyApp.showAd()
                return@setOnItemClickListener
            }

            // 12: operation card
            if (item.type == 12 && item.otherEntity != null &&
                item.otherEntity is HomeOptCardModel
            ) {
                MIDJump.advJump(mContext,(item.otherEntity as HomeOptCardModel).jumpVo)
                return@setOnItemClickListener
            }


            val bundle = Bundle()
            // The first entry's time is passed as lastTime only when the card has data; the code
            // expects that entry to be HealthData.
            if (item.entity.size > 0) {
                bundle.putLong("lastTime", (item.entity[0] as HealthData).time)
            }
            // Most branches send their own tracking event and pass the bundle. Branches 12, 13 and
            // 14 send no event, and 12, 13 and 14 get no bundle. A dataType with no branch, such
            // as 15, opens nothing but still reaches showAd.
            when (item.dataType) {
                0 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_SPORT)
                    bundle.putInt("type", 0)
                    Navigator.start(mContext, "/sportPage/list", bundle)
                }

                1 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_SLEEP)
                    Navigator.start(mContext, "/health/sleep", bundle)
                }

                2 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_HEART)
                    Navigator.start(mContext, "/health/heart", bundle)
                }

                3 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_WEIGHT)
                    Navigator.start(mContext, WeightActivity::class.java, bundle)
                }


                4 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_BLOOD)
                    Navigator.start(mContext, "/health/bp", bundle)
                }


                5 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_OXYGEN)
                    Navigator.start(mContext, "/health/bo", bundle)
                }

                6 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_BLOOD_SUGAR)
                    Navigator.start(mContext, BloodGlucoseActivity::class.java, bundle)
                }

                7 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_PRESSURE)
                    Navigator.start(mContext, "/health/fatigue", bundle)
                }

                8 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_TEMPERATURE)
                    Navigator.start(mContext, TemperatureActivity::class.java, bundle)
                }

                9 -> {
                    PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_HOME_RESPIRATORY_RATE)
                    Navigator.start(mContext, BreatheActivity::class.java, bundle)
                }

                10 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_IMMUNITY)
                    Navigator.start(mContext, ImmunityActivity::class.java, bundle)
                }

                11 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_METRE)
                    Navigator.start(
                        mContext,
                        ValidActivity::class.java,
                        bundle
                    )
                }
                12 -> {
                    // The menstrual main page opens only when stored data exists; otherwise the
                    // welcome page opens first.
                    if (MenstrualManager.hasData()) {
                        Navigator.start(mContext, MenstrualActivity::class.java)
                    } else {
                        Navigator.start(mContext, MenstrualWelcomeActivity::class.java)
                    }
                }
                13 -> {
                    val ar = CacheManager.getString("annual_reports_url")
                    // The page address is the cached report URL followed by a token query. For
                    // example, a cached value R becomes R?token= plus the user token. No check is
                    // made that the cached value is present.
                    val url = ar +"?token="
                    ServiceManager.getH5Service().open(
                        mContext, H5Config.Builder()
                            .setUrl(url + UserDao.getToken())
                            .addApi(SavePictureJsApi())
                            .isFinish(true)
                            .build()
                    )
                }
                14 -> {
                    Navigator.start(mContext, "/health/rainbow")
                }
                16 -> {
                    Navigator.start(mContext, "/health/sleepApnea", bundle)
                }
            }
            // Runs after every tap routed by dataType, whether or not a branch matched.
            MyApp.showAd()
        }

        // Child views give shortcuts only for dataType 0 to 3: sport home, sleep, heart and adding
        // a weight record. Other types ignore the tap, and no lastTime bundle is passed.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            when (cardList[position].dataType) {
                0 -> {
                    Navigator.start(mContext, "/appPage/sportHome")
                }

                1 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_SLEEP)
                    val router = "/health/sleep"
                    Navigator.start(mContext, router)
                }

                2 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_HEART)
                    val router = "/health/heart"
                    Navigator.start(mContext, router)
                }

                3 -> {
                    Navigator.start(mContext, WeightAddActivity::class.java)
                }
            }
        }

        // Returning false leaves the long press on the edit entry unconsumed. Type 12 casts
        // otherEntity straight to HomeOptCardModel, with no check.
        mAdapter.setOnItemLongClickListener{ _, _, position ->
            val item = cardList[position]
            if(item.type == -1){
                false
            }else if(item.type == 12){
                showEditPotCardDialog((item.otherEntity as HomeOptCardModel).id)
                true
            }else{
                showEditCardDialog(item.dataType)
                true
            }
        }
    }

    private fun showEditCardDialog(dataType:Int){
        EditCardDialog(dataType,mContext).show()
    }
    /**
     * Asks whether to hide an operation card, identified by its id.
     */
    private fun showEditPotCardDialog(optCardId:Int){
        val dialog = CommonBottomTipDialog(
            mContext,
            mContext.getString(R.string.tip_21_1129_15),
            mContext.getString(R.string.opt_card_no_show), arrayOf(
                mContext.getString(R.string.btn_cancel),
                mContext.getString(R.string.opt_card_no_show_day)
            )
        )
        // In the callback, the card is removed from cardList and the list is handed back to the
        // adapter. The id is saved through OptCardMgr even if no matching card was found.
        dialog.setCallBack {
            val find = cardList.find { it.type == 12 &&
                    (it.otherEntity as HomeOptCardModel).id == optCardId }
            find?.let {
                cardList.remove(it)
            }
            mAdapter.setList(cardList)
            OptCardMgr.saveHideOptCard(optCardId)
        }
        dialog.show()
    }

}
