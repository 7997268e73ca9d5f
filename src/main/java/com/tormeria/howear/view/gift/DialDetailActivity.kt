/*
 * Shows one watch-face dial passed in through intent extras and drives its redeem-then-install
 * flow from a single button. onCreate copies the extras into fields, and updateButton reads
 * exchanged, price and userPoints to pick the button's label, background and click action. A paid
 * dial the user can afford goes through a watch connection check, the confirmExchange dialog and
 * the doExchange request. On success those fields change and updateButton runs again, so the same
 * button becomes the install entry. Install goes through goToDialInstall, which may ask the server
 * about compatibility before doInstall opens the install screen.
 */
package com.tormeria.howear.view.gift

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.gift.ExchangeRequest
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.ServiceManager
import com.tormeria.howear.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialDetailActivity : AppCompatActivity() {

    /**
     * These fields are set from intent extras in onCreate. doExchange later changes exchanged and
     * userPoints, and updateButton reads price, exchanged and userPoints each time it runs.
     */
    private var dialId = 0
    private var dialName = ""
    private var price = 0
    private var userPoints = 0
    private var exchanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dial_detail)

        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }

        // Missing extras fall back to 0, an empty string or false. A missing price therefore shows
        // the dial as free, with a disabled button.
        dialId = intent.getIntExtra("dialId", 0)
        dialName = intent.getStringExtra("dialName") ?: ""
        val dialImg = intent.getStringExtra("dialImg") ?: ""
        val dialDesc = intent.getStringExtra("dialDesc") ?: ""
        price = intent.getIntExtra("dialPrice", 0)
        val downNum = intent.getIntExtra("dialDownNum", 0)
        exchanged = intent.getBooleanExtra("dialExchanged", false)
        userPoints = intent.getIntExtra("userPoints", 0)

        findViewById<TextView>(R.id.tvDialName).text = dialName
        findViewById<TextView>(R.id.tvDescription).text =
            dialDesc.ifEmpty { "精美表盘，彰显个性" }
        findViewById<TextView>(R.id.tvPrice).text =
            if (price > 0) "${price}积分" else "免费"
        findViewById<TextView>(R.id.tvDownloads).text = "$downNum"

        if (dialImg.isNotEmpty()) {
            Glide.with(this).load(dialImg).into(findViewById(R.id.ivDialImage))
        }

        updateButton()
    }

    /**
     * Branch order matters: exchanged is tested before price, so a redeemed dial always offers
     * install. Example: with price 300, 500 points gives the redeem branch, while 200 points gives
     * the insufficient-points branch, whose click only shows a toast. Each branch sets its own
     * listener, replacing the old one when this runs again after an exchange.
     */
    private fun updateButton() {
        val btn = findViewById<TextView>(R.id.tvExchangeBtn)
        if (exchanged) {
            btn.text = "✅ 已兑换 · 去安装"
            btn.setBackgroundResource(R.drawable.shape_exchange_btn_bg)
            btn.setOnClickListener { goToDialInstall() }
        } else if (price <= 0) {
            btn.text = "免费表盘"
            btn.setBackgroundResource(R.drawable.shape_exchange_btn_disabled)
            btn.setOnClickListener(null)
        } else if (userPoints >= price) {
            btn.text = "立即兑换 · ${price}积分"
            btn.setBackgroundResource(R.drawable.shape_exchange_btn_bg)
            btn.setOnClickListener {
                // 检查设备连接
                val device = DeviceDao.getCurrentDevice()
                val mac = device?.getMac() ?: ""
                if (mac.isEmpty() || !ServiceManager.getDeviceService().isConnected(mac)) {
                    Toast.makeText(this, "请先连接手表", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                confirmExchange()
            }
        } else {
            btn.text = "积分不足 (需${price}积分，当前${userPoints}积分)"
            btn.setBackgroundResource(R.drawable.shape_exchange_btn_disabled)
            btn.setOnClickListener {
                Toast.makeText(this, "积分不足，需要${price}积分", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 去表盘安装 — 检查设备兼容性后跳转
     */
    private fun goToDialInstall() {
        val device = DeviceDao.getCurrentDevice()
        if (device == null) {
            Toast.makeText(this, "请先连接手表", Toast.LENGTH_SHORT).show()
            return
        }
        val equipmentId = device.getEquipmentId()
        // An equipment id of 0 or less skips the compatibility request and installs directly.
        if (equipmentId <= 0) {
            doInstall(device)
            return
        }
        // The request runs on the IO dispatcher, and the result is handled on Main before any UI
        // is touched.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val api = RetrofitManager.getInstance().cityCheckin
                val result = api.checkDialCompatible(dialId, equipmentId)
                withContext(Dispatchers.Main) {
                    // Only an explicit false in a successful response blocks the install. A failed
                    // response, null data or a null compatible flag all count as compatible, and
                    // the catch below also falls back to installing.
                    val compatible = if (result.isSuccess) result.data?.compatible ?: true else true
                    if (compatible) {
                        doInstall(device)
                    } else {
                        showIncompatibleDialog()
                    }
                }
            } catch (_: Exception) {
                withContext(Dispatchers.Main) {
                    doInstall(device)
                }
            }
        }
    }

    /**
     * Opens the install screen by class name within this package. It passes the dial id as a
     * string, the device MAC and the whole serializable device model. A failure to start is logged
     * and shown as a toast instead of being thrown.
     */
    private fun doInstall(device: DeviceModel) {
        try {
            val intent = Intent()
            intent.setClassName(
                packageName,
                "com.tormeria.feature.device.dial.DialExchangeDetailActivity",
            )
            val bundle = Bundle()
            bundle.putString("id", dialId.toString())
            bundle.putString("mac", device.getMac())
            bundle.putSerializable("deviceModel", device)
            intent.putExtras(bundle)
            startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e("DialDetail", "goToDialInstall fail: ${e.message}")
            Toast.makeText(this, "跳转失败", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showIncompatibleDialog() {
        val dialog = AlertDialog.Builder(this)
            .setView(R.layout.dialog_incompatible)
            .create()
        // The transparent window background lets the custom layout's own shape show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        // The view lookup comes after show(), because the dialog's custom layout is only in place
        // once it is shown.
        dialog.findViewById<TextView>(R.id.tvIncompatibleConfirm)?.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun confirmExchange() {
        val dialog = AlertDialog.Builder(this)
            .setView(R.layout.dialog_exchange_confirm)
            .create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        // 填充dialog数据
        dialog.findViewById<TextView>(R.id.tvDialogMessage)?.text =
            "确定使用 ${price}积分 兑换\n「$dialName」表盘？\n\n兑换后积分将扣除，不可退还"

        // The dialog is dismissed first, so it is gone while the exchange request runs.
        dialog.findViewById<TextView>(R.id.tvDialogConfirm)?.setOnClickListener {
            dialog.dismiss()
            doExchange()
        }
        dialog.findViewById<TextView>(R.id.tvDialogCancel)?.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * On success, points are reduced locally by price rather than reloaded (500 points at price
     * 300 leaves 200). exchanged is set, the button is rebuilt into install mode, and RESULT_OK is
     * set for the calling activity. A server failure shows its msg, and an exception shows a
     * generic network-error toast.
     */
    private fun doExchange() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val api = RetrofitManager.getInstance().cityCheckin
                val request = ExchangeRequest(dialId)
                val result = api.exchangeDial(request)
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        exchanged = true
                        userPoints -= price
                        updateButton()
                        setResult(RESULT_OK)
                        Toast.makeText(this@DialDetailActivity, "兑换成功！点击下方按钮安装到手表", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@DialDetailActivity, result.msg, Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (_: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@DialDetailActivity, "网络错误", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
