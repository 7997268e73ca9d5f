/*
 * Lets the user add custom ringtones from device storage, and lists, plays, buys or deletes them.
 * Tapping the select layout checks file permission and opens the system document picker for audio.
 * A picked MP3 path is passed to CropRingActivity, and a successful crop reloads the list through
 * loadData, which asks the view model for ring files. The view model's list LiveData switches
 * between the empty layout and the RecyclerView, and its delete result refreshes the row and
 * reloads the list. Both launchers are registered as fields because registerForActivityResult must
 * be called before the fragment is started.
 */
package com.tormeria.feature.device.dial.ring

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.FragmentCustomRingBinding
import com.tormeria.feature.device.dial.ring.viewModel.CustomRingViewModel

class CustomRingFragment : BaseRingFragment<CustomRingViewModel, FragmentCustomRingBinding>() {
    /**
     * Handles the document picker result. Only a file name ending in ".mp3", in any letter case,
     * goes on to cropping; any other file is dropped without feedback.
     */
    private val launch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // A cancelled pick, or a result with no data URI, does nothing.
            it.data?.data?.let { uri ->
                val file = UriUtils.uri2File(uri)
                val fileName = FileUtils.getFileName(file)
                //只支持mp3
                if (fileName!!.endsWith(".mp3", true)) {
                    LogUtils.i(TAG, "uri = $uri ; file = ${file.path}")
                    // 发起裁剪请求
                    cropLaunch.launch(Intent(mContext, CropRingActivity::class.java).putExtra("param_1", file.path))
                }
            }
        }
    }

    /**
     * Runs when CropRingActivity finishes. Only RESULT_OK reloads the list, so a cancelled crop
     * leaves it unchanged.
     */
    private val cropLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            LogUtils.i(TAG, "裁剪成功")
            //裁剪成功
            loadData()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // The list and the empty view both start hidden until the first list result decides which
        // one shows.
        mBinding.rvRing.visibility = View.GONE
        mBinding.emptyLayout.visibility = View.GONE
        mBinding.setSelectLl.setOnClickListener { selectFile() }
        //初始化适配器
        mAdapter.initConfiguration(isShowDownload = false, isShowDelete = true)
        mBinding.rvRing.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvRing.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            startMusicPlay(mAdapter.data[position] as PersonalRingEntity)
        }
        // The delete button passes its position to the view model so that the delete result can
        // point back to that row.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val data = mAdapter.data[position] as PersonalRingEntity
            when (view.id) {
                R.id.right_layout -> {
                    startPurchaseRing(position, data)
                }

                R.id.btn_delete -> {
                    mViewModel.deleteLocalMusicFile(position, mAdapter.data[position] as PersonalRingEntity)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.loadRingFile()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.localRingFileLiveData.observe(this) {
            // A null list and an empty list both show the empty layout. The device's current ring
            // is requested only when there are rows.
            if (it.isNullOrEmpty()) {
                mBinding.emptyLayout.visibility = View.VISIBLE
                mBinding.rvRing.visibility = View.GONE
            } else {
                mBinding.emptyLayout.visibility = View.GONE
                mBinding.rvRing.visibility = View.VISIBLE
                mAdapter.setList(it)
                //请求设备当前正在使用的铃声
                RingMgr.requestDeviceCurrentRing()
            }
        }
        // The result is read as a triple. Its third value is the adapter position, refreshed with
        // the "delete" payload, and its second value decides whether deletePlayMusic is called
        // with the first. The list is then reloaded.
        mViewModel.deleteResultLiveData.observe(this) {
            mAdapter.notifyItemChanged(it.third, "delete")
            loadData()
            if (it.second) {
                deletePlayMusic(it.first)
            }
        }
    }

    private fun selectFile() {
        // The picker opens only after file permission is granted; a denial shows the permissions
        // tip instead.
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                startSelectFile()
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }
        })
    }

    private fun startSelectFile() {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to audio documents that
        // can be opened as streams.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "audio/*"
        }
        // A launch failure, such as no activity being able to handle the intent, is logged and
        // otherwise ignored.
        try {
            launch.launch(intent)
        } catch (e: Exception) {
            LogUtils.e(TAG, "launch select file error: ${e.message}")
        }
    }

}
