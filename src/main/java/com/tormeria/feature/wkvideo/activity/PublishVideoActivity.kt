/*
 * Lets the user preview a picked video, choose its cover, visibility and self-description, agree
 * to the protocol and then hand everything to the video upload service. initData reads the video's
 * path, name, size and duration from the intent. loadData builds the permission and description
 * option lists, asks the view model for categories and stores each list as JSON in preferences.
 * Each settings row reloads its list from those preferences, opens PublishVideoSettingDialog and
 * writes the user's choice back into the fields. The publish button checks a shared "isPublishing"
 * cache flag, sets it, fills UploadVideoParams in uploadVideo and closes the screen.
 */
package com.tormeria.feature.wkvideo.activity

import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.AttrsEntity
import com.tormeria.common.network.entity.video.CategoryEntity
import com.tormeria.common.network.entity.video.UploadVideoParams
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.wkvideo.PublishVideoViewModel
import com.tormeria.feature.wkvideo.databinding.ActivityPublishVideoBinding
import com.tormeria.feature.wkvideo.dialog.PublishVideoSettingDialog

class PublishVideoActivity :
    BaseActivity<PublishVideoViewModel, ActivityPublishVideoBinding>() {

    /**
     * Filled from intent extras in initData; videoSize and videoDuration are copied into the
     * upload params unchanged.
     */
    private var videoName: String = ""
    private var videoPath: String = ""
    private var videoSize: Double = 0.0
    private var videoDuration: Long = 0L

    /**
     * Starts as the saved first-frame bitmap from the preview and is replaced when the user picks
     * or crops another image; it stays empty if neither happens.
     */
    var coverFilepath: String = ""
    var categoryList: ArrayList<CategoryEntity> = arrayListOf()
    var permissionList: ArrayList<CategoryEntity> = arrayListOf()
    var videoDescList: ArrayList<CategoryEntity> = arrayListOf()
    /**
     * Holds "public" or "self", chosen from the permission option's levelId; it defaults to
     * "public" when the user never opens that dialog.
     */
    var permissionTxt: String = "public"
    /**
     * Holds "fiction", "ai" or "other" from the description dialog, and is sent empty when nothing
     * was chosen.
     */
    var videoDescTxt: String = ""
    /**
     * Cover dimensions, not video dimensions, and they fill UploadVideoParams width and height;
     * they stay 0 if no frame or image is ever obtained.
     */
    var coverWidth: Int = 0
    var coverHeight: Int = 0
    /**
     * Read from the MediaPlayer once it is prepared, and passed only inside AttrsEntity.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * A single instance that uploadVideo and asembleCategoryParams fill field by field before it
     * is handed to the upload service.
     */
    private var uploadVideoParams: UploadVideoParams = UploadVideoParams()
    /**
     * Kept as a field so the confirm button's click handler can dismiss the dialog that holds it.
     */
    private var publishingAlertDialog: BaseCommonDialog? = null
    override fun initViews() {
        super.initViews()

        mBinding.titleBar.setCallBack {
            finish()
        }
        initTvSpan()
        // If videoPath is empty when this runs, no preview is started and no default cover is
        // produced.
        if (!TextUtils.isEmpty(videoPath)) {
            mBinding.videoView.setVideoPath(videoPath)
            mBinding.videoView.setOnPreparedListener {
                // The player is started and then paused straight after the frame grab, so the
                // preview sits on an early frame instead of playing.
                it.start()

                val media = MediaMetadataRetriever()
                media.setDataSource(videoPath)
                // getFrameAtTime with no argument lets the retriever pick the frame; a null result
                // leaves the cover fields untouched.
                val coverBitmap = media.frameAtTime
                it.pause()

                if (coverBitmap != null) {
                    mBinding.ivCoverBg.visibility = View.VISIBLE
                    mBinding.ivCover.visibility = View.VISIBLE
                    mBinding.ivCover.setImageBitmap(coverBitmap)
                    coverWidth = coverBitmap.width
                    coverHeight = coverBitmap.height
                    // The file name comes from the current time in milliseconds, so each prepare
                    // saves a new PNG; if saveBitmap returns null, coverFilepath keeps its
                    // previous value.
                    val file = BitmapUtils.saveBitmap(
                        coverBitmap,
                        "${System.currentTimeMillis()}.png"
                    )
                    file?.let {
                        coverFilepath = file.path
                    }
                }
                videoWidth = it.videoWidth
                videoHeight = it.videoHeight
                // Released only after the player size has been read.
                media.release()
            }

        }
        // The category row and its divider are hidden, so the category text normally stays empty
        // unless it is set elsewhere.
        mBinding.videoSettings.rlVideoCategory.visibility = View.GONE
        mBinding.videoSettings.categoryLine.visibility = View.GONE
        initListener()
    }

    private fun initTvSpan() {
        // Prefixes the category title with a red asterisk; because the string starts with "* ",
        // the span covers index 0 to 1.
        var str = "* ${getString(R.string.publish_video_video_category_title)}"
        val contentSpan = SpannableStringBuilder(str)
        contentSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF4F4F")),
            str.indexOf("*"),
            str.indexOf("*") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        mBinding.videoSettings.tvCategoryTitle.text = contentSpan

        str = getString(R.string.real_name_authentication_i_agree_action)
        // The protocol title is wrapped in 《》, and that bracketed text is what becomes clickable
        // and is used as the H5 page title.
        val txt2 = "《${getString(R.string.publish_video_video_protocal_tips2)}》"
        str += txt2

        val protocalnSpan = SpannableStringBuilder(str)
        protocalnSpan.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ServiceManager.getH5Service().open(
                        context, H5Config.Builder()
                            .setTitle(txt2)
                            .setUrl(H5Host.VideoManagmentProtocalUrl)
                            .build()
                    )
                }

                // Removes the underline without calling super, which also skips the default link
                // color, so the blue ForegroundColorSpan below provides the color.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            str.indexOf(txt2),
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        protocalnSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#0080ff")),
            str.indexOf(txt2),
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        mBinding.tvProtocal.text = protocalnSpan
        // LinkMovementMethod is required for the ClickableSpan to receive taps, and the
        // transparent highlight hides the tap background.
        mBinding.tvProtocal.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvProtocal.highlightColor = resources.getColor(android.R.color.transparent)
    }

    fun initListener() {
        mBinding.btnChangeCover.setOnClickListener {
            PictureSelectorUtil.changeCover(
                this,
                false,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Only the first picked item is used; a cropped result gives cutPath and
                        // the crop size, otherwise the real path and the original size are used.
                        val it = result[0]
                        if (it.isCut) {
                            coverFilepath = it.cutPath
                            coverWidth = it.cropImageWidth
                            coverHeight = it.cropImageHeight
                        } else {
                            coverFilepath = it.realPath
                            coverWidth = it.width
                            coverHeight = it.height
                        }

                        // Hides the video preview so the chosen image shows in its place.
                        mBinding.videoView.visibility = View.GONE
                        mBinding.ivCover.visibility = View.VISIBLE
                        // Loading is skipped if the activity is finishing or destroyed when the
                        // picker returns.
                        if (!isFinishing && !isDestroyed) {
                            ImageUtil.loadImage(mBinding.ivCover, coverFilepath)
                        }

                    }

                    override fun onCancel() {
                    }

                }
            )
        }

        mBinding.videoSettings.rlVideoCategory.setOnClickListener {
            // All three rows share the TAG debounce key, so a tap on any row within 1000 ms of
            // another is ignored; this row also needs the observer to have filled categoryList
            // first.
            if (DebouncingUtils.isValid(TAG, 1000L) && categoryList.isNotEmpty()) {
                val json =
                    PreferencesUtils.getString(context, PublishVideoSettingDialog.CATEGORY_LIST_STR)
                // A stored JSON copy, when present, replaces the in-memory list before the dialog
                // opens.
                if (!json.isNullOrEmpty()) {
                    categoryList = Gson().fromJson(
                        json,
                        object : TypeToken<List<CategoryEntity>>() {}.type
                    )
                }

                PublishVideoSettingDialog(
                    context,
                    PublishVideoSettingDialog.DIALOG_TYPE_CATEGORY,
                    "",
                    categoryList
                ).apply {
                    onSubmitBtnClick = object :
                        PublishVideoSettingDialog.OnSubmitBtnClick {
                        override fun onClick(list: List<CategoryEntity>) {
                            // The cast assumes the dialog passes back an ArrayList. The row text
                            // becomes "parent/child", which triggers the text watcher below.
                            categoryList = list as ArrayList<CategoryEntity>
                            val selected = getSelectedCategory(list)
                            if (selected != null) {
                                this@PublishVideoActivity.mBinding.videoSettings.tvCategoryContent.text =
                                    getSelectedCategoryTxt(list)
                            }
                        }

                    }
                }.show()
            }
        }

        mBinding.videoSettings.rlVideoPermission.setOnClickListener {
            // As with the category row, a non-empty preferences copy overrides the in-memory
            // permission list before the dialog is shown.
            if (DebouncingUtils.isValid(TAG, 1000L)) {
                val json =
                    PreferencesUtils.getString(
                        context,
                        PublishVideoSettingDialog.PERMISSION_LIST_STR
                    )
                if (!json.isNullOrEmpty()) {
                    permissionList =
                        Gson().fromJson(
                            json,
                            object : TypeToken<List<CategoryEntity>>() {}.type
                        )
                }

                PublishVideoSettingDialog(
                    context,
                    PublishVideoSettingDialog.DIALOG_TYPE_PERMISSION,
                    "权限设置",
                    permissionList
                ).apply {
                    onSubmitBtnClick = object :
                        PublishVideoSettingDialog.OnSubmitBtnClick {
                        override fun onClick(list: List<CategoryEntity>) {
                            permissionList = list as ArrayList<CategoryEntity>
                            val selected = getSelectedCategory(list)
                            if (selected != null) {
                                this@PublishVideoActivity.mBinding.videoSettings.tvPermissionContent.text = selected.levelName
                                // levelId 0 is the "public" entry added in loadData; any other id,
                                // such as 1, maps to "self".
                                permissionTxt =
                                    if (selected.levelId == 0) "public"
                                    else "self"
                            }
                        }

                    }
                }.show()
            }
        }

        mBinding.videoSettings.rlVideoDesc.setOnClickListener {
            if (DebouncingUtils.isValid(TAG, 1000L)) {
                val json =
                    PreferencesUtils.getString(
                        context,
                        PublishVideoSettingDialog.VIDEO_DESC_LIST_STR
                    )
                if (!json.isNullOrEmpty()) {
                    videoDescList =
                        Gson().fromJson(
                            json,
                            object : TypeToken<List<CategoryEntity>>() {}.type
                        )
                }

                PublishVideoSettingDialog(
                    context,
                    PublishVideoSettingDialog.DIALOG_TYPE_VIDEO_DESC,
                    getString(R.string.publish_video_video_desc_dialog_title),
                    videoDescList
                ).apply {
                    onSubmitBtnClick = object :
                        PublishVideoSettingDialog.OnSubmitBtnClick {
                        override fun onClick(list: List<CategoryEntity>) {
                            videoDescList = list as ArrayList<CategoryEntity>
                            val selected = getSelectedCategory(list)
                            if (selected != null) {
                                this@PublishVideoActivity.mBinding.videoSettings.tvDescContent.text = selected.levelName
                                // The ids match loadData's description list: 0 → "fiction", 1 →
                                // "ai", and 2 (the contact-us option) falls through to "other".
                                videoDescTxt =
                                    when (selected.levelId) {
                                        0 -> "fiction"
                                        1 -> "ai"
                                        else -> "other"
                                    }

                            }
                        }

                    }
                }.show()
            }
        }

        mBinding.videoSettings.tvCategoryContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Enables publishing only when the protocol box is checked and the category text is
            // non-empty.
            override fun afterTextChanged(s: Editable) {
                if (mBinding.cbProtocal.isChecked && !s.toString().isNullOrEmpty()) {
                    mBinding.btnPublishVideo.isEnabled = true
                } else {
                    mBinding.btnPublishVideo.isEnabled = false
                }
            }

        })

        // This listener uses only the checkbox state, so checking the box enables the button even
        // with empty category text; whichever listener fires last decides.
        mBinding.cbProtocal.setOnCheckedChangeListener { _, isChecked ->
            mBinding.btnPublishVideo.isEnabled = isChecked
        }
        mBinding.btnPublishVideo.setOnClickListener {
            // A publish already marked in the cache blocks this one. Otherwise the flag is set
            // before uploading and the screen closes at once; nothing in this class sets the flag
            // back to false.
            if (checkIsVideoPublishing()) return@setOnClickListener
            CacheManager.saveBoolean("isPublishing", true)
            uploadVideo()
            finish()
        }
    }

    private fun checkIsVideoPublishing(): Boolean {
        // Shows a bottom alert when the flag is set and returns the flag, so the caller only has
        // to check the result.
        val isPublishing = CacheManager.getBoolean("isPublishing")
        if (isPublishing) {
            publishingAlertDialog = BaseCommonDialog.Builder(context)
                .addContentViewRoot(com.tormeria.feature.wkvideo.R.layout.dialog_publishing_alert)
                .setGravity(Gravity.BOTTOM)
                .setCancelTouchOut(true)
                .setMarginBottom()
                .setBottomLayoutVisible(View.GONE)
                .addViewOnclick(R.id.tvConfirm) {
                    publishingAlertDialog?.dismiss()
                }.builder()

            publishingAlertDialog?.show()
        }
        return isPublishing
    }

    /**
     * @param list selected item`s name & parent item`s name assemble to one line
     */
    internal fun getSelectedCategoryTxt(list: List<CategoryEntity>): String {
        // Uses the first selected parent and its first selected child. For example, parent "Music"
        // with child "Rock" selected gives "Music/Rock", parent alone gives "Music", and no
        // selection gives "".
        if (list.isNotEmpty()) {
            for (parent in list) {
                if (parent.isSelected) {
                    var str = "" + parent.levelName
                    parent.childLevel?.let {
                        for (child in it) {
                            if (child.isSelected) {
                                str += "/" + child.levelName
                                break
                            }
                        }
                    }
                    return str
                }
            }
        }
        return ""
    }

    /**
     * @param list current selected item to asemble to [uploadVideoParams]
     * @return the selected[CategoryEntity]
     */
    private fun asembleCategoryParams(list: List<CategoryEntity>): CategoryEntity? {
        // categoryLevel1 is set as soon as a selected parent is found. If that parent has children
        // but none is selected, the loop moves on and a later selected parent overwrites level1.
        // categoryLevel2 is written only when a selected child exists.
        if (list.isNotEmpty()) {
            for (parent in list) {
                if (parent.isSelected) {
                    uploadVideoParams.categoryLevel1 = parent.levelId
                    val children = parent.childLevel
                    if (!children.isNullOrEmpty()) {
                        for (child in children) {
                            if (child.isSelected) {
                                uploadVideoParams.categoryLevel2 = child.levelId
                                return child
                            }
                        }
                    } else {
                        // A selected parent with a null or empty child list is returned as the
                        // selection itself.
                        return parent
                    }
                }
            }
        }
        return null
    }

    /**
     * @param list get selected [CategoryEntity] without params assemble
     * @return the selected [CategoryEntity]
     */
    internal fun getSelectedCategory(list: List<CategoryEntity>): CategoryEntity? {
        // Returns the first selected top-level entry and ignores child selections.
        if (list.isNotEmpty()) {
            for (parent in list) {
                if (parent.isSelected) {
                    return parent
                }
            }
        }
        return null
    }

    override fun initData() {
        // Kotlin's toString on a missing (null) extra gives the text "null" rather than an empty
        // string.
        videoName = intent.getStringExtra("videoName").toString()
        videoPath = intent.getStringExtra("videoPath").toString()
        videoSize = intent.getDoubleExtra("videoSize", 0.0)
        videoDuration = intent.getLongExtra("videoDuration", 0L)

    }

    override fun loadData() {
        // The category request completes through categoryLiveData in addObserve; the lists below
        // are built locally.
        mViewModel.getCategoryData()

        // Permission options get ids 0 (public) and 1 (self), and description options get 0, 1 and
        // 2, all unselected; these ids are what the submit handlers map to strings.
        permissionList.add(
            CategoryEntity(
                getString(R.string.publish_video_video_permission_public),
                0, arrayListOf(), false
            )
        )
        permissionList.add(
            CategoryEntity(
                getString(R.string.publish_video_video_permission_self),
                1, arrayListOf(), false
            )
        )

        videoDescList.add(
            CategoryEntity(
                getString(R.string.publish_video_video_desc_fiction),
                0, arrayListOf(), false
            )
        )
        videoDescList.add(
            CategoryEntity(
                getString(R.string.publish_video_video_desc_ai),
                1, arrayListOf(), false
            )
        )
        videoDescList.add(
            CategoryEntity(
                getString(R.string.publish_video_video_desc_contact_us),
                2, arrayListOf(), false
            )
        )
        // Overwrites any stored copies, so the permission and description dialogs start from these
        // fresh, unselected lists whenever loadData runs.
        PreferencesUtils.putString(
            context,
            PublishVideoSettingDialog.PERMISSION_LIST_STR,
            GsonUtils.toJson(permissionList)
        )

        PreferencesUtils.putString(
            context,
            PublishVideoSettingDialog.VIDEO_DESC_LIST_STR,
            GsonUtils.toJson(videoDescList)
        )
    }

    private fun uploadVideo() {
        // Sends the cover's size as the width and height; the video's own size goes only into
        // AttrsEntity.
        uploadVideoParams.width = coverWidth
        uploadVideoParams.height = coverHeight
        uploadVideoParams.categorySize = videoSize
        uploadVideoParams.categoryDuration = videoDuration
        uploadVideoParams.categoryContent = mBinding.etContent.text.toString().trim()
        // The return value is ignored; only the category fields it writes into uploadVideoParams
        // matter here.
        asembleCategoryParams(categoryList)

        val user = UserDao.getUser()
        // The country is set only when a user is stored; otherwise whatever value the params
        // already hold is sent.
        user?.let {
            uploadVideoParams.country = user.areaId
        }

        uploadVideoParams.selfClarification = videoDescTxt
        uploadVideoParams.categoryVisibility = permissionTxt
        val entity = AttrsEntity(
            coverWidth, coverHeight,
            videoWidth, videoHeight, coverFilepath, videoPath
        )

        LogUtils.d("uploadtrace", entity.toString())
        ServiceManager.getWkVideoService().upload(
            context, entity, uploadVideoParams
        )
    }

    override fun addObserve() {
        mViewModel.categoryLiveData.observe(this) {
            // An empty result is ignored and the previous list is kept. A non-empty one is also
            // saved as JSON, which the category row reloads before opening its dialog.
            if (it.isNotEmpty()) {
                categoryList = it as ArrayList<CategoryEntity>
                PreferencesUtils.putString(
                    context,
                    PublishVideoSettingDialog.CATEGORY_LIST_STR,
                    GsonUtils.toJson(categoryList)
                )
            }

        }
    }
}
