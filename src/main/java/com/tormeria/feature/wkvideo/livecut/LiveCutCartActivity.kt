/*
 * Shows the cart held in the shared LiveCutCommerceStore and lets the user clear it or check out.
 * The cart is drawn again on every resume, so changes made on other screens appear on return.
 * Clear empties the store and redraws right away. Checkout asks LiveCutCommerceCoordinator, in the
 * lifecycle scope, to submit the current cart. A non-null result opens the logistics screen with
 * its order number, total and nodes; a null result only shows a toast.
 */
package com.tormeria.feature.wkvideo.livecut

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.ToastUtils
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.ActivityLivecutCartBinding
import com.tormeria.feature.wkvideo.livecut.data.LiveCutCommerceCoordinator
import com.tormeria.feature.wkvideo.livecut.data.LiveCutCommerceStore
import kotlinx.coroutines.launch

class LiveCutCartActivity : BaseActivity<WKVideoViewModel, ActivityLivecutCartBinding>() {

    override fun initViews() {
        super.initViews()
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.btnCheckout.setOnClickListener {
            lifecycleScope.launch {
                val submitted = LiveCutCommerceCoordinator.checkoutCurrentCart()
                // A null result is treated as nothing submitted, and the user stays on the cart.
                if (submitted == null) {
                    ToastUtils.showToast(getString(R.string.livecut_checkout_empty))
                    return@launch
                }
                LiveCutLogisticsActivity.start(
                    context = this@LiveCutCartActivity,
                    orderNo = submitted.orderNo,
                    totalFen = submitted.totalFen,
                    logisticsNodes = submitted.logisticsNodes
                )
            }
        }
        mBinding.btnClear.setOnClickListener {
            LiveCutCommerceStore.clearCart()
            renderCart()
        }
    }

    /**
     * Redrawing here also picks up a cart that changed while this screen was hidden.
     */
    override fun onResume() {
        super.onResume()
        renderCart()
    }

    private fun renderCart() {
        val items = LiveCutCommerceStore.getCartItems()
        if (items.isEmpty()) {
            mBinding.tvCartItems.text = getString(R.string.livecut_cart_empty)
            mBinding.tvTotal.text = formatPrice(0)
            return
        }

        // Each item takes two lines, "1. title x 2" followed by its indented unit price; the price
        // is priceFen and is not multiplied by count.
        val content = buildString {
            items.forEachIndexed { index, item ->
                append("${index + 1}. ${item.product.title} x ${item.count}\n")
                append("   ${formatPrice(item.product.priceFen)}\n")
            }
        }
        mBinding.tvCartItems.text = content
        // The total comes from the store rather than being summed from the lines above.
        mBinding.tvTotal.text = formatPrice(LiveCutCommerceStore.getTotalFen())
    }

    private fun formatPrice(priceFen: Int): String {
        // Fen become yuan with two decimals; for example, 1999 becomes "¥19.99".
        return "¥%.2f".format(priceFen / 100f)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LiveCutCartActivity::class.java))
        }
    }
}
