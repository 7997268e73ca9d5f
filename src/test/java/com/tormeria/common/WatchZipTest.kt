package com.tormeria.common

import com.tormeria.common.utils.ZipUtils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.util.zip.ZipFile

/** Zips for the watch's file transfers (one file under the device's path, or a folder) and OTA unpacking. */
class WatchZipTest {

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun aFileGoesUnderTheDevicePathAndComesBackOut() {
        val folder = tmp.newFolder("friends")
        File(folder, "avatar_2.bin").writeBytes(byteArrayOf(1, 2, 3))
        val zip = File(tmp.root, "out/avatar.zip").path

        ZipUtils.ZipFolder(folder.path + "/", zip, "sys/app/friends/avatar_2.bin")
        ZipFile(zip).use { assertEquals(listOf("sys/app/friends/avatar_2.bin"), it.entries().toList().map { e -> e.name }) }

        val out = tmp.newFolder("ota")
        ZipUtils.UnZipFolder(zip, out.path)
        assertEquals(listOf<Byte>(1, 2, 3), File(out, "sys/app/friends/avatar_2.bin").readBytes().toList())
    }

    @Test
    fun aFolderGoesWholeUnderOneDirectory() {
        val folder = tmp.newFolder("photos")
        File(folder, "b.jpg").writeText("b")
        File(folder, "a.jpg").writeText("a")
        val zip = File(tmp.root, "photos.zip").path

        ZipUtils.zipMoreFolder(folder.path, zip, "dyn/album_photo/")
        ZipFile(zip).use {
            assertEquals(listOf("dyn/album_photo/a.jpg", "dyn/album_photo/b.jpg"), it.entries().toList().map { e -> e.name })
        }
    }
}
