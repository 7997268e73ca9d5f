/*
 * Pure rules for naming and cleaning offline package entries, with no Android dependency.
 * isSafeSegment gates path segments, and sanitizeVersion reuses it after normalizing. isUpToDate
 * compares a locally recorded version, parsed as a positive Int, with the manifest's Int; a
 * missing local package, or a local value such as null, "0" or "abc", makes it false.
 * resumeTempName ties a partial download to a version by suffix. shouldKeepDuringClean and
 * isGarbage then use that suffix so the wanted resume file survives cleanup while stray zips and
 * temp names count as garbage.
 */
package com.tormeria.howear.game.offline

/**
 * 游戏离线包的纯规则——与 android 解耦、可纯 JUnit 单测：路径段校验、版本清洗、清理时的保留/垃圾判定。
 */
object GamePackagePolicy {

    /** 清理时始终保留的条目名。 */
    const val FILE_CURRENT = "current"

    /** 临时文件前缀，清理时视为垃圾。 */
    const val TMP_PREFIX = ".tmp-"
    /**
     * Example: version "7" gives "7.zip.temp"; such names do not end in ".zip", so isGarbage's zip
     * rule never flags them.
     */
    private const val RESUME_TEMP_SUFFIX = ".zip.temp"

    /** 路径段白名单正则。 */
    private val SEGMENT_REGEX = Regex("")

    /** 文件名/路径段是否安全（白名单 + 拒绝 ./..）。 */
    fun isSafeSegment(segment: String): Boolean =
        SEGMENT_REGEX.matches(segment) && segment != "." && segment != ".."

    /**
     * 清洗 versionName：trim → 去前缀 → trim → 替换非法字符为 - → 截断≤64 → trim → 安全段校验；
     * 空/非法 → null。
     */
    fun sanitizeVersion(raw: String?): String? {
        // Null, empty or whitespace-only input returns null before any cleaning.
        if (raw.isNullOrBlank()) return null
        val replaced = raw.trim().removePrefix("").trim(*charArrayOf())
            .replace(Regex(""), "-")
            .take(64)
            .trim(*charArrayOf())
        // The cleaned result is still rejected when isSafeSegment fails, including when it is "."
        // or "..".
        return if (isSafeSegment(replaced)) replaced else null
    }

    /** 本地有包且版本相等 → 已是最新。 */
    fun isUpToDate(currentVersion: String?, remoteVersion: Int, hasLocalPackage: Boolean): Boolean =
        hasLocalPackage && parseLocalVersion(currentVersion) == remoteVersion

    /** 解析本地记录的版本号（`> 0` 才有效），null/非法 → null。 */
    fun parseLocalVersion(currentVersion: String?): Int? =
        currentVersion?.trim()?.toIntOrNull()?.takeIf { it > 0 }

    /** 断点续传文件名（按版本绑定）。 */
    fun resumeTempName(version: String): String = "$version$RESUME_TEMP_SUFFIX"

    /** 是否为断点续传文件名。 */
    fun isResumeTemp(name: String): Boolean = name.endsWith(RESUME_TEMP_SUFFIX)

    /**
     * 垃圾判定（仅清理用）：`.tmp-` 前缀 / 非续传用途的 `.zip`。
     */
    fun isGarbage(name: String): Boolean =
        name.startsWith(TMP_PREFIX) || (name.endsWith(".zip") && !isResumeTemp(name))

    /**
     * 清理时是否保留该条目（keep=true / delete=false）。保留：current、已保留版本目录、当前断点续传 temp。
     * 本方法只判保留，不含垃圾检测。
     */
    fun shouldKeepDuringClean(name: String, keepVersions: Set<String>, keepResumeTempFor: String?): Boolean =
        name == FILE_CURRENT ||
            name in keepVersions ||
            (keepResumeTempFor != null && name == resumeTempName(keepResumeTempFor))
}
