package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

/**
 * 单条 ASMR 曲目，可转换为 [Song] / [SongDetail]。
 * 歌词正文在 [text]，音频路径在 [audioPath]。
 */
data class AsmrItem(
    @SerializedName("item_id") val itemId: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("theme") val theme: String? = null,
    @SerializedName("voice") val voice: String? = null,
    @SerializedName("voice_slug") val voiceSlug: String? = null,
    @SerializedName("number") val number: String? = null,
    @SerializedName("duration_seconds") val durationSeconds: Int? = null,
    @SerializedName("cover_path") val coverPath: String? = null,
    @SerializedName("thumbnail_path") val thumbnailPath: String? = null,
    @SerializedName("audio_path") val audioPath: String? = null,
    @SerializedName("text_path") val textPath: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("language") val language: String? = null,
) {
    /** 封面 URL：非空白的 `thumbnail_path` 优先，否则非空白的 `cover_path`（同 [AsmrPlaylist.displayCoverPath]）。 */
    fun displayCoverPath(): String? =
        thumbnailPath?.takeIf { it.isNotBlank() } ?: coverPath?.takeIf { it.isNotBlank() }

    /**
     * A null voice becomes empty strings in both artist fields. The song is marked ASMR, which
     * the feed and player read to treat the queue as an ASMR session.
     */
    fun toSong(): Song = Song(
        musicId = itemId,
        songName = title,
        songStyle = theme,
        songDuration = durationSeconds,
        coverPath = displayCoverPath(),
        audioPath = audioPath,
        artist = ArtistBrief(newName = voice.orEmpty(), packageName = voice.orEmpty()),
        isAsmr = true,
    )

    fun toSongDetail(): SongDetail = SongDetail(
        musicId = itemId,
        songName = title,
        songStyle = theme,
        songLanguage = language,
        songDuration = durationSeconds,
        songTheme = theme,
        lyrics = plainText(),
        coverPath = displayCoverPath(),
        audioPath = audioPath,
        favorited = false,
        artist = ArtistBrief(newName = voice.orEmpty(), packageName = voice.orEmpty()),
    )

    /** 去掉首尾空白后的 [text]；为空时返回 null。 */
    fun plainText(): String? {
        val t = text?.trim()
        // Whitespace-only text also gives null, so lyricsAsLrc returns null too.
        if (t.isNullOrEmpty()) return null
        return t
    }

    /** 按行生成 LRC 歌词：每行固定间隔 8 秒，跳过空行。 */
    fun lyricsAsLrc(): String? {
        val body = plainText() ?: return null
        // Text without a newline becomes one line at [00:00.00]. Blank lines are dropped and do
        // not use up a time slot.
        val pieces = if (body.contains('\n')) {
            body.split('\n').map { it.trim() }.filter { it.isNotEmpty() }
        } else listOf(body)
        var elapsed = 0
        return pieces.joinToString("\n") { line ->
            val mm = elapsed / 60
            val ss = elapsed % 60
            elapsed += LRC_LINE_STEP_SEC
            "[%02d:%02d.00] %s".format(mm, ss, line)
        }
    }

    companion object {
        private const val LRC_LINE_STEP_SEC = 8

        /** ASMR 歌单 id；ASMR 曲目的 itemId 以其中之一为前缀。 */
        val PLAYLIST_IDS = setOf("sleep", "meditation", "companion", "chat", "poetry")

        /** id 中第一个 '-' 之前的部分是否为 [PLAYLIST_IDS] 之一。 */
        fun isAsmrId(id: String): Boolean {
            // An id with no '-' is taken whole, so "sleep" and "sleep-3" both match, while an
            // empty id gives an empty slug and returns false.
            val slug = id.substringBefore('-')
            return slug in PLAYLIST_IDS
        }
    }
}
