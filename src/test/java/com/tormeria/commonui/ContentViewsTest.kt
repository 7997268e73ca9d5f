package com.tormeria.commonui

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.commonui.ad.ScenarioBannerView
import com.tormeria.commonui.databinding.ItemPopupTextBinding
import com.tormeria.commonui.view.AiEnergyExpendView
import com.tormeria.commonui.view.CommonPopupView
import com.tormeria.commonui.view.CustomTextBannerPopupView
import com.tormeria.commonui.view.CustomTextBannerView
import com.tormeria.commonui.view.ScanAnimationView
import com.tormeria.commonui.view.StateLayout
import com.tormeria.commonui.view.VideoShareThumbnailLayout
import com.tormeria.commonui.view.viewpage.ViewPageTransform
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** The views that show content (title bar, page states, text banners, popups, ad slot, share card): what they show. */
@RunWith(RobolectricTestRunner::class)
class ContentViewsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun online(connected: Boolean) {
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(
            if (connected) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null
        )
    }

    @Test
    fun titleBarReportsBackAndMenuAndSwapsBackForText() {
        val bar = MyTitleBar(activity, null)
        val taps = mutableListOf<String>()
        bar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                taps += "back"
            }

            override fun onClickMenu() {
                taps += "menu"
            }
        })
        bar.setTitleText("Feedback")
        assertEquals("Feedback", bar.tvTitle.text.toString())
        // No menu text: the menu is hidden until one is set.
        assertEquals(View.GONE, bar.tvMenu.visibility)
        bar.setMenuText("Save")
        assertEquals(View.VISIBLE, bar.tvMenu.visibility)

        bar.ivBack.performClick()
        bar.tvMenu.performClick()
        bar.setbackText("Cancel")
        assertEquals(View.INVISIBLE, bar.ivBack.visibility)
        val backText = bar.findViewById<TextView>(R.id.back_txt)!!
        assertEquals("Cancel", backText.text.toString())
        backText.performClick()
        assertEquals(listOf("back", "menu", "back"), taps)
    }

    @Test
    fun pageStatesShowOneOfLoadingErrorAndContent() {
        val state = StateLayout(activity)
        val list = RecyclerView(activity)
        state.bindContent(list)
        state.addView(list)
        var retries = 0

        state.showLoading()
        assertEquals(View.GONE, list.visibility)
        assertEquals(2, state.childCount)

        state.showNetError { retries++ }
        val retry = state.findViewById<View>(R.id.tv_try_refresh)!!
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals(View.GONE, state.getChildAt(1).visibility)
        // Offline, a retry only says so; online, it runs.
        online(false)
        retry.performClick()
        assertEquals(0, retries)
        online(true)
        retry.performClick()
        assertEquals(1, retries)

        state.showContent()
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, (retry.parent as View).visibility)
    }

    @Test
    fun textBannerShowsItsDefaultUntilDataThenTurnsEveryFiveSeconds() {
        val banner = CustomTextBannerView(activity)
        activity.setContentView(banner)
        val flipper = (0 until banner.childCount).map { banner.getChildAt(it) }.filterIsInstance<ViewFlipper>().single()

        banner.setDatas(emptyList())
        assertEquals(View.GONE, flipper.visibility)

        val words = listOf("watch faces", "sleep", "heart rate")
        banner.setDatas(words)
        assertEquals(View.VISIBLE, flipper.visibility)
        val first = banner.getCurrentPosition()
        assertEquals(words[first], banner.getCurrentText())
        assertEquals(words[first], (flipper.currentView as TextView).text.toString())
        idle(5100)
        assertEquals((first + 1) % 3, banner.getCurrentPosition())

        // The search hint shows the same banner in a popup that takes no focus.
        val popup = CustomTextBannerPopupView(activity)
        popup.iniData(words)
        assertTrue(popup.getCurrentText() in words)
        assertFalse(popup.isFocusable)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun textBannerTextIsGreyAtFourteenWithoutAttributes() {
        // As the search page lays it out, with no colour or size of its own.
        val banner = CustomTextBannerView(activity)
        banner.setDatas(listOf("sleep"))
        val text = (0 until banner.childCount).map { banner.getChildAt(it) }.filterIsInstance<ViewFlipper>().single().currentView as TextView
        assertEquals(0xFF666666.toInt(), text.currentTextColor)
        assertEquals(14f * activity.resources.displayMetrics.scaledDensity, text.textSize, 0.01f)
    }

    @Test
    fun rowPopupListsItsActionsAndReportsTheTappedOne() {
        val anchor = FrameLayout(activity)
        activity.setContentView(anchor)
        val picked = mutableListOf<Int>()
        val adapter = object : BaseAdapter<String, ItemPopupTextBinding>(ItemPopupTextBinding::inflate) {
            override fun convert(holder: BaseViewHolder<ItemPopupTextBinding>, item: String) {
                holder.binding.tvText.text = item
            }
        }
        val popup = CommonPopupView.Builder(activity).addContentViewRoot(R.layout.layout_popup_text)
            .addRecyclerview(R.id.rv_pop, adapter, listOf("Share", "Rename", "Delete"), OnItemClickListener { _, _, position -> picked += position })
            .builder()
        popup.showAsDropDown(anchor, -300, 0, Gravity.START)
        idle()
        assertTrue(popup.isShowing)

        val rows = popup.contentView.findViewById<RecyclerView>(R.id.rv_pop)!!
        rows.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 300, 600)
        assertEquals(3, rows.childCount)
        assertEquals("Delete", rows.getChildAt(2).findViewById<TextView>(R.id.tv_text)!!.text.toString())
        rows.getChildAt(2).performClick()
        assertEquals(listOf(2), picked)
    }

    @Test
    fun energyPriceShowsItsUnitOrHidesWithoutARule() {
        val price = AiEnergyExpendView(activity)
        price.setData(AiEnergyRule(ruleContentType = 1, chargeType = 1, chargeUnit = 5, chargeUnitPrice = 20))
        assertEquals(View.VISIBLE, price.visibility)
        assertEquals("20", price.findViewById<TextView>(R.id.tv_value)!!.text.toString())
        assertEquals("/5" + activity.getString(R.string.energy_number_unit), price.findViewById<TextView>(R.id.tv_unit)!!.text.toString())

        price.setData(AiEnergyRule(ruleContentType = 1, chargeType = 0, chargeUnit = 1, chargeUnitPrice = 3))
        assertEquals("/" + activity.getString(R.string.youxiaohuodong_ci), price.findViewById<TextView>(R.id.tv_unit)!!.text.toString())

        price.setData(null)
        assertEquals(View.GONE, price.visibility)
    }

    @Test
    fun adSlotOpensToTheAdAndCollapsesWhenReleased() {
        val slot = ScenarioBannerView(activity)
        slot.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Empty, it takes no room.
        assertEquals(View.GONE, slot.visibility)

        var released = 0
        slot.addView(View(activity))
        slot.setSdkReleaser { released++ }
        slot.expandToTarget(1080, 300)
        assertEquals(View.VISIBLE, slot.visibility)
        assertEquals(300, slot.layoutParams.height)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, slot.layoutParams.width)

        slot.release()
        slot.release()
        assertEquals(1, released)
        assertEquals(0, slot.childCount)
        assertEquals(View.GONE, slot.visibility)
        assertEquals(ScenarioBannerView.PLACEHOLDER_HEIGHT_PX, slot.layoutParams.height)
    }

    @Test
    fun scanStopsItsLoopsAndRestsThePointer() {
        val scan = ScanAnimationView(activity)
        activity.setContentView(scan)
        val pointer = scan.findViewById<View>(R.id.pointer_view)!!
        val ring = scan.findViewById<View>(R.id.big_bg_view)!!
        scan.start()
        pointer.rotation = 90f
        ring.scaleX = 1.1f
        scan.stop()
        // The looping rings do not start again once stopped (idling would never end otherwise).
        idle(2000)
        assertEquals(0f, pointer.rotation)
        assertEquals(1f, ring.scaleX)
        assertEquals(1f, ring.alpha)
    }

    @Test
    fun videoShareCardShowsTitleUserAndCode() {
        val card = VideoShareThumbnailLayout(activity)
        card.showVideoTitle("Morning run")
        runBlocking { card.showUserInfo("Ann", null) }
        card.showQRCode("https://example.com/v/1")

        assertEquals("Morning run", card.findViewById<TextView>(R.id.tv_video_share_thumbnail_desc)!!.text.toString())
        assertEquals("Ann", card.findViewById<TextView>(R.id.tv_video_share_thumbnail_username)!!.text.toString())
        val qr = card.findViewById<android.widget.ImageView>(R.id.iv_video_share_thumbnail_qr)!!.drawable as BitmapDrawable
        assertNotNull(qr.bitmap)
        runBlocking { card.showCoverAndBackground(null) }
        assertNull(card.findViewById<android.widget.ImageView>(R.id.iv_video_share_thumbnail_cover)!!.drawable)
    }

    @Test
    fun medalPagesShrinkAndFadeAwayFromTheMiddle() {
        val page = View(activity)
        page.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 200, 300)
        val transform = ViewPageTransform()

        transform.transformPage(page, 0f)
        assertEquals(1f, page.scaleX)
        assertEquals(1f, page.alpha)
        transform.transformPage(page, -0.5f)
        assertEquals(0.75f, page.scaleY)
        assertEquals(0.75f, page.alpha)
        // A page on the left shrinks towards the middle one.
        assertEquals(200f, page.pivotX)
        transform.transformPage(page, 1f)
        assertEquals(0.5f, page.scaleX)
    }
}
