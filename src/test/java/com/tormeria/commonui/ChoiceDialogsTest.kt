package com.tormeria.commonui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.Proxy
import com.tormeria.common.config.AppBuildConfigManager
import com.tormeria.common.config.AppBuildConfigProvider
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.commonui.dialog.CommonEditDialog
import com.tormeria.commonui.dialog.PayFailDialog
import com.tormeria.commonui.dialog.PayTypeDialog
import com.tormeria.commonui.dialog.PayTypeNewDialog
import com.tormeria.commonui.dialog.PermissionsDialog
import com.tormeria.commonui.dialog.SetHrDialog
import com.tormeria.commonui.dialog.WatchDeviceSelectDialog
import com.tormeria.commonui.dialog.sharedialog.BaseShareContent
import com.tormeria.commonui.dialog.sharedialog.BaseShareDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The dialogs that offer a choice (pay way, watch, share target, a permission's reason) and what a pick does. */
@RunWith(RobolectricTestRunner::class)
class ChoiceDialogsTest {

    private val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun buildSettings() {
        // The app's Application hands in its build settings (the share SDKs' app ids); here they are empty.
        AppBuildConfigManager.init(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppBuildConfigProvider::class.java)) { _, _, _ -> "" } as AppBuildConfigProvider
        )
    }

    @Test
    fun payWayRowsFollowWhatIsBought() {
        val picked = mutableListOf<String>()
        val dialog = PayTypeNewDialog(activity, object : PayTypeNewDialog.OnCallBack {
            override fun paypal() {
                picked += "paypal"
            }

            override fun redemptionCode() {
                picked += "code"
            }
        })
        dialog.showBuyDial()
        val b = dialog.mBinding
        assertEquals(View.GONE, b.llAlipay.visibility)
        assertEquals(View.GONE, b.llWechat.visibility)
        assertEquals(View.VISIBLE, b.llPaypal.visibility)
        assertEquals(View.VISIBLE, b.llStripe.visibility)
        assertEquals(View.VISIBLE, b.llRedemptionCode.visibility)
        b.llRedemptionCode.performClick()
        assertFalse(dialog.isShowing)

        // The same dialog opened for a membership offers neither a code nor Stripe.
        dialog.showBuyVip()
        assertEquals(View.GONE, b.llRedemptionCode.visibility)
        assertEquals(View.GONE, b.llStripe.visibility)
        b.llPaypal.performClick()
        assertEquals(listOf("code", "paypal"), picked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun watchPickerListsTheDevicesAndGivesBackTheTappedOne() {
        val devices = listOf(
            DeviceModel().apply { name = "Watch A"; mac = "AA" },
            DeviceModel().apply { name = "Watch B"; mac = "BB" }
        )
        val chosen = mutableListOf<String>()
        val dialog = WatchDeviceSelectDialog(activity, devices) { chosen += it.mac }
        dialog.show()
        val list = dialog.mBinding.rvDevice
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)

        assertEquals(2, list.childCount)
        assertEquals("Watch B", list.getChildAt(1).findViewById<TextView>(R.id.tv_name)!!.text.toString())
        list.getChildAt(1).performClick()
        assertEquals(listOf("BB"), chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun watchPickerTitleClosesWithoutAChoice() {
        var chosen = false
        val dialog = WatchDeviceSelectDialog(activity, listOf(DeviceModel().apply { name = "Watch A" })) { chosen = true }
        dialog.show()
        dialog.mBinding.llTitle.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(chosen)
    }

    @Test
    fun permissionSheetShowsItsReasonAndClosesOnTheButton() {
        val sheet = PermissionsDialog.create("Location", "The trail needs your location", "OK")
        sheet.showNow(activity.supportFragmentManager, "PermissionsDialog")
        idle()

        val root = sheet.requireView()
        assertEquals("Location", root.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("The trail needs your location", root.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        val button = root.findViewById<TextView>(R.id.tv_btn)!!
        assertEquals("OK", button.text.toString())
        assertTrue(sheet.dialog!!.isShowing)
        button.performClick()
        idle()
        assertTrue(sheet.dialog == null || !sheet.dialog!!.isShowing)
    }

    @Test
    fun shareSheetListsItsTargetsAndHandsALinkToTheSystemShare() {
        val content = BaseShareContent(type = 5, title = "My run", url = "https://example.com/v/1")
        val dialog = object : BaseShareDialog(activity, content) {}
        dialog.show()
        dialog.addWechatItem()
        dialog.addOtherItem()
        val row = dialog.mBinding.layoutBaseShareDialogFirst
        assertEquals(2, row.childCount)
        assertEquals(activity.getString(R.string.wechat), row.getChildAt(0).findViewById<TextView>(R.id.tv_base_share_dialog_item_desc)!!.text.toString())
        // Nothing was put in the second row, so it and its divider stay hidden.
        assertEquals(View.GONE, dialog.mBinding.layoutBaseShareDialogSecond.visibility)
        assertEquals(View.GONE, dialog.mBinding.viewBaseShareDialogDivide.visibility)

        row.getChildAt(1).findViewById<View>(R.id.layout_base_share_dialog_item)!!.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://example.com/v/1", send.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun shareToWechatWithoutWechatSendsNothingAndCloses() {
        val dialog = object : BaseShareDialog(activity, BaseShareContent(type = 1, title = "Hi", description = "Hello")) {}
        dialog.show()
        var before = 0
        dialog.addWechatItem { before++ }
        dialog.mBinding.layoutBaseShareDialogFirst.getChildAt(0)
            .findViewById<View>(R.id.layout_base_share_dialog_item)!!.performClick()
        assertEquals(1, before)
        assertFalse(dialog.isShowing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun olderPayWayDialogOffersACodeOnlyForADialAndReportsTheWay() {
        val picked = mutableListOf<Pair<String, DialModel>>()
        val callBack = object : PayTypeDialog.OnPayTypeDialogCallBack {
            override fun aliPay(dialModel: DialModel) {
                picked += "ali" to dialModel
            }

            override fun weChatPay(dialModel: DialModel) {}
            override fun paypal(dialModel: DialModel) {}
            override fun redemptionCode(dialModel: DialModel) {
                picked += "code" to dialModel
            }
        }
        val dial = DialModel()
        val forDial = PayTypeDialog(activity, dial, callBack)
        forDial.show()
        assertEquals(View.VISIBLE, forDial.mBinding.llRedemptionCode.visibility)
        forDial.mBinding.llRedemptionCode.performClick()
        assertFalse(forDial.isShowing)

        // A membership has no dial: no code, and the callback still gets a dial to read.
        val forVip = PayTypeDialog(activity, null, callBack)
        forVip.show()
        assertEquals(View.GONE, forVip.mBinding.llRedemptionCode.visibility)
        forVip.mBinding.llAlipay.performClick()
        assertEquals(listOf("code", "ali"), picked.map { it.first })
        assertTrue(picked[0].second === dial)
    }

    @Test
    fun payFailureLeadsToTheOrdersOnlyWhenAsked() {
        var toOrders = 0
        val closed = PayFailDialog(activity) { toOrders++ }
        closed.show()
        closed.mBinding.imClose.performClick()
        assertFalse(closed.isShowing)

        val dialog = PayFailDialog(activity) { toOrders++ }
        dialog.show()
        dialog.mBinding.tvToSeeOrder.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1, toOrders)
    }

    @Test
    fun reminderWheelOpensOnTheCurrentValueAndGivesBackTheNumber() {
        val chosen = mutableListOf<Int>()
        SetHrDialog.show(activity, arrayOf("30", "45", "60", "90"), "min", 90) { chosen += it }
        val first = ShadowDialog.getLatestDialog() as SetHrDialog
        // Opened again, the first one goes away.
        SetHrDialog.show(activity, arrayOf("30", "45", "60", "90"), "min", 45) { chosen += it }
        val dialog = ShadowDialog.getLatestDialog() as SetHrDialog
        assertFalse(first.isShowing)

        assertEquals("min", dialog.mBinding.tvUnit.text.toString())
        assertEquals(1, dialog.mBinding.mWheelView1.currentItem)
        dialog.mBinding.mWheelView1.currentItem = 2
        dialog.mBinding.tvOk.performClick()
        assertEquals(listOf(60), chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun renameDialogGivesBackTheTypedName() {
        val names = mutableListOf<String>()
        val dialog = CommonEditDialog(activity, "Remark", "Enter a name", null)
        dialog.setCallBack(object : CommonEditDialog.OnCommonEditDialogCallBack {
            override fun onConfirm(content: String) {
                names += content
            }

            override fun onCancel() {
                names += "cancelled"
            }
        })
        dialog.show()

        assertEquals("Remark", dialog.mBinding.tvTitle.text.toString())
        assertEquals("Enter a name", dialog.mBinding.etContent.hint.toString())
        assertEquals(activity.getString(R.string.dialog_queding), dialog.mBinding.tvConfirm.text.toString())
        dialog.mBinding.etContent.setText("Mum")
        dialog.mBinding.tvConfirm.performClick()
        assertEquals(listOf("Mum"), names)
        assertFalse(dialog.isShowing)
    }
}
