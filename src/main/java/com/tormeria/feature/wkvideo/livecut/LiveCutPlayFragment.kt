/*
 * Shows one live-cut clip on a full page. It packs a LiveCutItem into its arguments bundle,
 * rebuilds it in onCreate, and fills the cart labels once the view exists. It plays the clip's
 * video with an ExoPlayer only between onStart and onStop. A new player is built on every start
 * and released on every stop, so a stopped page keeps no player alive. Tapping the cart area
 * passes the clip id, title and buy path to LiveCutPurchaseLauncher.open.
 */
package com.tormeria.feature.wkvideo.livecut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.feature.wkvideo.databinding.FragmentLiveCutItemBinding
import com.tormeria.feature.wkvideo.livecut.model.LiveCutItem

class LiveCutPlayFragment : Fragment() {

    private var _binding: FragmentLiveCutItemBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. initPlayer and releasePlayer rely
     * on onStart and onStop falling inside the view's lifetime.
     */
    private val binding get() = _binding!!

    private lateinit var item: LiveCutItem
    /**
     * Non-null only from initPlayer until the next releasePlayer.
     */
    private var player: ExoPlayer? = null

    companion object {
        private const val ARG_CLIP_ID = "arg_clip_id"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_VIDEO_URL = "arg_video_url"
        private const val ARG_COVER_URL = "arg_cover_url"
        private const val ARG_BUY_PATH = "arg_buy_path"
        private const val ARG_BUY_TEXT = "arg_buy_text"
        private const val ARG_SOURCE_VIDEO = "arg_source_video"
        private const val ARG_CART_TITLE = "arg_cart_title"
        private const val ARG_CART_SUBTITLE = "arg_cart_subtitle"

        /**
         * Every field travels through the Bundle, so a fragment the framework recreates gets back
         * the same item. sourceVideo is the only field stored as a Parcelable.
         */
        fun newInstance(item: LiveCutItem): LiveCutPlayFragment {
            return LiveCutPlayFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CLIP_ID, item.clipId)
                    putString(ARG_TITLE, item.title)
                    putString(ARG_VIDEO_URL, item.videoUrl)
                    putString(ARG_COVER_URL, item.coverUrl)
                    putString(ARG_BUY_PATH, item.buyPath)
                    putString(ARG_BUY_TEXT, item.buyButtonText)
                    putParcelable(ARG_SOURCE_VIDEO, item.sourceVideo)
                    putString(ARG_CART_TITLE, item.cartTitle)
                    putString(ARG_CART_SUBTITLE, item.cartSubtitle)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no bundle was set. Missing strings become empty strings, but
        // a missing sourceVideo throws IllegalStateException. A fragment built without
        // newInstance's arguments therefore crashes here.
        val args = requireArguments()
        item = LiveCutItem(
            clipId = args.getString(ARG_CLIP_ID).orEmpty(),
            title = args.getString(ARG_TITLE).orEmpty(),
            videoUrl = args.getString(ARG_VIDEO_URL).orEmpty(),
            coverUrl = args.getString(ARG_COVER_URL).orEmpty(),
            buyPath = args.getString(ARG_BUY_PATH).orEmpty(),
            sourceVideo = args.getParcelable<VideoEntity>(ARG_SOURCE_VIDEO) ?: error("sourceVideo is required"),
            buyButtonText = args.getString(ARG_BUY_TEXT).orEmpty(),
            cartTitle = args.getString(ARG_CART_TITLE).orEmpty(),
            cartSubtitle = args.getString(ARG_CART_SUBTITLE).orEmpty()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLiveCutItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCartTitle.text = item.cartTitle
        binding.tvCartSubtitle.text = item.cartSubtitle
        // Only clipId, title and buyPath reach the purchase flow; the video, cover and button text
        // stay on this page.
        binding.layoutCart.setOnClickListener {
            LiveCutPurchaseLauncher.open(
                context = requireContext(),
                clipId = item.clipId,
                title = item.title,
                buyPath = item.buyPath
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with releasePlayer in onStop, so playback runs only while the fragment is
        // started.
        initPlayer()
    }

    override fun onStop() {
        releasePlayer()
        super.onStop()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun initPlayer() {
        // A blank URL means no player is built and playerView stays empty. The later releasePlayer
        // then only clears an already-null field.
        if (item.videoUrl.isBlank() || context == null) return
        // Reuses a player that still exists instead of building a second one.
        if (player == null) {
            player = ExoPlayer.Builder(requireContext()).build()
        }
        binding.playerView.player = player
        // setMediaItem replaces any earlier item. prepare and playWhenReady then start playback
        // without a tap once the player is ready.
        player?.setMediaItem(MediaItem.fromUri(item.videoUrl))
        player?.prepare()
        player?.playWhenReady = true
    }

    private fun releasePlayer() {
        // The view is detached before release so it never points at a released player.
        binding.playerView.player = null
        player?.release()
        player = null
    }
}
