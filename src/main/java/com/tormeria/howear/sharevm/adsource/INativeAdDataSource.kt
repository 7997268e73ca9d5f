package com.tormeria.howear.sharevm.adsource

import com.tormeria.common.nativead.entity.NativeAdItemEntity

/**
 * 原生广告数据源接口，定义与不同广告平台SDK交互的标准方法
 */
interface INativeAdDataSource {
    /**
     * 从广告SDK加载广告信息
     * @param placementId 广告位ID
     * @return 返回加载结果，包含广告实体对象或错误信息
     */
    suspend fun loadAd(placementId: String): Result<NativeAdItemEntity?>

    /**
     * 从缓存中获取广告对象
     * @param placementId 广告位ID
     * @return 广告实体对象，如果未缓存则返回null
     */
    public fun getNativeAdItem(placementId: String): NativeAdItemEntity?

    /**
     * 检查指定广告位是否已有可用广告
     * @param placementId 广告位ID
     * @return true表示广告可用，false表示广告不可用
     */
    public fun isAdReady(placementId: String): Boolean

    /**
     * 销毁广告资源，释放内存
     * @param ad 需要销毁的广告实体对象
     */
    public fun destory(ad: NativeAdItemEntity)

    /**
     * 移除指定广告位的缓存广告
     * @param placementId 广告位ID
     */
    public fun removeNativeAd(placementId: String)

    /**
     * 将广告位位置ID转换为对应的广告位ID
     * @param position 广告位置标识
     * @return 对应的广告位ID，如果是无效位置则返回null
     */
    fun nativeAdPositionIdToPlacementId(position: String): String?
}
