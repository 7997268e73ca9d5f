package com.tormeria.common.network.entity.video

import android.os.Parcel
import android.os.Parcelable
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import java.io.Serializable

/**
 * One item of the video feeds: a video (categoryUrl), an image-text post, a dial card (adAgency
 * "dial", with the watch it is for) or an ad slot (adAgency names the ad network; adData holds the
 * loaded ad, which is never serialised). The category fields are the video's own (title, text,
 * length, publisher, collection and chapter); sceneId, traceId and expIds are the recommendation's
 * marks that the analytics send back; the status and number fields are the user's follow, like
 * and collect state and the counts. The first fields keep the order that positional callers use.
 * It goes into bundles and parcels as its JSON text (without adData, a loaded ad).
 */
data class VideoEntity(
    var id: String = "",
    var categoryTitle: String? = null,
    var categoryContent: String? = null,
    var categoryTime: Int = 0,
    var categoryUnit: Int = 0,
    var categoryLevel1: Int? = null,
    var commentsNumber: Int = 0,
    var itemId: String? = null,
    var categoryUrl: String? = null,
    var categoryPushTime: Long = 0,
    var categoryPushName: String? = null,
    var categoryPushAvatar: String? = null,
    var categoryPushId: String? = null,
    var imageUrl: String? = null,
    var imageWidth: Int = 0,
    var imageHigh: Int = 0,
    var categoryCollectionId: String? = null,
    var collectionTitle: String? = null,
    var collectionContent: String? = null,
    var collectionChapter: Int? = null,
    var collectionOrder: Int? = null,
    var sceneId: String? = null,
    var traceId: String? = null,
    var expIds: String? = null,
    @JvmField var attentionStatus: Boolean? = null,
    @JvmField var likeStatus: Boolean? = null,
    @JvmField var likeNumber: Int? = null,
    @JvmField var storeStatus: Boolean? = null,
    @JvmField var storeNumber: Int? = null,
    var browseTime: String? = null,
    var selfClarification: String? = null,
    var categoryVisibility: String? = null,
    var shareNum: Int? = null,
    var isHeightSet: Boolean? = null,
    var categoryExtendStr: String? = null,
    var extend: String? = null,
    var adAgency: String? = null,
    var isFirstTime: Int = 0,
    @Transient @JvmField var adData: NativeAdItemEntity? = null,
    var adPositon: String? = null,
    var adPlacementId: String? = null,
    var categoryUrlH: String? = null,
    var categoryMimeType: Int = 0,
    var coverUrl: String? = null,
    var categoryDuration: String? = null,
    var categoryDetail: String? = null,
    var categorySourceId: String? = null,
    var adAgent: String? = null,
    var adAgentId: Int = 0,
    var adType: Int = 0,
    var contentId: String? = null,
    var resType: String? = null,
    var imageList: List<ImageItem>? = null,
    var videoToken: String? = null,
    var userAvatar: String? = null,
    var mac: String? = null,
    var code: String? = null,
    var bltName: String? = null,
    var majorVersion: String? = null
) : Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonFactory.getSingletonGson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<VideoEntity> {
        override fun createFromParcel(source: Parcel): VideoEntity =
            GsonFactory.getSingletonGson().fromJson(source.readString(), VideoEntity::class.java)

        override fun newArray(size: Int): Array<VideoEntity?> = arrayOfNulls(size)
    }

    /** An image-text post: no ad, no video to play, a picture to show. */
    fun isImageText(): Boolean =
        adAgency.isNullOrEmpty() && categoryUrl.isNullOrEmpty() && !imageUrl.isNullOrEmpty()

    fun getAdData(): NativeAdItemEntity? = adData

    fun setAttentionStatus(status: Boolean?) {
        attentionStatus = status
    }

    fun setLikeStatus(status: Boolean?) {
        likeStatus = status
    }

    fun setLikeNumber(number: Int?) {
        likeNumber = number
    }

    fun setStoreStatus(status: Boolean?) {
        storeStatus = status
    }

    fun setStoreNumber(number: Int?) {
        storeNumber = number
    }
}
