/*
 * Describes one API call and where it came from. The Builder fills the fields and assigns an id,
 * and the raw params string is parsed into JSON only when first needed. The Parcelable methods
 * write and read the fields in one fixed order, so an event can travel in a Parcel.
 */
package com.prinora.mini.core.api

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import java.util.concurrent.atomic.AtomicLong

class Event private constructor() : Parcelable {

    companion object {
        const val FROM_SERVICE = "service"
        const val FROM_APP = "app"
        const val FROM_PAGE = "page"
        const val FROM_EMBED = "embed"

        /**
         * The static CREATOR that Parcelable requires; it hands each Parcel to the private Parcel
         * constructor.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Event> {
            override fun createFromParcel(source: Parcel) = Event(source)
            override fun newArray(size: Int) = arrayOfNulls<Event>(size)
        }
    }

    var id : Long = 0
        private set

    var from = FROM_SERVICE
        private set

    var pageWebViewId = ""
        private set

    var embedWebViewId = ""
        private set

    var appId = ""
        private set

    var userId = ""
        private set

    var name = ""
        private set

    var params = ""
        private set

    var callbackId = ""
        private set

    /**
     * Parsed once, on first use; empty text, JSON null, or text that throws JSONException all give
     * an empty object, so this is never null.
     */
    val param: JSONObject by lazy {
        if (params.isNotEmpty()) {
            try {
                JSONObject.parseObject(params) ?: JSONObject()
            } catch (e: JSONException) {
                e.printStackTrace()
                JSONObject()
            }
        } else {
            JSONObject()
        }
    }

    /**
     * Not written to the Parcel, so it is false on any event rebuilt from one.
     */
    @Transient
    var isInterceptCalled = false

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every value. Null strings fall back to the defaults.
     */
    private constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        from = parcel.readString() ?: FROM_SERVICE
        pageWebViewId = parcel.readString() ?: ""
        embedWebViewId = parcel.readString() ?: ""
        appId = parcel.readString() ?: ""
        userId = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        params = parcel.readString() ?: ""
        callbackId = parcel.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(from)
        writeString(pageWebViewId)
        writeString(embedWebViewId)
        writeString(appId)
        writeString(userId)
        writeString(name)
        writeString(params)
        writeString(callbackId)
    }

    override fun describeContents() = 0

    class Builder {
        companion object {
            /**
             * Shared by all builders in the process, so each Event gets a distinct id, counting up
             * from 1.
             */
            private val counter = AtomicLong()
        }

        private val event = Event()

        init {
            event.id = counter.incrementAndGet()
        }

        /**
         * This setter and the others ignore null arguments, so the field keeps its previous value.
         */
        fun appId(appId: String?): Builder {
            if (appId != null) {
                event.appId = appId
            }
            return this
        }

        fun userId(userId: String?): Builder {
            if (userId != null) {
                event.userId = userId
            }
            return this
        }

        fun name(name: String?): Builder {
            if (name != null) {
                event.name = name
            }
            return this
        }

        fun params(params: String?): Builder {
            if (params != null) {
                event.params = params
            }
            return this
        }

        fun callbackId(callbackId: String?): Builder {
            if (callbackId != null) {
                event.callbackId = callbackId
            }
            return this
        }

        fun from(from: String?): Builder {
            if (from != null) {
                event.from = from
            }
            return this
        }

        fun pageWebViewId(pageWebViewId: String?): Builder {
            if (pageWebViewId != null) {
                event.pageWebViewId = pageWebViewId
            }
            return this
        }

        fun embedWebViewId(embedWebViewId: String?): Builder {
            if (embedWebViewId != null) {
                event.embedWebViewId = embedWebViewId
            }
            return this
        }

        /**
         * Returns the builder's own instance, not a copy, so setters called after build still
         * change that event.
         */
        fun build(): Event {
            return event
        }
    }
}
