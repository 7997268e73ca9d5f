package com.tormeria.common.permissions

import android.Manifest
import android.os.Build

/**
 * The runtime permissions each feature asks for, by the Android version the phone runs.
 */
object PermissionGroup {

    @JvmField
    val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

    @JvmField
    val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /** Android 12 asks for scan and connect; before it, Bluetooth scanning needs location. */
    @JvmField
    val BLE_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT
    ) else LOCATION_PERMISSIONS

    /** Location with, from Android 10 on, location in the background. */
    @JvmField
    val BACK_LOCATION_PERMISSIONS = LOCATION_PERMISSIONS + getBackgroundLocationOnly()

    @JvmField
    val CONTACTS_PERMISSIONS = arrayOf(Manifest.permission.READ_CONTACTS)

    @JvmField
    val CALL_PERMISSIONS = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.CALL_PHONE
    )

    /** Posting notifications is a runtime permission from Android 13 on. */
    @JvmField
    val NOTIFY_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        arrayOf(Manifest.permission.POST_NOTIFICATIONS) else arrayOf()

    @JvmField
    val FILE_PERMISSIONS = getFilePermissions()

    /** From Android 13 on, media files are read through the media permissions. */
    @JvmStatic
    fun getFilePermissions(): Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO
    ) else arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /** Empty before Android 10, where background location comes with location. */
    @JvmStatic
    fun getBackgroundLocationOnly(): Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION) else arrayOf()

    /** Joins several groups into one request, each permission once. */
    class MultipleBuild {
        private val permissions = LinkedHashSet<String>()

        fun append(group: Array<String>): MultipleBuild {
            permissions.addAll(group)
            return this
        }

        fun build(): Array<String> = permissions.toTypedArray()
    }
}
