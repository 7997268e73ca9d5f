/*
 * Shows the cached AI dial history as a grid and lets the user pick images to build an album or to
 * delete. The title menu switches selection mode on and off. Each selection change must call
 * selectNum, because the create and delete buttons read the selectImg snapshot it rebuilds.
 * Creating crops the chosen images one by one, with onActivityResult starting the next crop until
 * all are done, then opens the album dial screen with the cropped paths. While the activity is
 * alive, losing the device connection sends the user to the main page.
 */
package com.tormeria.feature.device.aiAlbum

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.UriUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.SpaceItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.aiAlbum.order.AigcAlbumOrder
import com.tormeria.feature.device.aiAlbum.utils.AigcAlbumDeviceHelper
import com.tormeria.feature.device.aigc.AiDialHistoryBean
import com.tormeria.feature.device.aigc.utils.AiGcManager
import com.tormeria.feature.device.databinding.ActivityAiAlbumBinding
import com.yalantis.ucrop.UCrop

class AiGcAlbumActivity :
    BaseActivity<AiGcAlbumViewModel, ActivityAiAlbumBinding>() {

    /**
     * Its mIsSelect flag decides whether an item tap toggles selection or opens the details page.
     */
    private val albumAdapter: AiGcAlbumAdapter = AiGcAlbumAdapter()

    /**
     * The selected items as of the last selectNum call, not read live from the adapter.
     */
    private var selectImg: List<AiDialHistoryBean> = listOf()

    /**
     * Paths of finished crops in the order they were made; its size also gives the index of the
     * next image to crop.
     */
    private val imgCrop: ArrayList<String> = arrayListOf()

    /**
     * Read on first use, for the counter text and the create limit.
     */
    private val maxSize by lazy { AigcAlbumDeviceHelper.getAiGcAlbumMaxSize() }

    /**
     * Any device state other than connected opens the main page route. It is registered in
     * initViews and removed in onDestroy.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> if (code != DeviceState.STATE_CONNECTED) {
                    Navigator.start(context, "/appPage/main")
                }

                else -> {}
            }
        }
    }

    override fun initData() {
        super.initData()
        // 查询设备支持的最大数量
        ServiceManager.getDeviceService().sendData(AigcAlbumOrder.sendGetMaxSize())
    }

    override fun initViews() {
        super.initViews()
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE)
        setStatusBarColor(false)
        mBinding.aiTitleBar.setMenuText(getString(R.string.btn_cancel))
        // Starts outside selection mode. loadHistory then may hide the menu icon when the history
        // is empty.
        displayLayout(false)
        loadHistory()
        // Item width is half the window width after 24dp is taken off, for example (1080 − 72) / 2
        // = 504px at 3x density.
        val width: Int = (UIHelper.getWindowWidth(this) - UIHelper.dp2px(24f)) / 2
        albumAdapter.setWidth(width)
        mBinding.aiAlbumRv.addItemDecoration(SpaceItemDecoration(UIHelper.dp2px(6f)))
        mBinding.aiAlbumRv.adapter = albumAdapter
        initClick()
    }

    private fun initClick() {
        mBinding.aiTitleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                LogUtils.i(TAG, "onClickMenu ${albumAdapter.mIsSelect}")
                // Toggles selection mode. When leaving it, refreshSelect(true) unchecks the box
                // and clears every item's selection.
                albumAdapter.setSelect(!albumAdapter.mIsSelect)
                displayLayout(albumAdapter.mIsSelect)
                selectNum()
                if (!albumAdapter.mIsSelect) {
                    refreshSelect(true)
                }
            }
        })

        mBinding.checkBoxLayout.setOnClickListener {
            // Passes the state from before the tap; refreshSelect inverts it, so each tap flips
            // select-all.
            refreshSelect(mBinding.checkBox.isChecked)
            selectNum()
        }


        mBinding.aiAlbumCreate.setOnClickListener {
            // A crop needs at least one selected image and no more than maxSize of them.
            if (CollectionUtils.isEmpty(selectImg)) {
                LogUtils.i(TAG, "selectImg isEmpty")
                ToastUtils.showToast(getString(R.string.ai_album_create_tips))
                return@setOnClickListener
            }
            if (selectImg.size > maxSize) {
                ToastUtils.showToast(getString(R.string.ai_album_exceed_max))
                return@setOnClickListener
            }
            // Clears the paths from any earlier run so that the count in onActivityResult starts
            // at zero.
            imgCrop.clear()
            mViewModel.startCrop(this, selectImg[0].icon)
        }

        mBinding.aiAlbumDel.setOnClickListener {
            if (CollectionUtils.isEmpty(selectImg)) {
                LogUtils.i(TAG, "selectImg isEmpty")
                ToastUtils.showToast(getString(R.string.ai_album_del_tips))
                return@setOnClickListener
            }
            // Deletes from the cache and reloads. del = true keeps the menu icon hidden because
            // selection mode is still showing the text menu.
            AiGcManager.removeHistoryCache(selectImg)
            loadHistory(true)
            selectNum()
        }

        albumAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as AiDialHistoryBean
            // In selection mode a tap only flips this item and updates the counter and the
            // select-all box; otherwise it opens the details page with the item.
            if (albumAdapter.mIsSelect) {
                bean.select = !bean.select
                selectNum()
                adapter.notifyItemChanged(position)
                checkRefresh()
            } else {
                val bundle = Bundle()
                bundle.putSerializable("ai_album", bean)
                Navigator.start(this, AiGcAlbumDetailsActivity::class.java, bundle)
            }

        }
    }

    /**
     * The box is checked only when every item is selected; an empty selection always unchecks it.
     */
    private fun checkRefresh() {
        val list = albumAdapter.data.filter { it.select }
        if (CollectionUtils.isEmpty(list)) {
            mBinding.checkBox.isChecked = false
        } else {
            mBinding.checkBox.isChecked = list.size == albumAdapter.data.size
        }
        // A checked box shows the "not all" label, so the label names the action the next tap will
        // take.
        mBinding.checkBoxTv.text =
            getString(if (mBinding.checkBox.isChecked) R.string.select_not_all else R.string.select_all)
    }

    /**
     * Sets the box to the opposite of isChecked and applies that value to every item, then redraws
     * the whole list.
     */
    private fun refreshSelect(isChecked: Boolean) {
        mBinding.checkBox.isChecked = !isChecked
        mBinding.checkBoxTv.text =
            getString(if (!isChecked) R.string.select_not_all else R.string.select_all)
        albumAdapter.data.forEach { it.select = mBinding.checkBox.isChecked }
        albumAdapter.notifyDataSetChanged()
    }

    /**
     * The text menu and the action bar show only in selection mode; the menu icon shows otherwise.
     */
    private fun displayLayout(isVisible: Boolean) {
        if (isVisible) {
            mBinding.aiTitleBar.tvMenu.visibility = View.VISIBLE
            mBinding.aiTitleBar.ivMenu.visibility = View.GONE
            mBinding.aiAlbumOperate.visibility = View.VISIBLE
        } else {
            mBinding.aiTitleBar.tvMenu.visibility = View.GONE
            mBinding.aiTitleBar.ivMenu.visibility = View.VISIBLE
            mBinding.aiAlbumOperate.visibility = View.GONE
        }
    }

    private fun selectNum() {
        selectImg = albumAdapter.data.filter { it.select }
        val num = selectImg.size
        // Shows the count against the limit, for example "3/9" when maxSize is 9.
        mBinding.aiAlbumMaxSize.text = "%d/%d".format(num, maxSize)
    }

    private fun loadHistory(del: Boolean = false) {
        val list = AiGcManager.getHistoryCache()
        // With no history, selection mode is turned off and every control is hidden except the
        // empty-state view.
        if (CollectionUtils.isEmpty(list)) {
            albumAdapter.mIsSelect = false
            mBinding.aiAlbumRv.visibility = View.GONE
            mBinding.aiTitleBar.ivMenu.visibility = View.GONE
            mBinding.aiTitleBar.tvMenu.visibility = View.GONE
            mBinding.aiHistoryNotEmpty.visibility = View.VISIBLE
            mBinding.aiAlbumOperate.visibility = View.GONE
        } else {
            mBinding.aiAlbumRv.visibility = View.VISIBLE
            if (!del) {
                mBinding.aiTitleBar.ivMenu.visibility = View.VISIBLE
            }
            mBinding.aiHistoryNotEmpty.visibility = View.GONE
            albumAdapter.setNewInstance(list)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Each finished crop adds its path, then either starts the next crop or, when every
            // selected image is done, opens the album screen.
            data!!.let {
                val resultUri: Uri? = UCrop.getOutput(it)
                val path = UriUtils.uri2File(resultUri).path
                LogUtils.i(TAG, "crop success path $path")
                imgCrop.add(UriUtils.uri2File(resultUri).path)
                // The number of selected images still waiting to be cropped.
                val startNum: Int = selectImg.size - imgCrop.size

                if (startNum == 0) {
                    LogUtils.i(TAG, "onActivityResult crop complete")
                    startCustom()
                } else {
                    LogUtils.i(TAG, "onActivityResult>>>>" + selectImg.size)
                    if (selectImg.size - startNum <= selectImg.size) {
                        // The next index equals the number of crops done. With 3 selected, after
                        // the first crop startNum is 2 and index 1 is cropped next; after the
                        // third, startNum is 0.
                        mViewModel.startCrop(this, selectImg[selectImg.size - startNum].icon)
                    }
                }
            }
        }
    }

    private fun startCustom() {
        val mac = ServiceManager.getDeviceService().getConnectingMac()
        // Without a connecting device address it returns, and nothing is opened.
        if (TextUtils.isEmpty(mac)) {
            return
        }
        val bundle = Bundle()
        bundle.putString("mac", mac)
        // Passes the cropped paths, the title and the limit to the dial screen.
        bundle.putStringArrayList("imgPaths", imgCrop)
        bundle.putString("title", mBinding.aiTitleBar.tvTitle.text.toString())
        bundle.putInt("imgMaxSize", maxSize)
        Navigator.start(context, AiGcAlbumDialActivity::class.java, bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }

}
