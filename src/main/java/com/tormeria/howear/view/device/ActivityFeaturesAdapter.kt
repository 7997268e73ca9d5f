/*
 * Binds each device feature model to one list row by choosing a label string and an icon from the
 * model's integer type. BaseAdapter gets the row layout through the
 * ItemNewDeviceFeaturesBinding::inflate reference, then calls convert with each holder and its
 * model. No other state is kept, so a row's content depends only on model.type.
 */
package com.tormeria.howear.view.device

import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ItemNewDeviceFeaturesBinding
import com.tormeria.howear.view.device.home.DeviceFeatureModel

class ActivityFeaturesAdapter : BaseAdapter<DeviceFeatureModel, ItemNewDeviceFeaturesBinding>(
    ItemNewDeviceFeaturesBinding::inflate
) {

    /**
     * Matching is on exact int values, and each value appears in only one branch, so the order of
     * the branches does not change the result. A type with no branch sets nothing, which leaves
     * tvName and ivIcon exactly as they were in the holder's binding.
     */
    override fun convert(
        holder: BaseViewHolder<ItemNewDeviceFeaturesBinding>,
        model: DeviceFeatureModel
    ) {
        with(holder.binding) {
            // For example, a model with type 13 gets the clock_naozhong text and the
            // ic_device_clock image, while a type of 15 matches no branch.
            when (model.type) {
                6 -> {
                    tvName.text = context.getString(R.string.device_tianqituisong)
                    ivIcon.setImageResource(R.drawable.ic_device_weather)
                }
                10 -> {
                    tvName.text = context.getString(R.string.device_changyonglianxiren)
                    ivIcon.setImageResource(R.drawable.ic_device_contact)
                }
                13 -> {
                    tvName.text = context.getString(R.string.clock_naozhong)
                    ivIcon.setImageResource(R.drawable.ic_device_clock)
                }
                17 -> {
                    tvName.text = context.getString(R.string.device_yaoyaopaizhao)
                    ivIcon.setImageResource(R.drawable.ic_device_camera)
                }
                121 -> {
                    tvName.text = context.getString(R.string.device_feature_card)
                    ivIcon.setImageResource(R.drawable.ic_device_cardholder)
                }
                134 -> {
                    tvName.text = context.getString(R.string.religion_title)
                    ivIcon.setImageResource(R.drawable.ic_qibla)
                }
                62 -> {
                    tvName.text = context.getString(R.string.tip_21_0414_01)
                    ivIcon.setImageResource(R.drawable.ic_device_wallet)
                }
                63 -> {
                    tvName.text = context.getString(R.string.tip_21_0414_02)
                    ivIcon.setImageResource(R.drawable.ic_device_businesscard)
                }
                14 -> {
                    tvName.text = context.getString(R.string.tip93)
                    ivIcon.setImageResource(R.drawable.ic_device_wristband)
                }
                // Unlike most branches, this icon comes from the com.tormeria.feature.device
                // resources rather than the commonui R imported above; the same holds for types
                // 177 and 178.
                180 -> {
                    tvName.text = context.getString(R.string.barrage_title)
                    ivIcon.setImageResource(com.tormeria.feature.device.R.drawable.ic_barrage)
                }
                163 -> {
                    tvName.text = context.getString(R.string.tip81)
                    ivIcon.setImageResource(R.drawable.ic_custom_dial)
                }

                // The values 10001 and 10005 sit far outside the other codes but are matched the
                // same way, with no range check.
                10001 -> {
                    tvName.text = context.getString(R.string.tip_21_0125_01)
                    ivIcon.setImageResource(R.drawable.ic_device_remind)
                }
                10005 -> {
                    tvName.text = context.getString(R.string.string_schedule_reminder)
                    ivIcon.setImageResource(R.drawable.ic_device_schedule)
                }
                173->{
                    tvName.text = context.getString(R.string.string_e_book)
                    ivIcon.setImageResource(R.drawable.ic_ebook)
                }
                174->{
                    tvName.text = context.getString(R.string.ai_album_title)
                    ivIcon.setImageResource(R.drawable.ic_aigc_album)
                }
                175->{
                    tvName.text = context.getString(R.string.memorandum_title)
                    ivIcon.setImageResource(R.drawable.ic_memorandum)
                }
                176->{
                    tvName.text = context.getString(R.string.local_gallery_title)
                    ivIcon.setImageResource(R.drawable.ic_device_gallery)
                }
                177->{
                    tvName.text = context.getString(R.string.headphone_eq_set)
                    ivIcon.setImageResource(com.tormeria.feature.device.R.drawable.ic_eq_setting)
                }
                178->{
                    tvName.text = context.getString(R.string.string_find_sound)
                    ivIcon.setImageResource(com.tormeria.feature.device.R.drawable.ic_find_sound)
                }
            }
        }
    }
}
