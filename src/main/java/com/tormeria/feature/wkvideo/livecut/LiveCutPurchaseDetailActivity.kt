/*
 * Shows purchase details for one clip, opened through start with a clip id, title and buy path. It
 * first renders a product built locally by LiveCutCommerceStore, then swaps in the product from
 * LiveCutCommerceCoordinator.refreshProduct and renders again. Add-to-cart writes the current
 * product to the store. Buy-now adds the product, checks out the whole current cart and opens the
 * logistics screen with the resulting order.
 */
package com.tormeria.feature.wkvideo.livecut

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.ToastUtils
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.ActivityLivecutPurchaseDetailBinding
import com.tormeria.feature.wkvideo.livecut.data.LiveCutCommerceCoordinator
import com.tormeria.feature.wkvideo.livecut.data.LiveCutCommerceStore
import com.tormeria.feature.wkvideo.livecut.model.LiveCutProduct
import kotlinx.coroutines.launch

class LiveCutPurchaseDetailActivity :
    BaseActivity<WKVideoViewModel, ActivityLivecutPurchaseDetailBinding>() {

    /**
     * Reassigned when the refresh finishes. Click handlers read it at tap time, so a tap before
     * then uses the locally built product.
     */
    private lateinit var product: LiveCutProduct

    override fun initViews() {
        super.initViews()
        mBinding.ivBack.setOnClickListener { finish() }

        val clipId = intent.getStringExtra(EXTRA_CLIP_ID).orEmpty()
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        val buyPath = intent.getStringExtra(EXTRA_BUY_PATH).orEmpty()
        product = LiveCutCommerceStore.buildProduct(clipId, title, buyPath)
        // Rendered at once so the page has content while the refresh runs.
        renderProduct()
        // The coroutine runs in lifecycleScope and is cancelled if the activity is destroyed
        // before the refresh returns.
        lifecycleScope.launch {
            product = LiveCutCommerceCoordinator.refreshProduct(clipId, title, buyPath)
            renderProduct()
        }

        mBinding.btnAddCart.setOnClickListener {
            LiveCutCommerceStore.addToCart(product)
            ToastUtils.showToast(getString(R.string.livecut_add_cart_success))
        }

        mBinding.btnGoCart.setOnClickListener {
            LiveCutCartActivity.start(this)
        }

        mBinding.btnBuyNow.setOnClickListener {
            lifecycleScope.launch {
                // Checkout covers the entire current cart, including items added earlier. Each tap
                // calls addToCart again.
                LiveCutCommerceStore.addToCart(product)
                val order = LiveCutCommerceCoordinator.checkoutCurrentCart()
                // A null order shows the empty-cart toast and stays on this page.
                if (order == null) {
                    ToastUtils.showToast(getString(R.string.livecut_checkout_empty))
                    return@launch
                }
                LiveCutLogisticsActivity.start(
                    context = this@LiveCutPurchaseDetailActivity,
                    orderNo = order.orderNo,
                    totalFen = order.totalFen,
                    logisticsNodes = order.logisticsNodes
                )
            }
        }
    }

    private fun renderProduct() {
        mBinding.tvTitle.text = product.title
        mBinding.tvClipId.text = getString(R.string.livecut_clip_id_text, product.clipId)
        mBinding.tvPrice.text = formatPrice(product.priceFen)
        mBinding.tvBuyPath.text = product.buyPath
    }

    /**
     * Converts fen to yuan with float division, for example 1999 becomes 19.99f and then "¥19.99".
     */
    private fun formatPrice(priceFen: Int): String {
        return "¥%.2f".format(priceFen / 100f)
    }

    companion object {
        private const val EXTRA_CLIP_ID = "extra_clip_id"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_BUY_PATH = "extra_buy_path"

        /**
         * initViews reads these extras back with orEmpty, so absent values become empty strings.
         */
        fun start(context: Context, clipId: String, title: String, buyPath: String) {
            context.startActivity(
                Intent(context, LiveCutPurchaseDetailActivity::class.java).apply {
                    putExtra(EXTRA_CLIP_ID, clipId)
                    putExtra(EXTRA_TITLE, title)
                    putExtra(EXTRA_BUY_PATH, buyPath)
                }
            )
        }
    }
}
