package com.tormeria.feature.device

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.CardInfoDao
import com.tormeria.common.storage.model.CardInfo
import com.tormeria.commponent.FakeWatch
import com.tormeria.feature.device.nfc.CardBagActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The access card bag, opened from the device page's card tile: it lists the stored cards by name,
 * and with none stored it closes (the tile opens the empty-bag page instead).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CardBagScreenTest {
    @Test
    fun cardBag_listsTheStoredCardsAndClosesWhenNoneIsStored() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        CardInfoDao.queryAllCard().forEach { CardInfoDao.deleteCardById(it.id) }
        assertTrue(Robolectric.buildActivity(CardBagActivity::class.java).setup().get().isFinishing)

        CardInfoDao.addCard(CardInfo().apply { cardName = "Office"; bgID = 2 })
        CardInfoDao.addCard(CardInfo().apply { cardName = "Garage"; bgID = 5 })
        val activity = Robolectric.buildActivity(CardBagActivity::class.java).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.rv_card_bag)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        assertEquals(2, adapter.itemCount)
        val names = (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.tv_card_name).text.toString()
        }
        assertEquals(listOf("Office", "Garage"), names)
    }
}
