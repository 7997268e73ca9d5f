/*
 * Holds the rules for which board directories and files count as crash dumps, and how a remote
 * path maps to local and package names. Incoming paths are normalized and then checked by
 * requireSupportedRoot, which throws IllegalArgumentException for any root other than the two dump
 * directories. Most root-dependent lookups and path checks call it first. The device type picks
 * which roots are scanned and which whitelist applies. resolveArtifact turns a remote path, a size
 * and the device info into the names used for the local copy and the package. No state is kept
 * apart from the constant sets.
 */
package com.dortelor.crashdump

object CrashDumpPolicy {
    const val DUMP_DIRECTORY_3321 = "/user/temp/exc"
    const val DUMP_DIRECTORY_3322 = ""

    private val whitelist3321 = setOf(
        "APP_DTCM_ORIGIN.bin",
        "APP_ITCM_ORIGIN.bin",
        "MCPU_TRACE_MEM_REGION.bin",
        "PSRAM_ORIGIN.bin"
    )

    private val whitelist3322 = setOf(
        "APP_DTCM_ORIGIN.bin",
        "APP_ITCM_ORIGIN.bin",
        "MCPU_TRACE_MEM_REGION.bin",
        "SHARED_MEM.bin"
    )

    /**
     * DEVICE_3321 is scanned under both dump directories, its own first, and DEVICE_3322 only
     * under its own. The when has no else branch, so adding a device type stops compilation until
     * a branch is added here.
     */
    fun rootDirectoriesFor(deviceType: CrashDumpDeviceType): List<String> {
        return when (deviceType) {
            CrashDumpDeviceType.DEVICE_3321 -> {
                listOf(DUMP_DIRECTORY_3321, DUMP_DIRECTORY_3322)
            }
            CrashDumpDeviceType.DEVICE_3322 -> {
                listOf(DUMP_DIRECTORY_3322)
            }
        }
    }

    fun whitelistFor(deviceType: CrashDumpDeviceType, rootDirectory: String): Set<String> {
        val normalizedRoot = requireSupportedRoot(rootDirectory)
        return when {
            // A DEVICE_3321 always gets the 3321 list, whatever the root. Any other device gets it
            // only under DUMP_DIRECTORY_3321, so DEVICE_3322 with that root also gets
            // whitelist3321.
            deviceType == CrashDumpDeviceType.DEVICE_3321 || normalizedRoot == DUMP_DIRECTORY_3321 -> whitelist3321
            else -> whitelist3322
        }
    }

    /**
     * Returns the name to test against the whitelist. An exact entry is returned unchanged,
     * otherwise DEVICE_3321 names go through normalize3321NumberedFileName and other devices keep
     * the name as is. An unsupported root throws via whitelistFor.
     */
    fun whitelistMatchFileNameFor(
        deviceType: CrashDumpDeviceType,
        remoteFileName: String,
        rootDirectory: String
    ): String {
        val exactWhitelist = whitelistFor(deviceType, rootDirectory)
        if (exactWhitelist.contains(remoteFileName)) {
            return remoteFileName
        }
        return if (deviceType == CrashDumpDeviceType.DEVICE_3321) {
            normalize3321NumberedFileName(remoteFileName)
        } else {
            remoteFileName
        }
    }

    /**
     * The root is checked only so that it throws when unsupported. The package name is the remote
     * name itself, and deviceType plays no part.
     */
    fun packageFileNameFor(
        deviceType: CrashDumpDeviceType,
        remoteFileName: String,
        rootDirectory: String
    ): String {
        requireSupportedRoot(rootDirectory)
        return remoteFileName
    }

    fun normalize3321NumberedFileName(remoteFileName: String): String {
        return remoteFileName.replace(Regex(""), "$2")
    }

    /**
     * The last segment of path with characters outside A-Za-z0-9._- turned into underscores, or
     * fallback when the path ends in no name.
     */
    fun sanitizeLocalFileName(path: String, fallback: String): String =
        path.substringAfterLast('/').ifBlank { fallback }.replace(Regex("[^A-Za-z0-9._-]"), "_")

    /**
     * Backslashes become slashes and surrounding whitespace is trimmed, and a blank result becomes
     * "/", so the returned path is never blank.
     */
    fun normalizeBoardPath(path: String): String {
        val normalized = path.replace("\\", "/").trim().trimEnd(*charArrayOf())
        return normalized.ifBlank { "/" }
    }

    fun normalizeRootDirectories(
        rootDirectories: List<String>,
        deviceType: CrashDumpDeviceType
    ): List<String> {
        val roots = rootDirectories
            .ifEmpty { rootDirectoriesFor(deviceType) }
            .map { requireSupportedRoot(it) }
            .distinct()
        return roots.ifEmpty { rootDirectoriesFor(deviceType) }
    }

    /**
     * Tolerates backslashes and surrounding spaces, since it normalizes before comparing. It
     * returns the normalized form so callers compare against the same string.
     */
    fun requireSupportedRoot(rootDirectory: String): String {
        val root = normalizeBoardPath(rootDirectory)
        require(root == DUMP_DIRECTORY_3321 || root == DUMP_DIRECTORY_3322) {
            "不支持的 Dump 根目录: $root"
        }
        return root
    }

    fun isPathWithinRoot(path: String, rootDirectory: String): Boolean {
        val normalizedPath = normalizeBoardPath(path)
        val normalizedRoot = requireSupportedRoot(rootDirectory)
        val segments = normalizedPath.split(*charArrayOf())
        // Any . or .. segment rejects the path outright instead of resolving it, so a path that
        // climbs out of the root can't pass the prefix test below.
        if (segments.any { it == "." || it == ".." }) {
            return false
        }
        // The root must match exactly or be followed by a slash, so /user/temp/exc2 fails against
        // /user/temp/exc.
        return normalizedPath == normalizedRoot || normalizedPath.startsWith("$normalizedRoot/")
    }

    /**
     * Returns the normalized path, so callers act on the exact string that was checked. The
     * operation name appears only in the error message.
     */
    fun requirePathWithinRoot(path: String, rootDirectory: String, operation: String): String {
        val normalizedPath = normalizeBoardPath(path)
        require(isPathWithinRoot(normalizedPath, rootDirectory)) {
            "Dump 路径越界，已拒绝执行 $operation: $normalizedPath"
        }
        return normalizedPath
    }

    /**
     * Gives null when the child name is blank, has no segments, or contains . or .. as a segment.
     */
    fun resolveChildPath(parentPath: String, childName: String): String? {
        val normalizedChild = childName.replace("\\", "/").trim().trim(*charArrayOf())
        val segments = normalizedChild.split(*charArrayOf()).filter { it.isNotBlank() }
        if (normalizedChild.isBlank() || segments.isEmpty()) {
            return null
        }
        if (segments.any { it == "." || it == ".." }) {
            return null
        }
        // A child starting with / is taken as a full path and parentPath is ignored. Otherwise the
        // child's non-blank segments are joined under the parent.
        return if (childName.trim().startsWith("/")) {
            normalizeBoardPath(childName)
        } else {
            "${normalizeBoardPath(parentPath).trimEnd(*charArrayOf())}/${segments.joinToString("/")}"
        }
    }

    fun rootForRemotePath(remotePath: String): String {
        val normalizedPath = normalizeBoardPath(remotePath)
        // Any path not equal to DUMP_DIRECTORY_3321 and not under it by slash prefix maps to
        // DUMP_DIRECTORY_3322, and nothing is rejected here.
        return when {
            normalizedPath == DUMP_DIRECTORY_3321 || normalizedPath.startsWith("$DUMP_DIRECTORY_3321/") -> {
                DUMP_DIRECTORY_3321
            }
            else -> DUMP_DIRECTORY_3322
        }
    }

    fun resolveArtifact(
        remotePath: String,
        declaredFileSize: Int,
        deviceInfo: DumpDeviceInfo
    ): DumpArtifactResolution {
        // Throws IllegalArgumentException for a blank path or a size of 0 or less.
        require(remotePath.isNotBlank()) { "Dump 文件路径不能为空" }
        require(declaredFileSize > 0) { "Dump 文件大小必须大于 0" }
        val normalizedPath = normalizeBoardPath(remotePath)
        val fileName = normalizedPath.substringAfterLast('/').ifBlank { "dump.bin" }
        val safeFileName = fileName.replace(Regex("[^A-Za-z0-9._-]"), "_")
        // The version is cut to 24 characters before characters outside A-Za-z0-9._- become
        // underscores, and a blank version or serial becomes unknown.
        val safeVersion = deviceInfo.version.take(24).replace(Regex("[^A-Za-z0-9._-]"), "_").ifBlank { "unknown" }
        val safeSn = deviceInfo.sn.replace(Regex("[^A-Za-z0-9._-]"), "_").ifBlank { "unknown" }
        // For example, serial "AB 12", version v1.2 and file a.bin give AB_12_v1.2_<millis>_a.bin,
        // so repeat exports of one file differ once the clock moves.
        val localFileName = "${safeSn}_${safeVersion}_${System.currentTimeMillis()}_$safeFileName"
        // The package name keeps the unsanitized remote name, unlike the local name.
        return DumpArtifactResolution(
            remotePath = normalizedPath,
            remoteFileName = fileName,
            fileSize = declaredFileSize,
            localFileName = localFileName,
            packageFileName = fileName
        )
    }
}
