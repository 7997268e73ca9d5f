/*
 * Lists medal groups in a RecyclerView with 12dp spacing and a fixed footer, and opens
 * MedalDetailActivity for a tapped medal. The list stays empty until a caller passes groups to
 * setData. The adapter reports clicks as single MedalItemModel items, which are sent on under the
 * "MedalListBean" key that the detail screen reads.
 */
package com.tormeria.feature.user.medal

import android.content.Intent
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.user.MedalGroupModel
import com.tormeria.common.network.entity.user.MedalItemModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.feature.user.adapter.MedalAdapter
import com.tormeria.feature.user.databinding.FragmentMedalListBinding
import com.tormeria.feature.user.databinding.LayoutFooterViewH40Binding
import java.io.Serializable

class MedalListFragment : BaseFragment<BaseViewModel, FragmentMedalListBinding>() {

    private val mAdapter = MedalAdapter()

    override fun initViews() {
        super.initViews()

        mBinding.rvMedal.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        // Inflated with attachToParent false so the adapter, not the RecyclerView, places the
        // footer view.
        val footer = LayoutFooterViewH40Binding.inflate(
            layoutInflater,
            mBinding.rvMedal,
            false
        )
        mAdapter.addFooterView(footer.root)
        mBinding.rvMedal.adapter = mAdapter

        mAdapter.setItemListener(object : MedalAdapter.OnMedalAdapterCallBack {
            override fun onClickItem(bean: MedalItemModel, position: Int) {
                val intent = Intent(context, MedalDetailActivity::class.java)
                    .putExtra("MedalListBean", bean as Serializable)
                mContext.startActivity(intent)
            }
        })
    }

    /**
     * Replaces the adapter's whole data set with this list on each call rather than appending to
     * it.
     */
    fun setData(list: MutableList<MedalGroupModel>) {
        mAdapter.setNewInstance(list)
    }
}
