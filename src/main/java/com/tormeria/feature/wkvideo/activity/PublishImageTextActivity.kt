/*
 * A screen for publishing an image post: the user picks up to nine local images, enters a title
 * and body, ticks the rules checkbox, and submits. The picked images live in one mutable list that
 * the grid adapter also reads, so every change to it is followed by a grid refresh. Tapping
 * publish copies that list and uploads each file one at a time on a background coroutine. It then
 * sends the returned URLs with the text to the publish endpoint and switches to the main thread to
 * update the UI. A separate background request may replace the default rules URL before the user
 * opens the rules page.
 */
package com.tormeria.feature.wkvideo.activity

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.host.H5Host
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.pictureselector.PictureSelectorGlideEngine
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.databinding.ActivityPublishImageTextBinding
import com.tormeria.feature.wkvideo.tracking.ImageTextTracker
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 发布图文页面
 */
class PublishImageTextActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate; every setup method reads views from it, so it must be assigned before
     * they run.
     */
    lateinit var binding: ActivityPublishImageTextBinding
    /**
     * Built in setupImageGrid; the delete callback refers back to it to refresh the grid.
     */
    private lateinit var imageAdapter: ImageGridAdapter
    /**
     * The adapter is given this same list instance, not a copy, so it sees additions and removals
     * once notifyDataSetChanged is called.
     */
    private val selectedImages = mutableListOf<LocalMedia>()

    // 最大图片数量
    private val maxImages = 9

    // 图文发布规范协议URL
    private var imageTextProtocolUrl: String = H5Host.VideoManagmentProtocalUrl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 内容延伸到状态栏下方，状态栏透明
        window.decorView.systemUiVisibility = (
            android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
        // Together with the layout flags above, this lets the content draw under a see-through
        // status bar.
        window.statusBarColor = android.graphics.Color.TRANSPARENT

        binding = ActivityPublishImageTextBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title bar's back action just closes the screen, and nothing is saved.
        binding.titleBar.setCallBack { finish() }

        // The three setup calls rely on binding being assigned; setupProtocol is also where the
        // publish button starts out disabled.
        setupImageGrid()
        setupProtocol()
        setupPublishButton()

        // 埋点: 发布页进入
        ImageTextTracker.track("imageTextPublishEnter", pageId = "publish")
    }

    private fun setupImageGrid() {
        imageAdapter = ImageGridAdapter(selectedImages, maxImages,
            { openImagePicker() },  // 添加按钮点击
            { position ->  // 删除按钮点击
                selectedImages.removeAt(position)
                // A full refresh is needed because every later position shifts down by one. It
                // also brings back the add tile: with 9 images there are 9 cells, and after one
                // delete there are 8 images plus the add tile.
                imageAdapter.notifyDataSetChanged()
            }
        )
        // Three columns matches the adapter, which makes each cell a third of the parent's width.
        binding.rvImages.layoutManager = GridLayoutManager(this, 3)
        binding.rvImages.adapter = imageAdapter
    }

    private fun openImagePicker() {
        // The picker is capped at the free slots. For example, with 7 images already chosen,
        // remaining is 2 and setMaxSelectNum(2) is passed.
        val remaining = maxImages - selectedImages.size
        if (remaining <= 0) {
            Toast.makeText(this, "最多选择${maxImages}张图片", Toast.LENGTH_SHORT).show()
            return
        }

        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
            .isDisplayCamera(false)
            .isMaxSelectEnabledMask(true)
            .isPreviewImage(true)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(remaining)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The new picks are appended after the existing ones, and their paths are used
                // unchanged for display and upload.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // 直接添加图片，不压缩
                    selectedImages.addAll(result)
                    imageAdapter.notifyDataSetChanged()
                }
                // Cancelling leaves the current selection as it was.
                override fun onCancel() {
                }
            })
    }

    private fun setupProtocol() {
        // 协议文案可点击，跳转H5
        val protocolText = "我已阅读并同意《图文发布规范》"
        val spannableString = SpannableStringBuilder(protocolText)

        // 《图文发布规范》可点击并着色
        val protocolTitle = "《图文发布规范》"
        // The title sits at the end of the text, so both spans run from this index to
        // protocolText.length and cover exactly the title in brackets.
        val boldStart = protocolText.indexOf(protocolTitle)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 打开H5页面
                    ServiceManager.getH5Service().open(
                        this@PublishImageTextActivity,
                        H5Config.Builder()
                            .setTitle(protocolTitle)
                            .setUrl(imageTextProtocolUrl)
                            .build()
                    )
                }
                // super is not called, so the default link styling is skipped; the
                // ForegroundColorSpan below provides the colour and the underline is turned off
                // here.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false  // 不显示下划线
                }
            },
            boldStart,
            protocolText.length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置颜色
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#0080ff")),
            boldStart,
            protocolText.length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvProtocol.text = spannableString
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a coloured background from flashing on the link when it is
        // tapped.
        binding.tvProtocol.highlightColor = resources.getColor(android.R.color.transparent)

        // 默认禁用发布按钮
        binding.btnPublish.isEnabled = false
        // 协议勾选后启用发布按钮
        binding.cbProtocol.setOnCheckedChangeListener { _, isChecked ->
            binding.btnPublish.isEnabled = isChecked
        }

        // 从接口获取协议URL
        GlobalScope.launch(Dispatchers.IO) {
            // The default URL is replaced only when the call returns code 200 with non-empty data.
            // Any exception leaves the default in place, and a tap before the response arrives
            // still opens the default URL.
            try {
                val response = RetrofitManager.instance.cityCheckin.getImageTextProtocol()
                if (response.code == 200 && !response.data.isNullOrEmpty()) {
                    imageTextProtocolUrl = response.data as String
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun setupPublishButton() {
        binding.btnPublish.setOnClickListener {
            // Publishing needs at least one image, and then a title or a body that is not blank
            // after trimming. For example, a title of "  " with an empty body shows the prompt.
            if (selectedImages.isEmpty()) {
                Toast.makeText(this, "请至少选择一张图片", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val title = binding.etTitle.text.toString().trim()
            val content = binding.etContent.text.toString().trim()

            if (title.isEmpty() && content.isEmpty()) {
                Toast.makeText(this, "请输入标题或正文", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            publishImageText(title, content)
        }
    }

    /**
     * The button is disabled and relabelled until the request ends; every failure branch below
     * sets it back to enabled with the text "发布".
     */
    private fun publishImageText(title: String, content: String) {
        // 显示加载中
        binding.btnPublish.isEnabled = false
        binding.btnPublish.text = "发布中..."
        // The upload works on this copy, so changes to selectedImages during publishing do not
        // affect it.
        val mediaList = selectedImages.toList()

        GlobalScope.launch(Dispatchers.IO) {
            try {
                // 1. 上传本地图片
                val imageUrls = mutableListOf<String>()

                // Uploads run one after another, one request per file. Missing files and responses
                // that are not code 200 or have no data are skipped without notice. For example,
                // three picks with one missing file give two URLs, and the post goes ahead with
                // those two.
                for (media in mediaList) {
                    // realPath is used when it is set, and path otherwise.
                    val filePath = media.realPath ?: media.path
                    val file = File(filePath)
                    if (file.exists()) {
                        val requestFile = file.asRequestBody("image/*".toMediaType())
                        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

                        val uploadResponse = RetrofitManager.instance.cityCheckin.uploadImageTextImage(body)
                        if (uploadResponse.code == 200 && uploadResponse.data != null) {
                            imageUrls.add(uploadResponse.data as String)
                        }
                    }
                }

                // The post is stopped only when no upload succeeded; a partial set of uploads
                // still goes on to publish.
                if (imageUrls.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@PublishImageTextActivity, "图片上传失败", Toast.LENGTH_SHORT).show()
                        binding.btnPublish.isEnabled = true
                        binding.btnPublish.text = "发布"
                    }
                    return@launch
                }

                // 2. 调用发布接口
                val publishParams = mapOf(
                    "title" to title,
                    "content" to content,
                    "visibility" to "public",
                    "imageUrls" to imageUrls
                )
                val publishResponse = RetrofitManager.instance.cityCheckin.publishImageText(publishParams)

                // The outcome is handled on the main thread because it shows a toast, changes the
                // button and may finish the screen.
                withContext(Dispatchers.Main) {
                    if (publishResponse.code == 200) {
                        // 埋点: 发布成功
                        ImageTextTracker.track("imageTextPublishSuccess", actionValue = imageUrls.size.toString(), pageId = "publish")
                        Toast.makeText(this@PublishImageTextActivity, "发布成功", Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        // 埋点: 发布失败
                        ImageTextTracker.track("imageTextPublishFail", actionValue = "code=${publishResponse.code}", pageId = "publish")
                        Toast.makeText(this@PublishImageTextActivity, "发布失败", Toast.LENGTH_SHORT).show()
                        binding.btnPublish.isEnabled = true
                        binding.btnPublish.text = "发布"
                    }
                }

            } catch (e: Exception) {
                // Any exception from the uploads or from the publish call lands here. The error is
                // logged and tracked on the IO thread, and only then is the UI reset on the main
                // thread.
                com.tormeria.common.log.LogUtils.e("PublishImageText", "发布异常: ${e.message}")
                // 埋点: 发布异常
                ImageTextTracker.track("imageTextPublishFail", actionValue = e.message ?: "unknown", pageId = "publish")
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@PublishImageTextActivity, "发布失败: ${e.message}", Toast.LENGTH_SHORT).show()
                    binding.btnPublish.isEnabled = true
                    binding.btnPublish.text = "发布"
                }
            }
        }
    }

    /**
     * 图片网格适配器
     */
    class ImageGridAdapter(
        private val images: List<LocalMedia>,
        private val maxCount: Int,
        private val onAddClick: () -> Unit,
        private val onDeleteClick: (Int) -> Unit
    ) : RecyclerView.Adapter<ImageGridAdapter.ViewHolder>() {

        /**
         * Each cell holds all three views; onBindViewHolder shows either the image and delete pair
         * or the add view on its own.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivImage: android.widget.ImageView = itemView.findViewById(R.id.iv_image)
            val ivDelete: android.widget.ImageView = itemView.findViewById(R.id.iv_delete)
            val ivAdd: View = itemView.findViewById(R.id.iv_add)
        }

        /**
         * Width and height are both set to a third of the parent's measured width, so the cells
         * are square. For example, a 1080 px wide parent gives 360×360 cells.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_publish_image, parent, false)
            // 设置固定的宽高，确保图片正方形填充
            val itemWidth = parent.measuredWidth / 3
            view.layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)
            return ViewHolder(view)
        }

        /**
         * Positions below images.size show images. The single position equal to images.size is the
         * add tile, which exists only while there is room for more.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (position < images.size) {
                // 图片位置
                holder.ivImage.visibility = View.VISIBLE
                holder.ivDelete.visibility = View.VISIBLE
                holder.ivAdd.visibility = View.GONE

                val media = images[position]
                // 加载本地图片
                val imagePath = media.realPath ?: media.path
                ImageUtil.load(holder.ivImage, imagePath)

                holder.ivDelete.setOnClickListener {
                    // The delete callback gets the position this cell was bound at, and the
                    // activity removes that index.
                    onDeleteClick(position)
                }
            } else {
                // 添加按钮位置
                holder.ivImage.visibility = View.GONE
                holder.ivDelete.visibility = View.GONE
                holder.ivAdd.visibility = View.VISIBLE

                holder.ivAdd.setOnClickListener {
                    onAddClick()
                }
            }
        }

        /**
         * For example, with 4 images and a maximum of 9 there are 5 cells; with 9 images there are
         * 9 cells and no add tile.
         */
        override fun getItemCount(): Int {
            // 图片数量 + 添加按钮（如果还没达到最大值）
            return if (images.size < maxCount) images.size + 1 else images.size
        }
    }
}
