/*
 * Binds the diabetes risk entry on a blood glucose page and shows it only when an AB flag is on.
 * It reads the flag both as a raw string and as a boolean, logs them with the user id, and then
 * shows or hides the entry. When the entry is shown, it records exposure events for the tab and
 * wires two buttons. One opens the risk form with prefill data. The other opens manual glucose
 * entry inside BloodGlucoseActivity, or starts the add activity from any other context.
 */
package com.tormeria.feature.health.bloodGlucose.diabetes

import android.content.Context
import android.view.View
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.R
import com.tormeria.feature.health.bloodGlucose.BloodGlucoseActivity
import com.tormeria.feature.health.bloodGlucose.BloodGlucoseAddActivity
import com.tormeria.module.ai.port.DiabetesMoeAgiLog

/**
 * 在血糖页统一绑定糖尿病风险预测入口。
 */
object DiabetesBloodGlucoseEntryHelper {
    fun bind(
        root: View,
        context: Context,
        tab: String,
        prefillProvider: () -> DiabetesFormPrefill,
    ) {
        // Returns quietly when the layout has no such entry view.
        val entry = root.findViewById<View>(R.id.diabetes_risk_entry) ?: return
        val abKey = "superAppOtherPageConfig/enableDiabetesMoeAgi"
        // The raw string is used only for logging, where an empty value is written as "(empty)".
        val configValue = NorthStarABManager.getABTestValue(abKey, "")
        val enableDiabetes = NorthStarABManager.getABTestBoolean(abKey, false)
        DiabetesMoeAgiLog.logAbConfig(
            UserDao.getUid(),
            abKey,
            configValue.ifEmpty { "(empty)" },
            enableDiabetes
        )
        // Set before the early return, so a disabled flag also hides an entry left visible
        // earlier.
        entry.visibility = if (enableDiabetes) View.VISIBLE else View.GONE
        if (!enableDiabetes) return

        // Exposures are recorded on every bind call while the flag is on.
        DiabetesRiskTracker.predictExposure(tab)
        DiabetesRiskTracker.manualInputExposure(tab)

        entry.findViewById<View>(R.id.btn_diabetes_ai).setOnClickListener {
            DiabetesRiskTracker.predictClick(tab)
            // The provider is called at click time, so the form gets the data current at that
            // moment.
            DiabetesRiskFormActivity.start(context, "upload", prefillProvider(), tab)
        }

        entry.findViewById<View>(R.id.btn_diabetes_manual).setOnClickListener {
            DiabetesRiskTracker.manualInputClick(tab)
            // Any context that is not a BloodGlucoseActivity takes the Navigator fallback.
            val activity = context as? BloodGlucoseActivity
            if (activity != null) {
                activity.openManualGlucoseRecord()
            } else {
                Navigator.start(context, BloodGlucoseAddActivity::class.java)
            }
        }
    }
}
