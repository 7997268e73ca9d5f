/*
 * Maps health-info items to banner ad entries and posts them to the view model's adListData, so an
 * instance can be passed wherever a function over the list is expected.
 */
package com.tormeria.howear.view.sport

import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.opts.OptsJumpModel
import com.tormeria.common.network.entity.other.AdMultiItemEntity
import com.tormeria.common.network.entity.other.HeathInfoModel

///把健康资讯转换为横幅广告并发布到adListData
class AdListMapper constructor(private val viewModel: HomeSportViewModel) : (List<HeathInfoModel>) -> Unit {
    override fun invoke(it: List<HeathInfoModel>) {
        // An empty list posts nothing, so adListData keeps its previous value.
        if (CollectionUtils.isNotEmpty(it)) {
            // postValue can be called off the main thread; each item yields one entry, in order.
            viewModel.adListData.postValue(it.map {
                AdMultiItemEntity(
                    1,
                    BannerAdModel(0, it.content, OptsJumpModel(0, it.infoUrl, "")).apply {
                        title = it.infoTitle
                    })
            })
        }
    }
}
