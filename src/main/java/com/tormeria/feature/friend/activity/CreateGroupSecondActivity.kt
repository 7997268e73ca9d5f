/*
 * Builds a group avatar from the current user's and the selected friends' avatars and saves it as
 * a PNG. It then lets the user name the group, creates a JMessage group with that avatar, adds the
 * selected friends and opens the group chat. The friend list from the intent's "data" extra feeds
 * both the avatar grid and the member list. The confirm path depends on groupAvatarFile, which
 * only createCombineBitmap sets, once the combined image has been saved.
 */
package com.tormeria.feature.friend.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.othershe.combinebitmap.CombineBitmap
import com.othershe.combinebitmap.layout.WechatLayoutManager
import com.othershe.combinebitmap.listener.OnProgressListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.InputFilterUtils
import com.tormeria.feature.friend.JChatManager
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ActivityCreateGroupSecondBinding
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.CreateGroupCallback
import cn.jpush.im.api.BasicCallback
import java.io.File

class CreateGroupSecondActivity : BaseActivity<NoViewModel, ActivityCreateGroupSecondBinding>() {
    /**
     * Set only after the combined avatar is saved. While it is null, the confirm button does
     * nothing, so creating a group needs the image step to finish first.
     */
    private var groupAvatarFile: File? = null
    /**
     * Read lazily from the "data" extra, so the cast first runs when createCombineBitmap iterates
     * it during initViews.
     */
    private val list: ArrayList<BasicResponse.FriendList> by lazy {
        intent.getSerializableExtra("data") as ArrayList<BasicResponse.FriendList>
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.titleBar.setCallBack { finish() }
        mBinding.etGroupName.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text enables confirm, and clearing the field disables it again.
                mBinding.btnOk.isEnabled = !TextUtils.isEmpty(mBinding.etGroupName.getText().toString())
            }
        })
        mBinding.etGroupName.setFilters(arrayOf(InputFilterUtils.getInputFilterWithSpace(), InputFilterUtils.getInputFilterWithSpecial(), InputFilterUtils.getInputFilterWithEmoji()))
        mBinding.btnOk.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            if (groupAvatarFile == null) {
                return@setOnClickListener
            }
            // A second tap within 1000 ms under the same TAG key is rejected, which keeps a double
            // tap from creating two groups.
            if (!DebouncingUtils.isValid(TAG, 1000)) {
                return@setOnClickListener
            }
            LoadingDialog.showLoading(this)
            // The group is created with an empty description and the avatar file's extension as
            // its format. The loading dialog is dismissed as soon as this call answers, before
            // members are added.
            JMessageClient.createGroup(mBinding.etGroupName.text.toString(), "", groupAvatarFile, FileUtils.getFileExtension(groupAvatarFile), object : CreateGroupCallback() {
                override fun gotResult(responseCode: Int, responseMsg: String, groupId: Long) {
                    LoadingDialog.dismissLoading()
                    if (responseCode == 0) {
                        val list = ArrayList<String>()
                        for (friend in this@CreateGroupSecondActivity.list) {
                            // imUserName is force-unwrapped, so a friend without one throws here.
                            list.add(friend.imUserName!!)
                        }
                        JMessageClient.addGroupMembers(groupId, list, object : BasicCallback() {
                            override fun gotResult(resultCode: Int, resultMsg: String) {
                                // responseCode is 0 in this branch, so this succeeds only when
                                // resultCode is also 0. The size passed counts the friends plus
                                // the creator, so 3 friends give 4.
                                if (responseCode == resultCode) {
                                    toChatActivity(groupId, list.size + 1)
                                } else if (resultCode == 810007) {
                                    ToastUtils.showShort(R.string.j_friend_tip_57)
                                } else {
                                    ToastUtils.showShort(R.string.j_friend_tip_58)
                                }
                            }
                        })
                    } else {
                        ToastUtils.showShort(responseMsg)
                    }
                }
            })
        }
        //请拼接图片并显示
        createCombineBitmap()
    }

    private fun toChatActivity(groupId: Long, groupMembersSize: Int) {
        // Opens the new group's chat, then reports RESULT_OK to the caller and closes this screen.
        JChatManager.goToChat(this, groupId.toString(), false)
        setResult(RESULT_OK)
        finish()
    }

    private fun createCombineBitmap() {
        // The current user's avatar comes first, then the friends' avatars in list order, with
        // null avatars skipped.
        var urls: MutableList<String> = ArrayList()
        val avatar = UserDao.getUser().getAvatar()
        if (avatar != null) {
            urls.add(avatar)
        }
        for (friend in list) {
            val avatar1 = friend.avatar
            if (avatar1 != null) {
                urls.add(avatar1)
            }
        }
        // With no URLs no image is built, so groupAvatarFile stays null and confirm returns early.
        if (urls.isEmpty()) return
        //只取大于9个的前九个头像
        val selectUrls = if (urls.size > 9) {
            // For example, 12 URLs give the first 9, which are the user plus 8 friends when the
            // user has an avatar.
            urls.subList(0, 9)
        } else urls
        val bitmaps = ArrayList<Bitmap>()
        for (s in selectUrls) {
            // Each load answers separately, and a failed load adds the default avatar so the count
            // still reaches selectUrls.size. Bitmaps are appended in completion order, not URL
            // order.
            ImageUtil.loadBitmap(s, 10f) {
                if (it == null) {
                    bitmaps.add(ImageUtils.getBitmap(R.drawable.image_default_avatar))
                } else {
                    bitmaps.add(it)
                }
                // Only the callback that fills the last slot builds the combined image, so it is
                // built once.
                if (bitmaps.size == selectUrls.size) {
                    val builder = CombineBitmap.init(this).setLayoutManager(WechatLayoutManager())
                            .setSize(60)
                            .setGap(1)
                    builder.setBitmaps(*bitmaps.toTypedArray())
                            .setOnProgressListener(object : OnProgressListener {
                                override fun onStart() {}
                                override fun onComplete(bitmap: Bitmap) {
                                    // A fixed file name in the app image cache, so each run
                                    // overwrites the previous group head.
                                    val groupHeadPath = AppPath.getAppImageCache() + "group_head.png"
                                    if (ImageUtils.save(bitmap, groupHeadPath, Bitmap.CompressFormat.PNG)) {
                                        groupAvatarFile = File(groupHeadPath)
                                    }
                                    // The preview is shown even when saving failed, but then
                                    // groupAvatarFile keeps its earlier value.
                                    mBinding.ivHead.setImageBitmap(bitmap)
                                }
                            })
                            .build()
                }
            }
        }
    }
}
