/*
 * Lets the user move a device's function components between a selected grid and an optional grid
 * by tapping, and reorder them within each grid by dragging. loadData and onBackPressed both read
 * mac, which initData fills from the extra; each picks a code from the device's productId. The
 * functionList observer fills both adapters and keeps a snapshot of the selected items in
 * tempSelect. On back, if the selected list differs from that snapshot, the comma-joined ids are
 * saved. It then sets RESULT_OK and posts a card-config update event before the activity closes.
 */
package com.tormeria.module.glasses.activity

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.module.glasses.adapter.GlassesFeatureEditAdapter
import com.tormeria.module.glasses.adapter.GlassesItemTouchHelperCallback
import com.tormeria.module.glasses.databinding.ActivityGlassesFeatureEditBinding
import com.tormeria.module.glasses.viewmodel.GlassesViewModel

class GlassesFeatureEditActivity :
    BaseActivity<GlassesViewModel, ActivityGlassesFeatureEditBinding>() {
    /**
     * mSelectedAdapter holds chosen items marked selectType 0; mAdapter holds optional ones marked
     * selectType 1.
     */
    private val mSelectedAdapter = GlassesFeatureEditAdapter()
    private val mAdapter = GlassesFeatureEditAdapter()
    /**
     * Snapshot of the selected items as last loaded; onBackPressed compares it with the adapter's
     * data to decide whether to save.
     */
    private val tempSelect = mutableListOf<FunctionComponentModel>()

    private var mac = ""

    override fun initData() {
        super.initData()
        // A missing extra leaves mac empty; if DeviceDao then returns no device, the else code is
        // used.
        mac = intent.getStringExtra("mac") ?: ""
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { onBackPressed() }

        // Both grids share this decoration: two columns with 8dp spacing each way.
        val decoration = GridSpacingItemDecoration(2, UIHelper.dp2px(8f), UIHelper.dp2px(8f))

        mBinding.rvFeatureEdit.layoutManager = GridLayoutManager(this, 2)
        mBinding.rvFeatureEdit.addItemDecoration(decoration)
        mBinding.rvFeatureEdit.adapter = mSelectedAdapter

        mBinding.rvFeatureEditNot.layoutManager = GridLayoutManager(this, 2)
        mBinding.rvFeatureEditNot.addItemDecoration(decoration)
        mBinding.rvFeatureEditNot.adapter = mAdapter

        // Each grid gets its own touch helper, so a drag reorders within one list; items move
        // between lists only by tapping.
        ItemTouchHelper(GlassesItemTouchHelperCallback(mSelectedAdapter)).attachToRecyclerView(
            mBinding.rvFeatureEdit
        )
        ItemTouchHelper(GlassesItemTouchHelperCallback(mAdapter)).attachToRecyclerView(mBinding.rvFeatureEditNot)

        // Tapping an optional item marks it selected, removes it and appends it to the selected
        // grid; notifyItemChanged refreshes that last cell.
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.getItem(position)
            data.selectType = 0
            mAdapter.removeAt(position)
            mSelectedAdapter.addData(data)
            mSelectedAdapter.notifyItemChanged(mSelectedAdapter.itemCount - 1)
        }
        mSelectedAdapter.setOnItemClickListener { _, _, position ->
            if(mSelectedAdapter.itemCount == 4){
                CustomToastUtil.show(context,getString(R.string.glasses_common_tip12))
                return@setOnItemClickListener
            }
            val data = mSelectedAdapter.getItem(position)
            data.selectType = 1
            mSelectedAdapter.removeAt(position)
            mAdapter.addData(data)
            mAdapter.notifyItemChanged(mAdapter.itemCount - 1)
        }
    }

    override fun loadData() {
        super.loadData()
        val device = DeviceDao.getDevice(mac)
        // Product 25 uses "-982", 23 uses "-995", and anything else, including no device, uses
        // "-992". onBackPressed repeats this mapping, so the two must change together.
        when (device?.productId) {
            25 -> {
                mViewModel.getFunctionList(mac, "-982")
            }
            23 -> {
                mViewModel.getFunctionList(mac, "-995")
            }
            else -> {
                mViewModel.getFunctionList(mac, "-992")
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.functionList.observe(this) {
            // A null result is ignored and both grids keep their current content.
            if (it == null) return@observe
            val selectedFunctionList = it.selectedFunctionList ?: emptyList()
            // Loaded selected items get the same selectType 0 mark that tapping sets.
            selectedFunctionList.forEach {data->
                data.selectType = 0
            }
            // The snapshot is reset on every emission, so the back check compares against the
            // latest loaded list.
            tempSelect.clear()
            tempSelect.addAll(selectedFunctionList)
            mSelectedAdapter.setList(selectedFunctionList)
            mAdapter.setList(it.optionalFunctionList ?: emptyList())
        }
    }

    override fun onBackPressed() {
        // List equality is checked element by element in order. Reordering alone triggers a save,
        // for example ids [3, 7] dragged to [7, 3] are saved as "7,3".
        if (mSelectedAdapter.data != tempSelect) {
            val paramList = StringBuilder()
            // Ids are joined with commas and no trailing comma; an empty selected list gives an
            // empty string.
            mSelectedAdapter.data.forEachIndexed { index, data ->
                paramList.append(data.id)
                if (index != mSelectedAdapter.data.size - 1) {
                    paramList.append(",")
                }
            }
            val device = DeviceDao.getDevice(mac)
            when (device?.productId) {
                25 -> {
                    mViewModel.saveFunctionList(mac, "-982", paramList.toString())
                }
                23 -> {
                    mViewModel.saveFunctionList(mac, "-995", paramList.toString())
                }
                else -> {
                    mViewModel.saveFunctionList(mac, "-992", paramList.toString())
                }
            }
            LogUtils.i(TAG,"两个列表不相等")
            // The result and event are sent before super.onBackPressed closes the screen; the save
            // call's outcome is not checked here.
            setResult(Activity.RESULT_OK)
            EventMgr.getGlassesCardConfigUpdatedEvent().post(true)
        }
        super.onBackPressed()
    }
}
