/*
 * Lets the user type a one-line text, style a live preview with one of four font sizes and a font
 * and background color, and push it to the connected device as a rendered image followed by a
 * settings message. Pressing send builds an off-screen text view, which the view model turns into
 * an image whose path comes back through saveBarrageLiveData. The observer checks the file size,
 * either against a fixed limit or against a free-memory figure the device reports to
 * mStateListener, and then calls startBarragePush. transferCallback follows the transfer, and on
 * code 2 calls sendBarrageData to send the text, colors and size index. The listener is registered
 * in initData and removed in onDestroy, and filePath plus the adapters' check flags are the state
 * these steps share.
 */
package com.tormeria.feature.device.barrage

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.HorizontalItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.TranBarrageBean
import com.tormeria.feature.device.adapter.BarrageColorAdapter
import com.tormeria.feature.device.databinding.ActivityBarrageBinding
import com.tormeria.feature.device.music.LocalMusicDialog
import java.io.File

/**
 * 弹幕屏
 */
class BarrageActivity : BaseActivity<BarrageViewModel, ActivityBarrageBinding>() {
    /**
     * Index of the chosen font size, from 0 to 3. getTextFontSize maps it to 10, 20, 30 or 40 dp
     * for the preview, and sendBarrageData sends the raw index as fontSize.
     */
    private var mSelectFontSize = 0
    /**
     * Taken from the stored device info and left at 0 when there is none. Only the value 0 makes
     * notifyBarrageLayout reshape the preview card.
     */
    private var screenType = 0

    //字体颜色adapter
    private val mFontColorAdapter = BarrageColorAdapter()

    //背景颜色adapter
    private val mBgColorAdapter = BarrageColorAdapter()

    /**
     * Path of the last rendered image, set by the saveBarrageLiveData observer. The memory event
     * reads it later, after the device answers, to compare the file size.
     */
    private var filePath = ""
    /**
     * Created on first use. Transfer code 0 shows it, code 1 updates its progress, and codes 2 and
     * -1 dismiss it.
     */
    private val dialog: LocalMusicDialog by lazy { LocalMusicDialog(context) }
    /**
     * Starts as 1 by 1 and is overwritten from device info. In this class it is only logged.
     */
    private val resolution = intArrayOf(1, 1)
    /**
     * True when DeviceLocalSupports.getType for the device's mac returns 12. It is passed
     * unchanged to saveBarrageImg.
     */
    private var is579x = false


    /**
     * Any device state other than connected closes the screen. A memory event always hides the
     * loading dialog, but only codes 4 or 14 continue, treating obj as the size limit in bytes.
     * For example, a 300000-byte file against a limit of 262144 shows the toast and pushes
     * nothing.
     */
    private val mStateListener: OnEventListener = object : OnEventListener {
        override fun onEvent(eventType: EventType, code: Int, obj: Any?) {
            if (eventType == EventType.TYPE_DEVICE_STATE) {
                if (code != DeviceState.STATE_CONNECTED) {
                    finish()
                }
            } else if (eventType == EventType.TYPE_AVAILABLE_MEMORY) {
                LoadingDialog.dismissLoading()
                if (code == 4 || code == 14) {
                    val maxSize = obj as Int
                    if (File(filePath).length() >= maxSize) {
                        ToastUtils.showToast("字数超限，需精简")
                        return
                    }
                    startBarragePush(filePath)
                }

            }
        }
    }

    override fun initData() {
        super.initData()
        // Looks up the info of the current device by its mac. If nothing is found, every field
        // above keeps its default.
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getCurrentDeviceMac())
        if (deviceInfoModel != null) {
            screenType = deviceInfoModel.screenType
            resolution[0] = deviceInfoModel.resolution[0]
            resolution[1] = deviceInfoModel.resolution[1]
            val mac = deviceInfoModel.mac
            is579x = DeviceLocalSupports.getType(mac) == 12
        }
        LogUtils.d(TAG, "screenType = " + screenType + " ; 分辨率 = " + resolution[0] + " ; " + resolution[1] + " is579x:" + is579x)
        // Subscribes to both event types; the matching unregisterListener call is in onDestroy.
        ServiceManager.getDeviceService().registerListener(
            mStateListener,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_AVAILABLE_MEMORY
        )
    }

    override fun initViews() {
        super.initViews()
        // Assigning filters replaces any input filters the edit text already had.
        setFilter(mBinding.contentEdt)
        mBinding.mTopBar.setCallBack { finish() }

        mBinding.barrageTv.setSelected(true)

        // Highlights size 0 and sizes the preview before the user picks anything.
        notifyFontSize(mSelectFontSize)

        //编辑框
        mBinding.contentEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Mirrors every edit into the preview, so the preview text is what the send
                // handler measures.
                mBinding.barrageTv.text = s.toString()
            }
        })
        //字体颜色列表
        mBinding.fontColorRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.fontColorRecyclerView.adapter = mFontColorAdapter
        mBinding.fontColorRecyclerView.addItemDecoration(
            HorizontalItemDecoration(
                UIHelper.dp2px(
                    12f
                )
            )
        )
        //背景颜色列表
        mBinding.bgColorRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.bgColorRecyclerView.adapter = mBgColorAdapter
        mBinding.bgColorRecyclerView.addItemDecoration(
            HorizontalItemDecoration(
                UIHelper.dp2px(
                    12f
                )
            )
        )
        //字体大小选择
        mBinding.fontSmall.setOnClickListener { notifyFontSize(0) }
        mBinding.fontIn.setOnClickListener { notifyFontSize(1) }
        mBinding.fontLarge.setOnClickListener { notifyFontSize(2) }
        mBinding.fontVeryLarge.setOnClickListener { notifyFontSize(3) }

        //字体颜色item点击事件
        mFontColorAdapter.setOnItemClickListener { _, _, position ->
            notifyFontOrBgColor(
                mFontColorAdapter,
                position,
                true
            )
        }
        //背景颜色item点击事件
        mBgColorAdapter.setOnItemClickListener { _, _, position ->
            notifyFontOrBgColor(
                mBgColorAdapter,
                position,
                false
            )
        }
        //发送弹幕
        mBinding.tvSend.setOnClickListener { v: View? ->
            LogUtils.i(TAG, "点击发送弹幕")
            // Drops taps that DebouncingUtils considers too close to the previous tap on this
            // view.
            if (!DebouncingUtils.isValid(mBinding.tvSend)) {
                return@setOnClickListener
            }

            // Ignores the tap while the transfer service reports it is installing.
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mBinding.contentEdt.text.toString())) {
                ToastUtils.showToast(
                    getString(
                        R.string.tip9
                    )
                )
                return@setOnClickListener
            }
            // Builds a detached text view to render. Its width is the preview text's measured
            // width in pixels at the current preview size, truncated (for example 240.7 becomes
            // 240), and its height is a fixed 180 px. Both are measured with EXACTLY specs.
            val context: Context = this
            val textView = AppCompatTextView(context)
            val width = mBinding.barrageTv.paint.measureText(mBinding.barrageTv.text.toString()).toInt()
            textView.layoutParams = ViewGroup.LayoutParams(width, 180)
            textView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY)
            )
            // Color 0 is fully transparent, so the image carries only the text. The chosen
            // background color travels separately in sendBarrageData.
            textView.setBackgroundColor(0)
            // Uses the first font color whose check flag is set.
            val colorBeans = mFontColorAdapter.data
            var position = -1
            for (i in mFontColorAdapter.data.indices) {
                if (mFontColorAdapter.data[i].check) {
                    position = i
                    break
                }
            }
            textView.setTextColor(ContextCompat.getColor(context, colorBeans[position].color))
            // Uniform auto-size fits the text to the 180 px box, so the preview's font size does
            // not set the image's text size.
            textView.setAutoSizeTextTypeWithDefaults(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.maxLines = 1
            textView.text = mBinding.contentEdt.text.toString()
            // The resulting file path arrives later through saveBarrageLiveData.
            mViewModel.saveBarrageImg(is579x, textView)
        }
        notifyBarrageLayout()
    }

    override fun loadData() {
        super.loadData()
        // Both lists arrive through the LiveData observers registered in addObserve.
        mViewModel.requestFontColor()
        mViewModel.requestBgColor()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.fontColorListLiveData.observe(this) { barrageColorBeans: List<BarrageColorBean>? ->
            mFontColorAdapter.setList(
                barrageColorBeans
            )
        }
        mViewModel.bgColorListLiveData.observe(this) { barrageColorBeans: List<BarrageColorBean>? ->
            mBgColorAdapter.setList(
                barrageColorBeans
            )
        }
        // An empty path is ignored. Otherwise the path is kept in filePath for the memory check.
        mViewModel.saveBarrageLiveData.observe(this) { path ->
            if (TextUtils.isEmpty(path)) {
                return@observe
            }
            filePath = path
            // When DeviceDao.isSupport(192) holds, the size check waits for the device's memory
            // reply to mStateListener. Otherwise a fixed limit of 262144 bytes (256 KiB) is
            // applied right here.
            if (DeviceDao.isSupport(192)) {
                showLoading()
                ServiceManager.getDeviceService().sendData(
                    BleOrderManager
                        .getWatchService().getAvailableMemory(4, 14)
                )
            } else {
                if (File(filePath).length() >= 262144) {
                    ToastUtils.showToast("字数超限，需精简")
                    return@observe
                }
                startBarragePush(path)
            }
        }
    }

    /**
     * Shows the activity's own LoadingDialog in addition to the base behaviour.
     */
    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * Only for screenType 0, the card becomes a square whose side is the larger of 168 dp in
     * pixels and its current height, with a radius of half the side. For example, 504 px against a
     * height of 600 gives a 600 by 600 card with radius 300.
     */
    private fun notifyBarrageLayout() {
        if (screenType == 0) {
            var dp = UIHelper.dp2px(168f)
            val layoutParams = mBinding.barrageCardView.layoutParams
            dp = if (dp > layoutParams.height) dp else layoutParams.height
            layoutParams.height = dp
            layoutParams.width = dp
            mBinding.barrageCardView.layoutParams = layoutParams
            mBinding.barrageCardView.radius = dp / 2f
        }
    }

    /**
     * 设置字号选中背景
     *
     * @param cardView 字号所在父容器，添加阴影 和 背景
     * @param textView 字号，添加背景
     * @param select   是否选中
     */
    private fun setFontBgShadow(cardView: CardView, textView: TextView, select: Boolean) {
        // A selected size gets 1 dp of elevation and a white label, and the others get no
        // elevation and the color_f8f9fa label.
        cardView.cardElevation = if (select) UIHelper.dp2px(1f).toFloat() else 0f
        textView.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (select) R.color.white else R.color.color_f8f9fa
            )
        )
    }

    /**
     * 设置字号选中背景
     *
     * @param fontSize 字号selectId
     */
    private fun notifyFontSize(fontSize: Int) {
        mSelectFontSize = fontSize
        setFontBgShadow(mBinding.fontSmallCardView, mBinding.fontSmall, mSelectFontSize == 0)
        setFontBgShadow(mBinding.fontInCardView, mBinding.fontIn, mSelectFontSize == 1)
        setFontBgShadow(mBinding.fontLargeCardView, mBinding.fontLarge, mSelectFontSize == 2)
        setFontBgShadow(mBinding.fontVeryLargeCardView, mBinding.fontVeryLarge, mSelectFontSize == 3)
        // getTextFontSize already returns pixels, hence COMPLEX_UNIT_PX.
        mBinding.barrageTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextFontSize())
        notifyBarrageLayout()
    }

    /**
     * 更新字体或背景颜色列表
     *
     * @param adapter  adapter
     * @param position 选中的position
     * @param isFont   是否是字体列表
     */
    private fun notifyFontOrBgColor(adapter: BarrageColorAdapter, position: Int, isFont: Boolean) {
        // Finds the first checked entry. Clicking the entry that is already checked changes
        // nothing.
        var preCheckPosition = -1
        for (i in adapter.data.indices) {
            if (adapter.data[i].check) {
                preCheckPosition = i
                break
            }
        }
        if (preCheckPosition == position) {
            return
        }
        // The range check skips unchecking when nothing was checked yet.
        if (preCheckPosition >= 0 && preCheckPosition < adapter.data.size) {
            adapter.data[preCheckPosition].check = false
            adapter.notifyItemChanged(preCheckPosition)
        }
        // Only the old and new rows are refreshed. The preview then takes the new color as its
        // text color or its background.
        adapter.data[position].check = true
        adapter.notifyItemChanged(position)
        //更新预览界面
        if (isFont) {
            mBinding.barrageTv.setTextColor(ContextCompat.getColor(this, adapter.data[position].color))
        } else {
            mBinding.barrageTv.setBackgroundColor(ContextCompat.getColor(this, adapter.data[position].color))
        }
    }

    /**
     * 获取字号大小
     *
     * @return dp
     */
    private fun getTextFontSize(): Float {
        // A value outside 0 to 3 keeps the 10 dp default. The result is converted to pixels, so
        // size 2 gives 30 dp, which is 90 px at 3x density.
        var textSize = 10f
        when (mSelectFontSize) {
            0 -> textSize = 10f
            1 -> textSize = 20f
            2 -> textSize = 30f
            3 -> textSize = 40f
            else -> {}
        }
        return UIHelper.dp2px(textSize).toFloat()
    }

    /**
     * Called only from transferCallback on code 2, after the image has been sent. It reads the
     * first checked font and background colors and sends them with the size index, text and image
     * path through BarrageOrder.sendBarrageInfo.
     */
    private fun sendBarrageData() {
        //发送弹幕
        //选中的字体颜色
        val colorBeans = mFontColorAdapter.data
        var position = -1
        for (i in mFontColorAdapter.data.indices) {
            if (mFontColorAdapter.data[i].check) {
                position = i
                break
            }
        }
        val fontColor = ContextCompat.getColor(this, colorBeans[position].color)

        //选中的背景颜色
        var bgPosition = -1
        for (i in mBgColorAdapter.data.indices) {
            if (mBgColorAdapter.data[i].check) {
                bgPosition = i
                break
            }
        }
        val bgColor = ContextCompat.getColor(this, mBgColorAdapter.data[bgPosition].color)

        //发送的数据
        val tranBarrageBean = TranBarrageBean()
        // Only RGB goes out and alpha is dropped. For example, 0xFF3366CC gives r 51, g 102 and b
        // 204.
        tranBarrageBean.r = Color.red(bgColor)
        tranBarrageBean.g = Color.green(bgColor)
        tranBarrageBean.b = Color.blue(bgColor)
        tranBarrageBean.font_r = Color.red(fontColor)
        tranBarrageBean.font_g = Color.green(fontColor)
        tranBarrageBean.font_b = Color.blue(fontColor)
        tranBarrageBean.fontSize = mSelectFontSize
        // Uses an empty string when the view model holds no path.
        tranBarrageBean.filePath = if (mViewModel.saveBarrageLiveData.value == null) "" else mViewModel.saveBarrageLiveData.value?:""
        tranBarrageBean.content = mBinding.contentEdt.text.toString()
        // Direction 1 and type 0 are fixed for every message from this screen.
        tranBarrageBean.direction = 1
        tranBarrageBean.type = 0

        //发送弹幕消息
        ServiceManager.getDeviceService()
            .sendData(
                BarrageOrder.sendBarrageInfo(
                    tranBarrageBean
                )
            )
    }

    /**
     * 传输弹幕图片
     */
    private val transferCallback = object : SimpleCallback<Any, Int>(this) {
        override fun onCallback(code: Int, progress: Int) {
            when (code) {
                2 -> {
                    LogUtils.d(TAG, "传输弹幕图片成功")
                    ServiceManager.getDeviceService()
                        .sendData(
                            BleOrderManager
                                .getWatchService().sendBulletState(1, 0)
                        )
                    if (isDestroyed || isFinishing) {
                        return
                    }
                    dialog.dismiss()

                    //发送弹幕信息
                    sendBarrageData()
                }

                -1 -> {
                    LogUtils.d(TAG, "传输弹幕图片失败")
                    ServiceManager.getDeviceService()
                        .sendData(
                            BleOrderManager
                                .getWatchService().sendBulletState(1, 1)
                        )
                    if (isDestroyed || isFinishing) {
                        return
                    }
                    dialog.dismiss()
                }

                1 -> {
                    LogUtils.d(TAG, "传输弹幕图片进度 = $progress")
                    if (isDestroyed || isFinishing) {
                        return
                    }
                    dialog.setProgress(progress)
                }

                0 -> {
                    LogUtils.d(TAG, "开始传输弹幕图片")
                    ServiceManager.getDeviceService()
                        .sendData(
                            BleOrderManager
                                .getWatchService().sendBulletState(0, 0)
                        )
                    if (isDestroyed || isFinishing) {
                        return
                    }
                    dialog.setProgress(0)
                    dialog.setTip(getString(R.string.local_gallery_trans))
                    dialog.show()
                }

                3 -> {
                    // Posted with runOnUiThread so the button is re-enabled on the UI thread
                    // whichever thread delivers code 3.
                    runOnUiThread { mBinding.tvSend.isEnabled = true }
                    val mLiveData = mViewModel.saveBarrageLiveData.value
                    // Deletes the rendered image, while the LiveData still holds its path.
                    if (mLiveData != null && !TextUtils.isEmpty(mLiveData)) {
                        FileUtils.delete(mLiveData)
                    }
                    // Sends switchSpeed(false), the counterpart of the switchSpeed(true) call in
                    // startBarragePush.
                    ServiceManager.getDeviceService()
                        .sendData(
                            BleOrderManager
                                .getWatchService().switchSpeed(false)
                        )
                }

                else -> {}
            }
        }
    }

    /**
     * Disables send until transfer code 3 re-enables it. switchSpeed(true) is sent before the
     * transfer starts.
     */
    private fun startBarragePush(path: String) {
        mBinding.tvSend.isEnabled = false
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().switchSpeed(true)
        )
        ServiceManager.getTransferService().startPushBarrage(path, transferCallback)
    }

    /**
     * 通过自定义InputFilter的filter方法来过滤EmojiFilter
     */
    private fun setFilter(textView: TextView) {
        // Returning an empty string discards the whole inserted chunk if any of its characters is
        // a surrogate or an OTHER_SYMBOL, and returning null accepts the input unchanged. For
        // example, pasting "hi" followed by an emoji drops the whole paste, because the emoji is
        // stored as surrogates.
        textView.filters = arrayOf<InputFilter>(object : InputFilter {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                for (i in start until end) {
                    val type = Character.getType(source[i])
                    if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                        return ""
                    }
                }
                return null
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in initData, so device events no longer reach this
        // finished screen.
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
    }
}
