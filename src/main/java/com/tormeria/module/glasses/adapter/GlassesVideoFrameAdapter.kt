/*
 * Fills each row with one frame taken from the video at videoPath. convert records which item a
 * holder shows and starts extraction on a four-thread pool. A main-thread coroutine then waits for
 * the bitmap and hands it to Glide only if that holder still shows the same item. Detaching from
 * the RecyclerView shuts the pool down.
 */
package com.tormeria.module.glasses.adapter

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.databinding.ItemGlassesVideFrameBinding
import com.tormeria.module.glasses.handler.VideoFrameExtractor
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlassesVideoFrameAdapter(private val videoPath: String) : BaseAdapter<Int, ItemGlassesVideFrameBinding>(
    ItemGlassesVideFrameBinding::inflate) {

    private val TAG="GlassesVideoFrameAdapter"
    private val scope = MainScope()
    private val ioExecutor = Executors.newFixedThreadPool(4)
    /**
     * The item each holder is currently bound to, so a late frame for an earlier item is dropped.
     */
    private val boundItems = java.util.WeakHashMap<BaseViewHolder<ItemGlassesVideFrameBinding>, Int>()
    override fun convert(
        holder: BaseViewHolder<ItemGlassesVideFrameBinding>,
        item: Int
    ) {
        boundItems[holder] = item
        // Extraction starts at once on the pool; the coroutine below only waits for its result.
        val future = ioExecutor.submit(Callable<Bitmap?> {
            VideoFrameExtractor.extractFrame(videoPath, item, 360)
        })
        scope.launch(Dispatchers.Main) {
            try {
                val bitmap = withContext(Dispatchers.IO) {
                    // The blocking get runs on the IO dispatcher so the main thread stays free.
                    // After 3 seconds it throws TimeoutException, which the catch logs.
                    future.get(3, TimeUnit.SECONDS)
                }

                if (bitmap == null || bitmap.isRecycled) return@launch
                // The holder has been rebound to another item meanwhile.
                if (boundItems[holder] != item) return@launch

                Glide.with(context).load(bitmap).into(holder.binding.ivFrame)

            } catch (e: Exception) {
                LogUtils.e(TAG, "loadFrame error: ", e)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // shutdownNow interrupts running extractions and makes the pool refuse later submit calls.
        ioExecutor.shutdownNow()
    }
}
