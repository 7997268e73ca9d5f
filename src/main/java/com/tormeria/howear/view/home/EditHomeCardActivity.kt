/*
 * Lets the user pick which home cards are shown and in what order, using two lists. The vertical
 * list holds shown cards and can be dragged to reorder; the two-column grid holds hidden cards.
 * initData asks the view model for cards, and addObserve loads its showData and noShowData into
 * the two adapters. Tapping a child view on a card moves it to the other list. The title bar menu
 * saves both lists, posts an edit event and returns RESULT_OK, which tells the home page to reload
 * its cards.
 */
package com.tormeria.howear.view.home

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.SpaceItemDecoration
import com.tormeria.howear.databinding.ActivityEditHomeCardBinding
import com.tormeria.howear.view.home.viewmodel.EditHomeCardViewModel

class EditHomeCardActivity : BaseActivity<EditHomeCardViewModel, ActivityEditHomeCardBinding>() {


    /**
     * Adapter for the shown cards; the order of its data after dragging is the order that gets
     * saved.
     */
    private val adapter1 = CustomizeHomeAdapter()
    /**
     * Adapter for the hidden cards, which can't be dragged.
     */
    private val adapter2 = CustomizeHomeAdapter()



    override fun initViews() {
        mBinding.mTopBar.setCallBack(object :MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                finish()
            }
            override fun onClickMenu() {
                super.onClickMenu()
                // Only the menu action leads to RESULT_OK; the back button closes without one, so
                // the home page does not reload.
                saveData()
            }
        })

        // Drag is enabled only on the shown list, because order matters only for cards that are
        // displayed.
        adapter1.draggableModule.isDragEnabled = true
        mBinding.recyclerView.adapter = adapter1
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mBinding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(UIHelper.dp2px(6f)))
        adapter1.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            }
        })

        mBinding.recyclerview2.adapter = adapter2
        mBinding.recyclerview2.layoutManager = GridLayoutManager(mBinding.recyclerview2.context, 2)
        mBinding.recyclerview2.addItemDecoration(SpaceItemDecoration(UIHelper.dp2px(6f)))

        adapter1.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter1.getItem(position)
            // A negative position marks a hidden card, and it is computed before the add; for
            // example, with 2 hidden cards it is -(1 + 2) = -3.
            item.position = -(1 + adapter2.itemCount)

            adapter1.remove(item)
            adapter2.addData(item)
        }
        adapter2.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter2.getItem(position)
            // A shown card's position counts from 1, placed after the current shown cards; for
            // example, with 4 shown cards it gets 5.
            item.position = 1 + adapter1.itemCount

            adapter1.addData(item)
            adapter2.remove(item)
        }
    }

    override fun initData() {
        mViewModel.getCard()
    }

    override fun addObserve() {
        mViewModel.showData.observe(this) {
            // setNewInstance replaces each adapter's list, so any unsaved moves are dropped
            // whenever the view model emits again.
            adapter1.setNewInstance(it)
        }

        mViewModel.noShowData.observe(this) {
            adapter2.setNewInstance(it)
        }
    }

    private fun saveData() {
        // The adapters' live lists are passed as they are, so drag order and moves between lists
        // are what get saved.
        mViewModel.saveData(adapter1.data,adapter2.data)
        EventMgr.getCardEditEvent().post(true)
        // HomeCardHelper's editor launcher acts only on RESULT_OK, and then reloads the cards with
        // initCardData.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
