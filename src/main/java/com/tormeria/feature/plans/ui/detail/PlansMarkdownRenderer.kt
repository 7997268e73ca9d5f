/*
 * Renders plan Markdown into a TextView through one Markwon instance that loads images with Glide,
 * draws tables, accepts HTML and routes link clicks itself. Before rendering, `normalize` cleans
 * the raw text: escaped "\n" pairs become real line breaks, lines made only of an image URL become
 * image syntax, plain links to image files get an image added after them, and repeats of the same
 * image URL are removed. Clicked links that `PlansImageLoader.isImageUrl` accepts open an in-app
 * dialog preview; other links go to an ACTION_VIEW intent.
 */
package com.tormeria.feature.plans.ui.detail

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.glide.GlideImagesPlugin
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Markdown 渲染，完整支持标题、列表、表格、行内/预览图片。
 */
class PlansMarkdownRenderer(context: Context) {

    /**
     * The application context backs the long-lived Markwon and Glide objects, while link clicks
     * use the clicked view's context, which the Dialog and startActivity need.
     */
    private val appContext = context.applicationContext
    private val markwon: Markwon = Markwon.builder(appContext)
        .usePlugin(GlideImagesPlugin.create(createGlideStore()))
        .usePlugin(TablePlugin.create(appContext))
        .usePlugin(HtmlPlugin.create())
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                // This resolver replaces Markwon's default link handling, so every tapped link in
                // rendered text arrives here.
                builder.linkResolver { view, link ->
                    if (PlansImageLoader.isImageUrl(link)) {
                        showImagePreview(view.context, link)
                    } else {
                        openExternalLink(view.context, link)
                    }
                }
            }
        })
        .build()

    fun render(textView: TextView, markdown: String) {
        // Without LinkMovementMethod the link spans would not receive taps and the resolver would
        // never run.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.linksClickable = true
        markwon.setMarkdown(textView, normalize(markdown))
    }

    private fun createGlideStore(): GlideImagesPlugin.GlideStore {
        val manager = Glide.with(appContext)
        return object : GlideImagesPlugin.GlideStore {
            override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> {
                // Inline images use the same `glideModel` mapping as the preview dialog, so both
                // load the same model for a URL.
                val model = PlansImageLoader.glideModel(drawable.destination)
                return manager.load(model)
            }

            override fun cancel(target: Target<*>) {
                // Markwon calls this when it drops an image, which clears the matching Glide
                // request.
                manager.clear(target)
            }
        }
    }

    private fun showImagePreview(context: Context, url: String) {
        val imageView = ImageView(context).apply {
            adjustViewBounds = true
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Padding is given in raw pixels, not dp.
            setPadding(24, 24, 24, 24)
        }
        Glide.with(context).load(PlansImageLoader.glideModel(url)).into(imageView)
        Dialog(context).apply {
            setContentView(imageView)
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
            show()
        }
    }

    private fun openExternalLink(context: Context, link: String) {
        // Failures such as no app handling the URI are swallowed, so the tap simply does nothing.
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }

    private fun normalize(content: String): String {
        // Blank input is returned unchanged.
        if (content.isBlank()) return content
        val lineProcessed = content.replace("\\n", "\n")
            .lineSequence()
            .joinToString("\n") { line ->
                val trimmed = line.trim()
                when {
                    // 整行就是图片 URL
                    BARE_IMAGE_URL.matches(trimmed) && !trimmed.contains("](") ->
                        "![]($trimmed)"
                    else -> line
                }
            }
        val linkToImageFixed = MARKDOWN_IMAGE_LINK.replace(lineProcessed) { match ->
            val url = match.groupValues[2].trim()
            match.value + "\n\n" + "![]($url)"
        }
        // 去掉重复的图片预览，只保留第一张
        return dedupeMarkdownImages(linkToImageFixed)
    }

    /**
     * 同一图片 URL 的 ![]() 只保留第一次出现，后面重复的块删掉。
     */
    private fun dedupeMarkdownImages(text: String): String {
        // `add` returns false for a URL already seen, so only the first image of each URL
        // survives; URLs are compared exactly after trimming, so case differences count as
        // different.
        val seen = linkedSetOf<String>()
        var out = MARKDOWN_IMAGE.replace(text) { match ->
            val url = match.groupValues[1].trim()
            if (seen.add(url)) match.value else ""
        }
        // 去掉删除后多余的空行
        out = out.replace(Regex("\n{3,}"), "\n\n")
        return out
    }

    companion object {
        /**
         * Must span the whole string: http or https, no spaces, one of the listed extensions in
         * any case, optionally followed by a query.
         */
        private val BARE_IMAGE_URL = Regex(
            """^https?://\S+\.(?:png|jpe?g|gif|webp|bmp)(?:\?\S*)?$""",
            RegexOption.IGNORE_CASE,
        )
        /**
         * The lookbehind skips text already in `![..](..)` form; DOT_MATCHES_ALL lets the label
         * run across line breaks.
         */
        private val MARKDOWN_IMAGE_LINK = Regex(
            """(?<!!)\[(.*?)\]\((https?://[^\s)]+?\.(?:png|jpe?g|gif|webp|bmp)(?:\?\S*)?)\)""",
            setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
        )
        /**
         * Only the URL is captured, so images with the same URL but different alt text count as
         * duplicates.
         */
        private val MARKDOWN_IMAGE = Regex(
            """!\[[^\]]*]\((https?://[^\s)]+?\.(?:png|jpe?g|gif|webp|bmp)(?:\?\S*)?)\)""",
            RegexOption.IGNORE_CASE,
        )
    }
}
