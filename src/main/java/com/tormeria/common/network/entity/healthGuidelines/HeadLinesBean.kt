package com.tormeria.common.network.entity.healthGuidelines

import android.os.Parcel
import android.os.Parcelable
import com.hjq.gson.factory.GsonFactory

/**
 * One health headline: an article read aloud. Its title, summary (description), text (content)
 * and author, its pictures (icon, backgroundImg), its audio (the address and its length in
 * seconds) and how often it was heard (viewCount); homeTitle and subtitle are the home card's
 * texts. It goes into intents as its JSON text.
 */
data class HeadLinesBean(
    var id: Long = 0,
    var title: String? = null,
    var description: String? = null,
    var content: String? = null,
    var author: String? = null,
    var icon: String? = null,
    var backgroundImg: String? = null,
    var audio: String? = null,
    var audioTime: Int = 0,
    var viewCount: Int = 0,
    var homeTitle: String? = null,
    var subtitle: String? = null,
    var topicId: Long = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonFactory.getSingletonGson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<HeadLinesBean> {
        override fun createFromParcel(source: Parcel): HeadLinesBean =
            GsonFactory.getSingletonGson().fromJson(source.readString(), HeadLinesBean::class.java)

        override fun newArray(size: Int): Array<HeadLinesBean?> = arrayOfNulls(size)
    }
}
