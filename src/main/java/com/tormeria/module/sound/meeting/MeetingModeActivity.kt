/*
 * Screen that lists meeting entries in a vertical RecyclerView. It uses MeetingModeAdapter and
 * puts 12 dp spacing between items.
 */
package com.tormeria.module.sound.meeting

import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.module.sound.databinding.ActivityMeetingModeBinding

class MeetingModeActivity : BaseActivity<BaseViewModel, ActivityMeetingModeBinding>() {

    /**
     * Created with the activity, so it exists before initViews attaches it to the list.
     */
    private val mAdapter = MeetingModeAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.meetingRecyclerView.run {
            layoutManager =
                LinearLayoutManager(this@MeetingModeActivity)
            addItemDecoration(
                LinearItemDecoration(
                    UIHelper.dp2px(12f)
                )
            )
            adapter = mAdapter
        }
        // Receives clicks on the child views the adapter registers, which here is the delete
        // button.
        mAdapter.setOnItemChildClickListener { _, _, _ ->

        }
    }

}
