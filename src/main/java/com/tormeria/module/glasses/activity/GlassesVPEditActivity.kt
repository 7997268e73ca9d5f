/*
 * Lets the user choose which function components a device shows, using a selected grid and an
 * optional grid. The observer fills both adapters from the view model and keeps a snapshot of the
 * selected list. Taps move a model between the adapters. On back, the selected ids are saved only
 * if the list differs from the snapshot, and then RESULT_OK is set and a config-updated event is
 * posted.
 */
package com.tormeria.module.glasses.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.module.glasses.adapter.GlassesItemTouchHelperCallback
import com.tormeria.module.glasses.adapter.GlassesVPEditAdapter
import com.tormeria.module.glasses.databinding.ActivityGlassesVpEditBinding
import com.tormeria.module.glasses.viewmodel.GlassesViewModel

class GlassesVPEditActivity : BaseActivity<GlassesViewModel, ActivityGlassesVpEditBinding>() {


    /**
     * Read from the "mac" extra in initData. It is empty when the extra is absent, and both
     * loadData and onBackPressed use it as the device key.
     */
    private var mac = ""
    private val mSelectedAdapter = GlassesVPEditAdapter()
    /**
     * Holds the components that can still be added. When it is empty, refreshShowData hides its
     * title and grid.
     */
    private val mAdapter = GlassesVPEditAdapter()

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            onBackPressed()
        }

        val spacingInPixels = UIHelper.dp2px(20f)
        val includeEdge = 0
        val spanCount = 4

        // Both grids share this one decoration, so its span count must match the four columns of
        // each GridLayoutManager.
        val dividerItemDecoration = GridSpacingItemDecoration(spanCount, spacingInPixels, includeEdge)

        mBinding.rvVpEdit.apply {
            layoutManager = GridLayoutManager(this@GlassesVPEditActivity, 4)
            addItemDecoration(dividerItemDecoration)
            adapter = mSelectedAdapter
        }


        mBinding.rvVpEditNot.apply {
            layoutManager = GridLayoutManager(this@GlassesVPEditActivity, 4)
            addItemDecoration(dividerItemDecoration)
            adapter = mAdapter
        }
        ItemTouchHelper(GlassesItemTouchHelperCallback(mSelectedAdapter)).attachToRecyclerView(mBinding.rvVpEdit)

        ItemTouchHelper(GlassesItemTouchHelperCallback(mAdapter)).attachToRecyclerView(mBinding.rvVpEditNot)


        // Moving an item to the selected list marks it selectType 0, removes it from the optional
        // adapter and appends it to the end of the selected one.
        mAdapter.setOnItemClickListener { _, _, position ->
            val model = mAdapter.getItem(position)
            model.selectType = 0
            mAdapter.removeAt(position)
            mSelectedAdapter.addData(model)
            mSelectedAdapter.notifyItemChanged(mSelectedAdapter.itemCount - 1)
            refreshShowData()
        }
        mSelectedAdapter.setOnItemClickListener { _, _, position ->
            if (mSelectedAdapter.itemCount == 4) {
                ToastUtils.showToast(getString(R.string.glasses_common_tip12))
                return@setOnItemClickListener
            }
            val model = mSelectedAdapter.getItem(position)
            model.selectType = 1
            mSelectedAdapter.removeAt(position)
            mAdapter.addData(model)
            mAdapter.notifyItemChanged(mAdapter.itemCount - 1)
            refreshShowData()
        }
    }

    override fun loadData() {
        super.loadData()
        val device = DeviceDao.getDevice(mac)
        // The product id picks the key passed to the view model: 23 and 25 each have their own
        // key, and any other id, or a MAC with no stored device, takes the else branch.
        // onBackPressed uses the same mapping, so the two must change together.
        when (device?.productId) {
            25 -> {
                mViewModel.getFunctionList(mac, "-981")
            }
            23 -> {
                mViewModel.getFunctionList(mac, "-994")

            }
            else -> {

                mViewModel.getFunctionList(mac, "-991")
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.functionList.observe(this, Observer {
            if (it == null) return@Observer

            val selectedFunctionList = it.selectedFunctionList ?: emptyList()
            selectedFunctionList.forEach { model ->
                model.selectType = 0
            }
            // tempSelect is its own list holding the same model references, so later adds and
            // removes on the adapter leave the snapshot unchanged.
            tempSelect.clear()
            tempSelect.addAll(selectedFunctionList)
            mSelectedAdapter.setList(selectedFunctionList)
            mAdapter.setList(it.optionalFunctionList ?: emptyList())
            refreshShowData()
        })
    }


    private fun refreshShowData() {
        if (mAdapter.data.isEmpty()) {
            mBinding.tvFunTitle.visibility = View.GONE
            mBinding.rvVpEditNot.visibility = View.GONE
        } else {
            mBinding.tvFunTitle.visibility = View.VISIBLE
            mBinding.rvVpEditNot.visibility = View.VISIBLE
        }
    }

    private val tempSelect = mutableListOf<FunctionComponentModel>()
    override fun onBackPressed() {
        // List equality compares elements in order, so any change of membership or order triggers
        // a save.
        if (mSelectedAdapter.data != tempSelect) {
            val sb = StringBuilder()
            // Joins the ids with commas and no trailing separator. For example, ids 3, 7 and 9
            // give "3,7,9", and an empty selection gives an empty string.
            mSelectedAdapter.data.forEachIndexed { index, functionComponentModel ->
                sb.append(functionComponentModel.id)
                if (index != mSelectedAdapter.data.size - 1) {
                    sb.append(",")
                }
            }
            val device = DeviceDao.getDevice(mac)
            when (device?.productId) {
                25 -> {
                    mViewModel.saveFunctionList(mac, "-981", sb.toString())
                }
                23 -> {
                    mViewModel.saveFunctionList(mac, "-994", sb.toString())

                }
                else -> {

                    mViewModel.saveFunctionList(mac, "-991", sb.toString())
                }
            }
            LogUtils.i(TAG, "两个列表不相等")
            // The result and the event are set before super.onBackPressed runs, so the caller
            // receives RESULT_OK.
            setResult(RESULT_OK)
            EventMgr.getGlassesCardConfigUpdatedEvent().post(true)
        }
        super.onBackPressed()
    }
}
