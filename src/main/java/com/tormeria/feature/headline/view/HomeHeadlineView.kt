/*
 * Shows a headline card with title, subtitle and icon, and ties it to headline playback. Tapping
 * the card opens the headlines list and records a page event. The play button stops current
 * playback or opens the play screen with the bound headline. showData binds the views and
 * registers a listener with HeadLinePlayManager that swaps the button icon on play-state changes;
 * onDetachedFromWindow removes it.
 */
package com.tormeria.feature.headline.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.headline.R
import com.tormeria.feature.headline.activity.HeadLinesPlayActivity
import com.tormeria.feature.headline.activity.HeadlinesActivity
import com.tormeria.module.play.HeadLinePlayManager
import com.tormeria.module.play.MusicPlayListener

class HomeHeadlineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? =null, style:Int =-1) : LinearLayout(context, attrs, style) {
    private var ivPlay:ImageView?=null
    init {
        inflate(context, R.layout.home_headline_layout, this)
        ivPlay=findViewById(R.id.iv_head_lines_home_play)

        setOnClickListener { //跳转页面
            Navigator.start(context, HeadlinesActivity::class.java)
            PageEventManager.get().onEventMessage(PageEventConstants.POINTS_HEAD_LINES_01)
        }
    }


    fun showData(bean: HeadLinesBean){
        // Returns early when ActivityUtils.assertValidRequest rejects the context, so nothing is
        // bound and no listener is registered.
        if (!ActivityUtils.assertValidRequest(context)){
            return
        }
        findViewById<TextView>(R.id.tv_head_lines_home_title).apply {
            text=bean.homeTitle
            // Marquee scrolling runs only on a single-line, selected TextView, so these flags are
            // set together.
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isSingleLine = true
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
        findViewById<TextView>(R.id.tv_head_lines_home_sub_title).text=
            bean.subtitle.toString()


        Glide.with(context).load(bean.icon).into(findViewById<ImageView>(R.id.iv_head_line))
        ivPlay?.setOnClickListener {
            // While something plays, the button only stops it; playback starts again only through
            // the play screen.
            if (HeadLinePlayManager.isPlaying()){
                HeadLinePlayManager.finishPlay()
            }else{
                val bundle = Bundle()
                bundle.putParcelable("headLine", bean)
                Navigator.start(context, HeadLinesPlayActivity::class.java, bundle)
                //跳转界面播放
            }

        }
        // The icon follows playback only after showData has run at least once, since registration
        // happens here rather than on attach.
        HeadLinePlayManager.registerProgressListener(listener)



    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        HeadLinePlayManager.unregisterProgressListener(listener)
    }



    /**
     * Initialised after the init block runs, so it is still null there; calling showData from init
     * would register null.
     */
    private val listener=object: MusicPlayListener{
        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            ivPlay?.setBackgroundResource(if(isPlay)R.drawable.ic_health_head_home_stop else R.drawable.ic_health_head_home_play)
            // When playback starts, the card rebinds to the headline actually playing, which may
            // differ from the one passed to showData.
            if (isPlay){
                val data= HeadLinePlayManager.getPlayingHeadline()
                if (data!=null){
                    showData(data)
                }
            }

        }

        override fun onProgressChange(progress: Int, duration: Int) {
        }

        override fun onPrepared() {
        }

        override fun onCompletion() {
        }

    }

}
