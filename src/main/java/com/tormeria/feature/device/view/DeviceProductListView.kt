package com.tormeria.feature.device.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.base.BaseCallback
import com.tormeria.feature.device.adapter.DeviceProduct
import com.tormeria.feature.device.adapter.DeviceProductListAdapter

/**
 * The scan page's product kinds (watch, 4G watch, glasses, headset, speaker, phone assistant,
 * power bank, phone shell, ring) in two columns. A tap hands the product id to the callback;
 * a kind the list filters by (any but the 4G watch, which opens the QR scanner) is highlighted.
 */
class DeviceProductListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val productAdapter = DeviceProductListAdapter()

    init {
        layoutManager = GridLayoutManager(context, 2)
        adapter = productAdapter
    }

    fun setDeviceList(callback: BaseCallback<Int>) {
        productAdapter.setList(PRODUCT_IDS.map { DeviceProduct(it, false) })
        productAdapter.setOnItemClickListener { _, _, position ->
            val product = productAdapter.data[position]
            if (product.productId != WATCH_4G) {
                productAdapter.data.forEach { it.isSelect = it === product }
                productAdapter.notifyDataSetChanged()
            }
            callback.callback(0, product.productId)
        }
    }

    private companion object {
        const val WATCH_4G = 17
        val PRODUCT_IDS = listOf(0, 17, 11, 7, 2, 4, 12, 14, 9)
    }
}
