package com.tormeria.howear.game.offline

import com.tormeria.howear.game.GameCatalog

/**
 * 游戏离线包服务端地址与安全上限配置。
 */
object GameOfflineConfig {
    /** 游戏离线包服务端根地址；manifest 位于该根下。 */
    private const val BASE_URL = "https://files.example/game"

    const val MANIFEST_URL = "$BASE_URL/manifest-android.json"

    /** 落盘前磁盘余量系数：剩余空间与包 size 的比例要求。 */
    const val DISK_HEADROOM_FACTOR = 2.5

    /** 资源包大小上限(150MB)。 */
    const val MAX_PACKAGE_BYTES = 150L * 1024 * 1024
    /** 解压后总字节上限(300MB)——防 zip bomb。extract 拷贝时逐字节计量，超过即 abort。 */
    const val MAX_UNPACK_BYTES = 300L * 1024 * 1024
    /** zip 条目数上限([GameZipExtractor] 使用)。 */
    const val MAX_UNPACK_ENTRIES = 5_000

    /** 该 id 是否为远程游戏（由 catalog 判定）。 */
    fun isRemote(gameId: String): Boolean = GameCatalog.isRemote(gameId)

}
