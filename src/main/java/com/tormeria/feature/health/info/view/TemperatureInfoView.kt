/*
 * Fills a body temperature explanation panel in the user's chosen unit.
 * UserDao.getTemperatureUnit() picks ℃ for 0 and ℉ for any other value. Every threshold is written
 * in Celsius and goes through UnitConvertUtils.cToF only in the non-zero case. The unit symbol
 * feeds the title, the four-value hint and three reference rows: below 35, 35 to 37.2, and from
 * 37.2 up.
 */
package com.tormeria.feature.health.info.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.feature.health.databinding.LayoutTemperatureInfoBinding
import java.util.Locale

class TemperatureInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = -1
) : LinearLayout(context, attrs, style) {
    init {
        val binding = LayoutTemperatureInfoBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams(-1, -1))

        val unitStr: String
        // The unit is read again for each later value instead of reusing this check.
        if (UserDao.getTemperatureUnit() == 0) // C
        {
            unitStr = "℃"
        } else // F
        {
            unitStr = "℉"
        }
        binding.tvTemIllustrateTitle.text =
            String.format(context.getString(R.string.temperature_desc_1), unitStr)

        val temperatureUnit = UserDao.getTemperatureUnit()
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale; in
        // Celsius, 36f gives "36.0℃" and 37.3f gives "37.3℃".
        val temMin = String.format(
            Locale.ENGLISH,
            "%.1f",
            if (temperatureUnit != 0) UnitConvertUtils.cToF(36f) else 36f
        ) + unitStr
        val temMax = String.format(
            Locale.ENGLISH,
            "%.1f",
            if (temperatureUnit != 0) UnitConvertUtils.cToF(37f) else 37f
        ) + unitStr
        val temUrgent = String.format(
            Locale.ENGLISH,
            "%.1f",
            if (temperatureUnit != 0) UnitConvertUtils.cToF(35f) else 35f
        ) + unitStr
        val temMaybe = String.format(
            Locale.ENGLISH,
            "%.1f",
            if (temperatureUnit != 0) UnitConvertUtils.cToF(37.3f) else 37.3f
        ) + unitStr

        // The hint resource is formatted with four arguments. If that formatting throws, the label
        // is set empty rather than letting the exception escape view construction.
        try {
            binding.tvTemHint.text = context.getString(
                R.string.temperature_illustrate,
                temMin,
                temMax,
                temUrgent,
                temMaybe
            )
        } catch (e: Exception) {
            binding.tvTemHint.text = ""
        }

        // The first row is the R.string.tiwen text followed by " < 35.0℃" in Celsius.
        binding.temReferenceLayout.tv1.text =
            context.getString(R.string.tiwen) + " < " + (if (UserDao.getTemperatureUnit() == 0) String.format(
                Locale.ENGLISH,
                "%.1f",
                35f
            ) else String.format(
                Locale.ENGLISH,
                "%.1f",
                UnitConvertUtils.cToF(35f)
            )) + unitStr
        // The middle row is the range "35.0℃ - 37.2℃" in Celsius, with no R.string.tiwen prefix.
        binding.temReferenceLayout.tv3.text =
            (if (UserDao.getTemperatureUnit() == 0) String.format(
                Locale.ENGLISH,
                "%.1f",
                35f
            ) else String.format(
                Locale.ENGLISH,
                "%.1f",
                UnitConvertUtils.cToF(35f)
            )) + unitStr + " - " + (if (UserDao.getTemperatureUnit() == 0) String.format(
                Locale.ENGLISH,
                "%.1f",
                37.2f
            ) else String.format(
                Locale.ENGLISH,
                "%.1f",
                UnitConvertUtils.cToF(37.2f)
            )) + unitStr
        // The last row uses ≥ with 37.2, the same bound that ends the middle row.
        binding.temReferenceLayout.tv5.text =
            context.getString(R.string.tiwen) + " ≥ " + (if (UserDao.getTemperatureUnit() == 0) String.format(
                Locale.ENGLISH,
                "%.1f",
                37.2f
            ) else String.format(
                Locale.ENGLISH,
                "%.1f",
                UnitConvertUtils.cToF(37.2f)
            )) + unitStr
    }
}
