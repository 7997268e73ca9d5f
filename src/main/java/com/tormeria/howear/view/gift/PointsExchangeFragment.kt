/*
 * Shows the user's points balance above a three-column grid of watch faces (dials) that can be
 * bought with points. The balance comes from the shared GiftRewardViewModel's reward sum, from the
 * getMyPoints request and from local subtraction after an exchange, and the adapter gets a copy
 * through updateBonus. loadDials checks whether the current watch is connected, fetches up to 100
 * dials for that device, and hands the list, balance and connection flag to DialAdapter. Tapping
 * an exchange button goes adapter → onExchange (price and balance checks, confirm dialog) →
 * doExchange (server call), which then reloads the dial list.
 */
package com.tormeria.howear.view.gift

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.gift.DialInfo
import com.tormeria.common.network.entity.gift.ExchangeRequest
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.howear.R
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PointsExchangeFragment : Fragment() {

    /**
     * Points balance used for affordability checks; whichever of the rewards observer, loadPoints
     * or doExchange writes last decides the value shown.
     */
    private var bonus = 0
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var tvEmptyHint: TextView? = null
    private val viewModel: GiftRewardViewModel by activityViewModels()
    /**
     * Created with the fragment rather than the view, so it outlives view recreation; its button
     * callback routes back into onExchange.
     */
    private val dialAdapter = DialAdapter { dial -> onExchange(dial) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_points_exchange, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        // Pull-to-refresh reloads both; only loadDials turns the spinner off again.
        swipeRefresh?.setOnRefreshListener { loadPoints(); loadDials() }

        val rvDials = view.findViewById<RecyclerView>(R.id.rvDials)
        rvDials.layoutManager = GridLayoutManager(context, 3)
        rvDials.adapter = dialAdapter

        tvEmptyHint = view.findViewById(R.id.tvEmptyHint)

        // 监听共享 ViewModel 的数据变化，自动更新积分
        viewModel.rewards.observe(viewLifecycleOwner) { rewards ->
            bonus = rewards!!.sumOf { it.reward_amount }.toInt()
            updateBonusUI()
            dialAdapter.updateBonus(bonus)
        }
        // With no rewards yet, loading is triggered and the observer fills the balance later;
        // otherwise the sum is applied now, though the adapter keeps its old bonus until the next
        // updateBonus call.
        if (viewModel.rewards.value == null) {
            viewModel.loadRewards()
        } else {
            bonus = viewModel.rewards.value!!.sumOf { it.reward_amount }.toInt()
            updateBonusUI()
        }

        view.findViewById<TextView>(R.id.tvMyExchanges).setOnClickListener {
            GiftTracker.myExchangesClick()
            startActivity(Intent(context, MyExchangesActivity::class.java))
        }

        // On first display onResume runs right after this, so each request is sent twice.
        loadPoints()
        loadDials()
    }

    private fun loadPoints() {
        // Network work runs on IO and UI updates switch to Main; a failure is only logged and the
        // balance keeps its previous value.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val resp = RetrofitManager.getInstance().cityCheckin.getMyPoints()
                if (resp.isSuccess) {
                    withContext(Dispatchers.Main) {
                        bonus = resp.data.points
                        updateBonusUI()
                        dialAdapter.updateBonus(bonus)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("PointsExchange", "loadPoints fail: ${e.message}")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateBonusUI() {
        // Async results can arrive after the view is destroyed; the update is then dropped.
        val v = view ?: return
        v.findViewById<TextView>(R.id.tvBonusBalance).text = "$bonus 积分"
    }

    private var isWatchConnected = false

    private fun loadDials() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 判断手表是否已连接
                val currentDevice = DeviceDao.getCurrentDevice()
                // A device without a MAC counts as disconnected without asking the device service.
                val currentMac = currentDevice?.mac ?: ""
                val connected = currentMac.isNotEmpty() && ServiceManager.getDeviceService().isConnected(currentMac)
                // When disconnected, 0L is sent instead of the device's equipmentId.
                val equipmentId = if (connected && currentDevice != null) currentDevice.equipmentId else 0L

                // Page 1 with page size 100, so dials beyond the first 100 are never fetched.
                val resp = RetrofitManager.getInstance().cityCheckin.getDialList(
                    1, 100, equipmentId)
                withContext(Dispatchers.Main) {
                    isWatchConnected = connected
                    // The spinner stops whatever the outcome.
                    swipeRefresh?.isRefreshing = false
                    if (resp.isSuccess) {
                        val dials = resp.data.list ?: emptyList()
                        // 手表没连接 → 只显示已购买的表盘
                        val filtered = if (!connected) {
                            dials.filter { it.exchanged }
                        } else dials

                        // The adapter gets the balance as it is at this moment, plus the
                        // connection flag that gates card taps.
                        dialAdapter.setData(filtered, bonus, connected)
                        // The hint shows only when disconnected and nothing was bought; a
                        // connected but empty list shows no hint.
                        tvEmptyHint?.visibility = if (filtered.isEmpty() && !connected) View.VISIBLE else View.GONE
                    } else if (!connected) {
                        // On a failed request while disconnected, the hint follows what the
                        // adapter already shows; when connected it is left as is.
                        tvEmptyHint?.visibility = if (dialAdapter.getItemCount() == 0) View.VISIBLE else View.GONE
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("PointsExchange", "loadDials fail: ${e.message}")
                withContext(Dispatchers.Main) { swipeRefresh?.isRefreshing = false }
            }
        }
    }

    /**
     * 跳转到表盘安装页（DialExchangeDetailActivity）
     */
    private fun goToDialInstall(dialId: String) {
        try {
            val currentDevice = DeviceDao.getCurrentDevice()
            val intent = Intent()
            // The target is named by string, so a missing class fails only at start time and is
            // caught and logged below.
            intent.setClassName(requireContext().packageName, "com.tormeria.feature.device.dial.DialExchangeDetailActivity")
            intent.putExtra("id", dialId)
            intent.putExtra("mac", currentDevice?.mac ?: "")
            intent.putExtra("from", 2)
            // The device is cast to Serializable; if it is not, the cast throws and is caught by
            // the catch block.
            currentDevice?.let { intent.putExtra("deviceModel", it as Serializable) }
            startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e("PointsExchange", "goToDialInstall fail: ${e.message}")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return, e.g. after MyExchangesActivity, so a redemption made elsewhere
        // shows up.
        loadPoints()
        loadDials()
    }

    private fun onExchange(dial: DialInfo) {
        // bonus_price wins when positive; otherwise price times 10, truncated: price 2.5 gives 25
        // points, 1.99 gives 19.
        val price = if (dial.bonus_price > 0) dial.bonus_price else (dial.price * 10).toInt()
        // Dials with no usable price are refused here, though the adapter labels them free.
        if (price <= 0) {
            Toast.makeText(context, "该表盘不支持积分兑换", Toast.LENGTH_SHORT).show()
            return
        }
        if (bonus < price) {
            Toast.makeText(context, "积分不足，需要${price}积分，当前${bonus}积分", Toast.LENGTH_SHORT).show()
            return
        }

        GiftTracker.exchangeBtnClick(dial.id, dial.name, price)

        // The content view is inflated when the dialog is shown, so the findViewById calls below
        // must come after show().
        val dialog = AlertDialog.Builder(requireContext()).setView(R.layout.dialog_exchange_confirm).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        dialog.findViewById<TextView>(R.id.tvDialogMessage)?.text =
            "确定使用 ${price}积分 兑换\n「${dial.name}」表盘？\n\n兑换后积分将扣除，不可退还"
        dialog.findViewById<TextView>(R.id.tvDialogConfirm)?.setOnClickListener {
            // The dialog closes before the request starts, so a second tap cannot fire another
            // exchange.
            dialog.dismiss()
            doExchange(dial, price)
        }
        dialog.findViewById<TextView>(R.id.tvDialogCancel)?.setOnClickListener { dialog.dismiss() }
    }

    private fun doExchange(dial: DialInfo, price: Int) {
        GiftTracker.exchangeConfirm(dial.id, price)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val resp = RetrofitManager.getInstance().cityCheckin.exchangeDial(ExchangeRequest(dial.id))
                withContext(Dispatchers.Main) {
                    if (resp.isSuccess) {
                        // 兑换成功，更新余额
                        bonus -= price
                        updateBonusUI()
                        dialAdapter.updateBonus(bonus)
                        Toast.makeText(context, "兑换成功！", Toast.LENGTH_SHORT).show()
                        // 刷新列表
                        loadDials()
                        GiftTracker.exchangeSuccess(dial.id, dial.name, price, bonus)
                    } else {
                        Toast.makeText(context, resp.msg, Toast.LENGTH_SHORT).show()
                        // A null message is sent to tracking as an empty string.
                        GiftTracker.exchangeFail(dial.id, resp.msg ?: "")
                    }
                }
            } catch (e: Exception) {
                // Exceptions only show a toast; no failure tracking call is made here.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // ==================== 表盘 Adapter ====================
    class DialAdapter(
        private val onExchange: (DialInfo) -> Unit
    ) : RecyclerView.Adapter<DialAdapter.VH>() {

        /**
         * Snapshot of what is shown; replaced only through setData.
         */
        private var data: List<DialInfo> = emptyList()
        /**
         * Copy of the fragment's balance; it goes stale unless updateBonus or setData is called
         * after each change.
         */
        private var userBonus = 0
        /**
         * Separate from the fragment's field of the same name; only this one controls card taps.
         */
        private var isWatchConnected = false

        fun setData(list: List<DialInfo>, bonus: Int = 0, watchConnected: Boolean = false) {
            data = list
            userBonus = bonus
            isWatchConnected = watchConnected
            // The whole list is rebound, since list, balance and flag can all change.
            notifyDataSetChanged()
        }

        /**
         * Rebinding everything recomputes every button's affordable state against the new balance.
         */
        fun updateBonus(bonus: Int) { userBonus = bonus; notifyDataSetChanged() }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_dial_card, parent, false)
            return VH(v)
        }

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val dial = data[position]
            val name = dial.name
            // Null or empty names show a generic label.
            holder.tvDialName.text = if (name.isNullOrEmpty()) "表盘" else name
            // Same formula as onExchange; the two must stay in step or the button and the check
            // will disagree.
            val price = if (dial.bonus_price > 0) dial.bonus_price else (dial.price * 10).toInt()
            // Type 1 is treated as free regardless of price.
            val isFree = dial.type == 1
            // Button state is picked in this order: already exchanged, free, unaffordable,
            // exchangeable. A price of 0 is never affordable.
            val canAfford = userBonus >= price && price > 0

            // 价格
            holder.tvDialPrice.text = if (isFree) "免费"
                else if (price > 0) "${price}积分" else "免费"

            // 状态按钮
            if (dial.exchanged) {
                holder.tvExchange.text = "已兑换"
                holder.tvExchange.setBackgroundResource(R.drawable.shape_exchange_btn_disabled)
                // Holders are recycled, so a listener from a previous binding has to be cleared.
                holder.tvExchange.setOnClickListener(null)
            } else if (isFree) {
                holder.tvExchange.text = "免费"
                holder.tvExchange.setBackgroundResource(R.drawable.shape_exchange_btn_disabled)
                holder.tvExchange.setOnClickListener(null)
            } else if (!canAfford) {
                holder.tvExchange.text = "积分不足"
                holder.tvExchange.setBackgroundResource(R.drawable.shape_exchange_btn_disabled)
                // Looks disabled but stays clickable so the user learns how many points are
                // needed.
                holder.tvExchange.setOnClickListener {
                    Toast.makeText(holder.itemView.context, "积分不足，需要${price}积分", Toast.LENGTH_SHORT).show()
                }
            } else {
                holder.tvExchange.text = "兑换"
                holder.tvExchange.setBackgroundResource(R.drawable.shape_exchange_btn_bg)
                holder.tvExchange.setOnClickListener { onExchange(dial) }
            }

            holder.tvExchangedBadge.visibility = if (dial.exchanged) View.VISIBLE else View.GONE

            // 图片
            if (!dial.img_url.isNullOrEmpty()) {
                // An empty URL skips loading entirely.
                Glide.with(holder.itemView.context).load(dial.img_url).into(holder.ivDialImage)
            }

            // 点击卡片 → 未连接手表时禁用
            holder.itemView.setOnClickListener {
                // Without a connected watch the detail page is blocked with a toast.
                if (!isWatchConnected) {
                    Toast.makeText(holder.itemView.context, "请先连接手表", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                val ctx = holder.itemView.context
                val intent = Intent(ctx, DialDetailActivity::class.java)
                intent.putExtra("dialId", dial.id)
                intent.putExtra("dialName", dial.name)
                intent.putExtra("dialImg", dial.img_url)
                intent.putExtra("dialDesc", dial.described)
                intent.putExtra("dialPrice", price)
                intent.putExtra("dialDownNum", dial.down_num)
                intent.putExtra("dialExchanged", dial.exchanged)
                // Passes the adapter's balance copy, which may lag behind the fragment's.
                intent.putExtra("userPoints", userBonus)
                ctx.startActivity(intent)
            }
        }

        /**
         * Looks up the card's views once per holder, so binding does not search the layout again.
         */
        class VH(view: View) : RecyclerView.ViewHolder(view) {
            val ivDialImage: ImageView = view.findViewById(R.id.ivDialImage)
            val tvDialName: TextView = view.findViewById(R.id.tvDialName)
            val tvDialPrice: TextView = view.findViewById(R.id.tvDialPrice)
            val tvExchange: TextView = view.findViewById(R.id.tvExchange)
            val tvExchangedBadge: TextView = view.findViewById(R.id.tvExchangedBadge)
        }
    }
}
