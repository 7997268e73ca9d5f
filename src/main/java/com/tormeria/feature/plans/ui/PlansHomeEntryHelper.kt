package com.tormeria.feature.plans.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.feature.plans.data.PlansRepository
import com.tormeria.feature.plans.track.PlansTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PlansHomeEntryHelper {
    private const val POLL_INTERVAL_MS = 30_000L

    fun isEntryEnabled(): Boolean {
        return NorthStarABManager.getABTestBoolean(
            "superAppFirstPageConfig/enableDailyPlan",
            false
        )
    }

    fun bind(lifecycleOwner: LifecycleOwner, floatEntry: PlansFloatEntryView, onClick: () -> Unit) {
        if (!isEntryEnabled()) {
            floatEntry.visibility = View.GONE
            floatEntry.badgeView.visibility = View.GONE
            return
        }
        floatEntry.visibility = View.VISIBLE
        PlansTracker.homeEntryExposure()
        floatEntry.setOnClickListener {
            PlansTracker.homeEntryClick()
            onClick()
        }

        lifecycleOwner.lifecycleScope.launch {
            refreshBadge(floatEntry.badgeView)
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (isActive) {
                    delay(POLL_INTERVAL_MS)
                    if (!isEntryEnabled()) {
                        floatEntry.post {
                            floatEntry.visibility = View.GONE
                            floatEntry.badgeView.visibility = View.GONE
                        }
                        break
                    }
                    refreshBadge(floatEntry.badgeView)
                }
            }
        }
    }

    suspend fun refreshBadge(badgeView: TextView) {
        if (!isEntryEnabled() || !PlansAuth.isLoggedIn()) {
            badgeView.post { badgeView.visibility = View.GONE }
            return
        }
        val unread = withContext(Dispatchers.IO) {
            runCatching { PlansRepository.getBadge().unreadCount }.getOrDefault(0)
        }
        badgeView.post {
            if (unread > 0) {
                badgeView.visibility = View.VISIBLE
                badgeView.text = if (unread > 99) "99+" else unread.toString()
            } else {
                badgeView.visibility = View.GONE
            }
        }
    }
}
