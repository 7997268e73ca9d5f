/*
 * Shows a horizontal row of category tags above a list of creation entries, and opens a screen for
 * whichever entry the user taps. initViews wires the title bar and a text link, then builds the
 * tag row and the entry list. The entry list is always filled from the view model's
 * getOverseasCreateData, keyed by the selected tag's position. Tapping a tag moves the single
 * selection to it and reloads the entries, while tapping an entry starts the activity matched to
 * its numeric type.
 */
package com.tormeria.module.gpt.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.SpaceItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.module.gpt.activity.CollectActivity
import com.tormeria.module.gpt.activity.ECommerceActivity
import com.tormeria.module.gpt.activity.FaceBookActivity
import com.tormeria.module.gpt.activity.GptActivity
import com.tormeria.module.gpt.activity.HealthChatActivity
import com.tormeria.module.gpt.activity.HealthDietActivity
import com.tormeria.module.gpt.activity.InstagramActivity
import com.tormeria.module.gpt.activity.RedBookActivity
import com.tormeria.module.gpt.activity.ShortVideoActivity
import com.tormeria.module.gpt.activity.SportPlanActivity
import com.tormeria.module.gpt.activity.TiktokActivity
import com.tormeria.module.gpt.activity.TitleActivity
import com.tormeria.module.gpt.activity.TravelActivity
import com.tormeria.module.gpt.activity.WeeklyActivity
import com.tormeria.module.gpt.adapter.CreateAdapter
import com.tormeria.module.gpt.adapter.CreateTagAdapter
import com.tormeria.module.gpt.databinding.FragmentCreateBinding
import com.tormeria.module.gpt.entity.CreateTypeEntity
import com.tormeria.module.gpt.entity.TagItemBean
import com.tormeria.module.gpt.viewmodel.CreateViewModel

@Suppress("DEPRECATION")
class CreateFragment : BaseFragment<CreateViewModel, FragmentCreateBinding>() {
    /**
     * Entry list adapter, whose data is replaced each time a tag is tapped.
     */
    private var mAdapter = CreateAdapter()
    private var mTagAdapter = CreateTagAdapter()

    override fun initViews(bundle: Bundle?) {
        super.initViews(bundle)
        mBinding!!.ctTitle.setPadding(0, 0, 0, 0)
        // Back closes the host activity, and the menu button opens the collection screen.
        mBinding!!.ctTitle.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                activity?.finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                Navigator.start(mContext, CollectActivity::class.java)
            }
        })
        mBinding!!.textQt.setOnClickListener {
            // Only a GptActivity host can switch fragments, so under any other host the tap does
            // nothing; it asks the host to show fragment index 0.
            if (activity is GptActivity) {
                (activity as GptActivity).switchFragment(0)
            }
        }

        initType()

        initItem()
    }

    private fun initType() {
        mBinding!!.tagFlowLayout.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding!!.tagFlowLayout.addItemDecoration(SpaceItemDecoration(UIHelper.dp2px(6f)))
        mBinding!!.tagFlowLayout.adapter = mTagAdapter

        // Tag order matters because each tag's list position is passed to getOverseasCreateData;
        // the first tag starts selected and maps to position 0, the same data initItem loads.
        val mData = mutableListOf(
            TagItemBean(getString(R.string.gpt_create_all), true),
            TagItemBean(getString(R.string.gpt_create_hot)),
            TagItemBean(getString(R.string.gpt_create_work)),
            TagItemBean(getString(R.string.gpt_create_entertainment)),
        )
        mTagAdapter.setNewInstance(mData)
        // Keeps exactly one tag selected by clearing every flag before setting the tapped one,
        // then reloads the entries for that position; for example, tapping the third tag passes 2
        // to getOverseasCreateData.
        mTagAdapter.setOnItemClickListener { adapter, view, position ->
            mData.forEach {
                it.isSelect = false
            }
            mData[position].isSelect = true
            // A full refresh redraws both the old and the new selected tag, since the previously
            // selected position is not tracked.
            mTagAdapter.notifyDataSetChanged()

            mAdapter.setNewInstance(mViewModel.getOverseasCreateData(position))
        }
    }

    private fun initItem() {
        mBinding!!.rvCreate.addItemDecoration(SpaceItemDecoration(UIHelper.dp2px(6f)))
        mBinding!!.rvCreate.adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data: CreateTypeEntity = adapter.data[position] as CreateTypeEntity
            // Types 1 to 12 each open one activity; any other type matches no branch, so the tap
            // is ignored.
            when (data.type) {
                1 -> Navigator.start(mContext, HealthChatActivity::class.java)
                2 -> Navigator.start(mContext, SportPlanActivity::class.java)
                3 -> Navigator.start(mContext, HealthDietActivity::class.java)
                4 -> Navigator.start(mContext, ShortVideoActivity::class.java)
                5 -> Navigator.start(mContext, RedBookActivity::class.java)
                6 -> Navigator.start(mContext, WeeklyActivity::class.java)
                7 -> Navigator.start(mContext, ECommerceActivity::class.java)
                8 -> Navigator.start(mContext, TitleActivity::class.java)
                9 -> Navigator.start(mContext, TravelActivity::class.java)
                10 -> Navigator.start(mContext, TiktokActivity::class.java)
                11 -> Navigator.start(mContext, InstagramActivity::class.java)
                12 -> Navigator.start(mContext, FaceBookActivity::class.java)
            }
        }

        // Starts with position 0 so the list matches the first tag, which is created already
        // selected.
        mAdapter.setNewInstance(mViewModel.getOverseasCreateData(0))
    }
}
