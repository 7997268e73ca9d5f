/*
 * Shows the user's point-exchange records. On create, the activity fetches them on the IO
 * dispatcher and switches to the main thread to update the views. It then either fills the
 * RecyclerView with an ExchangeAdapter and logs an exposure event with the record count, or shows
 * the empty layout instead. Each row shows the dial's name, cost, time and image. Tapping a row
 * opens DialDetailActivity only when the current device is connected; otherwise a toast is shown.
 */
package com.tormeria.howear.view.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.gift.ExchangeRecord
import com.tormeria.howear.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyExchangesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_exchanges)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        val rv = findViewById<RecyclerView>(R.id.rvExchanges)
        val llEmpty = findViewById<LinearLayout>(R.id.llEmpty)

        rv.layoutManager = LinearLayoutManager(this)

        // The network request runs on the IO dispatcher, and views are touched only inside the
        // withContext(Main) block below.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = RetrofitManager.getInstance().cityCheckin.getMyExchanges()
                withContext(Dispatchers.Main) {
                    val data = result.data
                    // A failed result, a null list and an empty list all take the else branch, so
                    // a successful response with 0 records still shows llEmpty.
                    if (result.isSuccess && !data.isNullOrEmpty()) {
                        rv.visibility = View.VISIBLE
                        llEmpty.visibility = View.GONE
                        rv.adapter = ExchangeAdapter(data)
                        GiftTracker.myExchangesExposure(data.size)
                    } else {
                        rv.visibility = View.GONE
                        llEmpty.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown by the request or the UI block is only logged, and neither
                // view's visibility is changed here.
                LogUtils.e("MyExchanges", "load fail: ${e.message}")
            }
        }
    }

    class ExchangeAdapter(private val data: List<ExchangeRecord>) : RecyclerView.Adapter<ExchangeAdapter.VH>() {
        /**
         * One formatter is created per adapter and reused by every bound row; it gives minute
         * precision in the device's default locale.
         */
        private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        class VH(view: View) : RecyclerView.ViewHolder(view) {
            val ivDialImg: ImageView = view.findViewById(R.id.ivDialImg)
            val tvDialName: TextView = view.findViewById(R.id.tvDialName)
            val tvCost: TextView = view.findViewById(R.id.tvCost)
            val tvTime: TextView = view.findViewById(R.id.tvTime)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_exchange_record, parent, false)
            return VH(v)
        }

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = data[position]
            holder.tvDialName.text = item.dial_name
            holder.tvCost.text = "花费 ${item.points_cost}积分"
            // create_time is passed to Date, which reads it as milliseconds since the epoch.
            holder.tvTime.text = sdf.format(Date(item.create_time))
            // Glide is called only for a non-empty image URL.
            if (item.dial_img.isNotEmpty()) {
                Glide.with(holder.itemView.context).load(item.dial_img).into(holder.ivDialImg)
            }
            // Click → open dial detail
            holder.itemView.setOnClickListener {
                // With no current device the mac becomes empty, so the toast branch is taken
                // without asking the device service.
                val mac = com.tormeria.common.storage.DeviceDao.getCurrentDevice()?.mac ?: ""
                if (mac.isNotEmpty() && com.tormeria.commponent.ServiceManager.getDeviceService().isConnected(mac)) {
                    GiftTracker.exchangeRecordClick(item.dial_id, item.dial_name)
                    val ctx = holder.itemView.context
                    val intent = android.content.Intent(ctx, DialDetailActivity::class.java)
                    intent.putExtra("dialId", item.dial_id)
                    intent.putExtra("dialName", item.dial_name)
                    intent.putExtra("dialImg", item.dial_img)
                    intent.putExtra("dialPrice", item.points_cost)
                    // The detail screen is told the dial is already exchanged, and userPoints is
                    // passed as 0 rather than a real balance.
                    intent.putExtra("dialExchanged", true)
                    intent.putExtra("userPoints", 0)
                    ctx.startActivity(intent)
                } else {
                    android.widget.Toast.makeText(holder.itemView.context, "请先连接手表", android.widget.Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
