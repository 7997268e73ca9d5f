/*
 * Shows blood glucose data in one of three fragments, chosen by day, week or month tabs, above a
 * list of health-info entries loaded from the network. initData restores the chosen tab index from
 * the saved bundle. onResume replays a click on the matching tab, and the shared tab handler
 * recolors the tabs, stores the index and calls select, which builds each fragment lazily and
 * shows it in the frame layout. The top-bar menu first asks for storage permissions, and
 * onRequestPermissionsResult goes on to share only when no result was denied and the request code
 * is 10002.
 */
package com.tormeria.howear.view.home.bloodGlucose

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tormeria.feature.health.info.HealthInfoActivity
import com.tormeria.howear.R
import com.tormeria.howear.dao.StringDao
import com.tormeria.common.network.entity.other.HeathInfoModel
import com.tormeria.howear.net.UserNet
import com.tormeria.howear.remote.KtBaseADActivity
import com.tormeria.howear.util.CommonUtil
import com.tormeria.howear.view.adapter.HealthGuideAdapter
import com.tormeria.howear.view.app.WebActivity
import com.tormeria.howear.view.dialog.CommonTipDialog
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_bloodglucose_show.*
import leo.work.support.base.util.JumpUtil
import leo.work.support.support.common.RecyclerSupport
import leo.work.support.support.common.Talk
import leo.work.support.support.permissions.PermissionsSupport
import leo.work.support.widget.TopBar
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class BloodGlucoseShowActivity : KtBaseADActivity() {


    /**
     * Fragment cache indexed by position minus one; a slot stays null until its tab is first
     * selected, so select builds each fragment at most once per activity instance.
     */
    private var fragments = arrayOfNulls<Fragment>(3)
    /**
     * Tab index: 1 day, 2 week, 3 month. It stays 0 only until initData sets it, and it is written
     * to the saved bundle in onSaveInstanceState.
     */
    private var position = 0;
    private var adapter: HealthGuideAdapter? = null


    /**
     * Backing list shared with the adapter by reference, so loadData clears and refills it in
     * place instead of replacing it.
     */
    private var mList: MutableList<HeathInfoModel> = arrayListOf()

    override fun initViews(bundle: Bundle?) {
        mTopBar.setStatusBarColor(resources.getColor(R.color.transp))
        mTopBar.setTitle(StringDao.getString("tip_21_0427_15"))
        tvDay.text = StringDao.getString("pilao_ri")
        tvWeek.text = StringDao.getString("pilao_zhou")
        tvMonth.text = StringDao.getString("pilao_yue")
        btnSave.text = StringDao.getString("ke_0730_1")
        tv9.text = StringDao.getString("tip_21_0622_liu_4")
        // Clicking an entry opens WebActivity with its title and description; the item!! throws if
        // the adapter passes a null item.
        adapter = HealthGuideAdapter(this, this, mList, object :HealthGuideAdapter.OnHealthGuideAdapterCallBack{
            override fun onClickItem(itemPosition: Int, item: HeathInfoModel?) {
                WebActivity.openByText(this@BloodGlucoseShowActivity, item!!.infoTitle, item!!.infoDesc)

            }
        })
        RecyclerSupport.setLinearLayoutManager(this, mRecyclerView)
        mRecyclerView.adapter = adapter
        // The hint tv9 is visible only while the list has entries, and the same check is repeated
        // after every load attempt.
        tv9.visibility = if (mList.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun initData(bundle: Bundle?) {

        bundle?.let {
            // A missing key falls back to 1, and the run branch also sets 1 when there is no
            // bundle, so the day tab is the default.
            position = it.getInt("position", 1)
        } ?: kotlin.run {
            position = 1
        }
    }

    override fun loadData() {
        super.loadData()
        // On failure the message is toasted and the previously shown list is kept unchanged.
        UserNet().getHeathInfoList("14", object : UserNet.OnGetHeathInfoListCallBack {
            override fun onFail(code: Int, msg: String) {
                Talk.showToast(msg)
                tv9.visibility = if (mList.isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun onSuccess(heathInfoModelList: List<HeathInfoModel>) {
                mList.clear()
                mList.addAll(heathInfoModelList)
                // Full refresh after the in-place swap; adapter!! assumes initViews has already
                // created the adapter.
                adapter!!.notifyDataSetChanged()
                tv9.visibility = if (mList.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    override fun initListener() {
        super.initListener()
        mTopBar.setCallBack(object : TopBar.OnTopBarCallBack {
            override fun onClickBack() {
                finishAfterTransition()
            }

            override fun onClickMenu() {
                // This request code must match the check in onRequestPermissionsResult, or share
                // is never reached after the user grants.
                val write = 10002
                val permissionList: MutableList<String> = ArrayList()
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                // Write access is requested only below Android 10 (Q); from Q onward only read
                // access is checked.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                if (!PermissionsSupport.hasPermissions(
                        this@BloodGlucoseShowActivity,
                        *CommonUtil.list2Strings(permissionList)
                    )
                ) {
                    PermissionsSupport.getPermissions(
                        this@BloodGlucoseShowActivity,
                        write,
                        *CommonUtil.list2Strings(permissionList)
                    )
                    // Returning here defers share to the permission callback.
                    return
                }
                share()
            }
        })
        ivInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The info icon opens HealthInfoActivity with type 10004 in its bundle.
                JumpUtil.go(this@BloodGlucoseShowActivity, HealthInfoActivity::class.java, Bundle().apply { putInt("type", 10004) })
            }
        })
        btnSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity<BloodGlucoseAddActivity>()
            }

        })

        // Registers the same click handler on all three tabs.
        onFragmentSelect(tvDay, tvWeek, tvMonth)
    }

    private fun onFragmentSelect(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Each tab turns red when it is the clicked view and black otherwise, so
                    // exactly one of the three is highlighted after any click.
                    tvDay.setTextColor(
                        resources.getColor(
                            if (v.id == R.id.tvDay)
                                R.color.color_f5222d
                            else
                                R.color.textBlack
                        )
                    )
                    tvWeek.setTextColor(
                        resources.getColor(
                            if (v.id == R.id.tvWeek)
                                R.color.color_f5222d
                            else
                                R.color.textBlack
                        )
                    )
                    tvMonth.setTextColor(
                        resources.getColor(
                            if (v.id == R.id.tvMonth)
                                R.color.color_f5222d
                            else
                                R.color.textBlack
                        )
                    )
                    // An id other than the three tabs leaves position unchanged and shows no new
                    // fragment.
                    when (v.id) {
                        R.id.tvDay -> {
                            position = 1
                            select()
                        }
                        R.id.tvWeek -> {
                            position = 2
                            select()
                        }
                        R.id.tvMonth -> {
                            position = 3
                            select()
                        }
                    }
                }
            })
        }
    }


    /**
     * For example, position 2 uses slot 1, creates the fragment with "2" and "week" if the slot is
     * empty, then passes it to selectFragment for mFrameLayout; the null check after creation
     * always passes.
     */
    private fun select() {
        when (position) {
            1 -> {
                if (fragments[0] == null) {
                    // Appending "" leaves the text unchanged, so position 1 gives "1".
                    fragments[0] = BloodGlucoseNormalFragment.newInstance(mFragmentManager, position.toString() + "", "day")
                }
                fragments[0]?.let {
                    selectFragment(R.id.mFrameLayout, fragments[0]!!, position)
                }


            }
            2 -> {
                if (fragments[1] == null) {
                    fragments[1] = BloodGlucoseNormalFragment.newInstance(mFragmentManager, position.toString() + "", "week")
                }
                fragments[1]?.let {
                    selectFragment(R.id.mFrameLayout, fragments[1]!!, position)
                }

            }
            3 -> {
                if (fragments[2] == null) {
                    fragments[2] = BloodGlucoseNormalFragment.newInstance(mFragmentManager, position.toString() + "", "month")
                }
                fragments[2]?.let {
                    selectFragment(R.id.mFrameLayout, fragments[2]!!, position)
                }
            }
        }
    }

    /**
     * Replaying the tab click restores both the tab colors and the shown fragment each time the
     * screen resumes; position 0 matches no branch and shows nothing.
     */
    override fun onResume() {
        super.onResume()
        when (position) {
            1 -> {
                tvDay.callOnClick()
            }
            2 -> {
                tvWeek.callOnClick()
            }
            3 -> {
                tvMonth.callOnClick()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Starts true, and the first denied result sets it false and stops the loop; an empty
        // grantResults array leaves it true.
        var allPermission = true
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allPermission = false
                break
            }
        }
        if (!allPermission) {
            // Denial shows the permissions tip for any request code.
            CommonTipDialog.showPermissionsTip(this, null)
        } else {
            if (requestCode == 10002) {
                share()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored before super so the key is in the bundle that initData reads when the activity is
        // recreated.
        outState.putInt("position", position)
        super.onSaveInstanceState(outState)
    }

    override fun setLayout(): Int {
        return R.layout.activity_bloodglucose_show
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this activity from the default EventBus after the base class teardown.
        EventBus.getDefault().unregister(this)
    }

    private fun share() {

    }
}
