/*
 * Shows a plan conversation as chat bubbles: user text and assistant text from ids starting with
 * "local-" are set as plain text, and other assistant text goes through the Markdown renderer. The
 * list can be replaced, appended to, changed in place, or grown by streamed text deltas.
 * loadingMessageIds records which bubbles should show a loading animation instead of text.
 * Targeted changes carry payloads, so the partial bind path refreshes only text and loading state,
 * while a full bind also reapplies the bubble layout and colours. The animation is started by
 * posting to the image view and is stopped when a holder is recycled.
 */
package com.tormeria.feature.plans.ui.detail

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.tormeria.feature.plans.R
import com.tormeria.feature.plans.databinding.PlansItemMessageBinding
import com.tormeria.feature.plans.model.PlanMessage

class MessageAdapter(
    private val markdownRenderer: PlansMarkdownRenderer,
    private val fullWidthStyle: Boolean = false
) : RecyclerView.Adapter<MessageAdapter.VH>() {

    companion object {
        private const val PAYLOAD_LOADING = "loading"
        private const val PAYLOAD_TEXT = "text"
    }

    private val items = mutableListOf<PlanMessage>()

    /** 持有 loadingMessageIds Set */
    private val loadingMessageIds = mutableSetOf<String>()

    fun submit(list: List<PlanMessage>) {
        // Loading flags are kept only for ids in the new list, so flags for vanished messages do
        // not pile up. Messages that are still present keep their animation state.
        loadingMessageIds.retainAll { id -> list.any { it.messageId == id } }
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** 在末尾追加消息 */
    fun appendMessage(message: PlanMessage) {
        items.add(message)
        // There is no duplicate check. An existing id produces a second row, and lookups by id
        // only ever find the first one.
        notifyItemInserted(items.lastIndex)
    }

    /** 替换指定消息，保持位置稳定 */
    fun replaceMessage(oldId: String, message: PlanMessage) {
        val idx = items.indexOfFirst { it.messageId == oldId }
        if (idx < 0) return
        // Only the old id's loading flag is cleared. If the new message has a different id, it is
        // not flagged and shows its text.
        loadingMessageIds.remove(oldId)
        items[idx] = message
        notifyItemChanged(idx)
    }

    fun appendDelta(messageId: String, delta: String) {
        val idx = items.indexOfFirst { it.messageId == messageId }
        if (idx < 0) return
        // The first delta ends the loading state, so the bubble switches from the animation to
        // text. For example, text "Hel" plus delta "lo" becomes "Hello", rebound with
        // PAYLOAD_TEXT, which leaves the bubble style untouched.
        loadingMessageIds.remove(messageId)
        val current = items[idx]
        items[idx] = current.copy(text = current.text + delta)
        notifyItemChanged(idx, PAYLOAD_TEXT)
    }

    /**
     * 设置指定气泡的加载动画状态
     * 找不到对应消息时 indexOfFirst 返回 -1，安全跳过
     * onViewRecycled 负责停止动画
     */
    fun setMessageLoading(messageId: String, loading: Boolean) {
        // The flag is stored even when the message is not in the list yet. A later appendMessage
        // then binds it straight into the loading state.
        if (loading) loadingMessageIds.add(messageId) else loadingMessageIds.remove(messageId)
        val idx = items.indexOfFirst { it.messageId == messageId }
        if (idx >= 0) notifyItemChanged(idx, PAYLOAD_LOADING)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = PlansItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding, markdownRenderer, fullWidthStyle)
    }

    override fun onBindViewHolder(holder: VH, position: Int) =
        holder.bind(items[position], loadingMessageIds.contains(items[position].messageId))

    /**
     * Both payload kinds lead to bindLoadingState, which rebinds text and animation but not layout
     * or colours. If payloads were merged, either token is enough. An empty or unknown payload
     * list falls through to the full bind.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        val item = items[position]
        if (payloads.contains(PAYLOAD_TEXT)) {
            holder.bindLoadingState(item, loadingMessageIds.contains(item.messageId))
        } else if (payloads.contains(PAYLOAD_LOADING)) {
            holder.bindLoadingState(item, loadingMessageIds.contains(item.messageId))
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /** 防止 ViewHolder 复用时旧动画残留 */
    override fun onViewRecycled(holder: VH) {
        // The animation and any pending start are stopped before the view is reused for another
        // message.
        holder.stopLoadingAnim()
        super.onViewRecycled(holder)
    }

    override fun getItemCount() = items.size

    /**
     * Nested without inner, so the renderer and style flag are passed in rather than read from the
     * adapter.
     */
    class VH(
        private val binding: PlansItemMessageBinding,
        private val markdownRenderer: PlansMarkdownRenderer,
        private val fullWidthStyle: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        /** 完整绑定（气泡样式 + 内容） */
        fun bind(msg: PlanMessage, loading: Boolean) {
            applyBubbleStyle(msg)
            bindLoadingState(msg, loading)
        }

        fun bindLoadingState(msg: PlanMessage, loading: Boolean) {
            // The animation appears only for an assistant message whose text is still blank. Once
            // any text exists, the text is shown even if the flag is still set, and a user message
            // never shows the loading bubble.
            if (loading && msg.role == "assistant" && msg.text.isBlank()) {
                binding.loadingBubble.isVisible = true
                binding.tvText.isGone = true
                startLoadingAnim()
            } else {
                binding.loadingBubble.isGone = true
                binding.tvText.isVisible = true
                stopLoadingAnim()
                bindText(msg, plainText = msg.role == "assistant" && msg.messageId.startsWith("local-"))
            }
        }

        fun bindText(msg: PlanMessage, plainText: Boolean = false) {
            val isUser = msg.role == "user"
            // The local-id check is repeated here, so direct callers relying on the default
            // plainText = false get the same choice.
            val usePlain = plainText || (msg.role == "assistant" && msg.messageId.startsWith("local-"))
            if (isUser || usePlain) {
                // Plain text gets no movement method, which removes whatever an earlier bind of
                // this reused view had set.
                binding.tvText.movementMethod = null
                binding.tvText.text = msg.text
                return
            }
            markdownRenderer.render(binding.tvText, msg.text)
        }

        /** 应用气泡样式（左右/颜色） */
        private fun applyBubbleStyle(msg: PlanMessage) {
            val isUser = msg.role == "user"
            // Both casts require a FrameLayout parent. The params objects are changed in place
            // rather than replaced.
            val lpTv = binding.tvText.layoutParams as FrameLayout.LayoutParams
            val lpBubble = binding.loadingBubble.layoutParams as FrameLayout.LayoutParams
            val paddingH = ConvertUtils.dp2px(14f)
            val paddingV = ConvertUtils.dp2px(10f)
            val lineSpacingExtra = ConvertUtils.dp2px(6f).toFloat()

            // In full-width style, assistant text fills the row width with no cap, while user text
            // wraps, sits at the end, and is capped at 78% of the screen width (1080 px gives
            // 842). The loading bubble always sits at the start.
            if (fullWidthStyle) {
                binding.root.setPadding(0, 0, 0, ConvertUtils.dp2px(12f))
                binding.tvText.setLineSpacing(lineSpacingExtra, 1f)
                binding.tvText.textSize = 14f
                if (isUser) {
                    lpTv.width = FrameLayout.LayoutParams.WRAP_CONTENT
                    lpTv.gravity = Gravity.END
                    lpBubble.width = FrameLayout.LayoutParams.WRAP_CONTENT
                    lpBubble.gravity = Gravity.START
                    binding.tvText.maxWidth = (binding.root.resources.displayMetrics.widthPixels * 0.78f).toInt()
                    binding.tvText.setBackgroundResource(R.drawable.bg_plans_message_user_bubble)
                    binding.tvText.setTextColor(Color.WHITE)
                } else {
                    lpTv.width = FrameLayout.LayoutParams.MATCH_PARENT
                    lpTv.gravity = Gravity.START
                    lpBubble.width = FrameLayout.LayoutParams.WRAP_CONTENT
                    lpBubble.gravity = Gravity.START
                    binding.tvText.maxWidth = Int.MAX_VALUE
                    binding.tvText.setBackgroundResource(R.drawable.bg_plans_message_assistant_bubble)
                    binding.tvText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.plans_text))
                }
                binding.tvText.setPadding(paddingH, paddingV, paddingH, paddingV)
                return
            }

            // In the default style both roles wrap their content under the same 78% cap, and the
            // loading bubble follows the text to the end for the user or the start for the
            // assistant.
            val bubbleBg = if (isUser) R.drawable.bg_plans_message_user_bubble else R.drawable.bg_plans_message_assistant_bubble
            binding.tvText.setBackgroundResource(bubbleBg)
            binding.tvText.setTextColor(if (isUser) Color.WHITE else Color.parseColor("#111827"))
            lpTv.width = FrameLayout.LayoutParams.WRAP_CONTENT
            lpTv.gravity = if (isUser) Gravity.END else Gravity.START
            lpBubble.width = FrameLayout.LayoutParams.WRAP_CONTENT
            lpBubble.gravity = if (isUser) Gravity.END else Gravity.START
            binding.tvText.maxWidth = (binding.root.resources.displayMetrics.widthPixels * 0.78f).toInt()
            binding.tvText.setPadding(paddingH, paddingV, paddingH, paddingV)
        }

        /**
         * 启动加载动画
         * post 到 View 的消息队列后再取 drawable
         */
        fun startLoadingAnim() {
            // Dropping any pending start first means repeated rebinds queue at most one start.
            binding.ivLoading.removeCallbacks(startAnimRunnable)
            binding.ivLoading.post(startAnimRunnable)
        }

        /**
         * The drawable is read only when the runnable runs. If it is not Animatable, nothing
         * happens.
         */
        private val startAnimRunnable = Runnable {
            (binding.ivLoading.drawable as? Animatable)?.start()
        }

        /** 停止加载动画 */
        fun stopLoadingAnim() {
            // Cancelling the queued start stops an earlier startLoadingAnim from restarting the
            // animation after this stop.
            binding.ivLoading.removeCallbacks(startAnimRunnable)
            (binding.ivLoading.drawable as? Animatable)?.stop()
        }
    }
}
