/*
 * Shows the order number, total and logistics timeline for an order passed in through start().
 * start() serializes the node list to JSON with Gson, and initViews parses it back with the same
 * node type, so both sides rely on the private extra keys. Missing extras fall back to an empty
 * order number, a total of 0 and no nodes.
 */
package com.tormeria.feature.wkvideo.livecut

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.ActivityLivecutLogisticsBinding
import com.tormeria.feature.wkvideo.livecut.model.LiveCutLogisticsNode

class LiveCutLogisticsActivity : BaseActivity<WKVideoViewModel, ActivityLivecutLogisticsBinding>() {

    override fun initViews() {
        super.initViews()
        mBinding.ivBack.setOnClickListener { finish() }

        val orderNo = intent.getStringExtra(EXTRA_ORDER_NO).orEmpty()
        val totalFen = intent.getIntExtra(EXTRA_TOTAL_FEN, 0)
        val logisticsJson = intent.getStringExtra(EXTRA_LOGISTICS_JSON)
        val nodes = parseLogistics(logisticsJson)

        mBinding.tvOrderNo.text = getString(R.string.livecut_order_no_text, orderNo)
        mBinding.tvOrderTotal.text = getString(R.string.livecut_order_total_text, formatPrice(totalFen))
        // Each node becomes one line, "time  status" with two spaces between, in list order.
        mBinding.tvLogisticsContent.text = nodes.joinToString(separator = "\n") {
            "${it.timeText}  ${it.statusText}"
        }
    }

    private fun parseLogistics(json: String?): List<LiveCutLogisticsNode> {
        // A null or blank extra gives an empty timeline without calling Gson.
        if (json.isNullOrBlank()) return emptyList()
        // Malformed JSON throws inside runCatching, and the timeline falls back to an empty list.
        return runCatching {
            Gson().fromJson<List<LiveCutLogisticsNode>>(
                json,
                object : TypeToken<List<LiveCutLogisticsNode>>() {}.type
            )
        }.getOrDefault(emptyList())
    }

    private fun formatPrice(priceFen: Int): String {
        // This is the same fen-to-yuan format as the cart screen: 0 becomes "¥0.00".
        return "¥%.2f".format(priceFen / 100f)
    }

    companion object {
        private const val EXTRA_ORDER_NO = "extra_order_no"
        private const val EXTRA_TOTAL_FEN = "extra_total_fen"
        private const val EXTRA_LOGISTICS_JSON = "extra_logistics_json"

        fun start(
            context: Context,
            orderNo: String,
            totalFen: Int,
            logisticsNodes: List<LiveCutLogisticsNode>
        ) {
            // The list goes into the intent as a JSON string, because the Intent carries it as
            // text rather than as typed objects.
            val nodesJson = Gson().toJson(logisticsNodes)
            context.startActivity(
                Intent(context, LiveCutLogisticsActivity::class.java).apply {
                    putExtra(EXTRA_ORDER_NO, orderNo)
                    putExtra(EXTRA_TOTAL_FEN, totalFen)
                    putExtra(EXTRA_LOGISTICS_JSON, nodesJson)
                }
            )
        }
    }
}
