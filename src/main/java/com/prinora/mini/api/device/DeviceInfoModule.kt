/*
 * Collects device and window facts and returns them as JSON. onCreate caches the values that stay
 * fixed for the process: app ABI, device ABI, CPU type, total memory and density. getDeviceInfo
 * then only reads those fields and Build constants, so the fields hold their empty or zero
 * defaults until onCreate has run. getWindowInfo instead measures the status bar, window and
 * screen on every call and converts pixels to dp.
 */
package com.prinora.mini.api.device

import android.app.ActivityManager
import android.os.Build

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.ScreenUtils
import com.prinora.mini.utils.StatusBar
import com.prinora.mini.utils.px2dip

import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

class DeviceInfoModule(context: ApiContext) : BaseApi(context) {
  private var abi: String = ""
  private var deviceAbi: String = ""
  private var memorySize = 0L
  private var cpuType: String = ""
  private var pixelRatio = 0f


  override fun onCreate() {
    super.onCreate()
    // Takes the first ABI found in the APK, in zip entry order; an unreadable APK or one with no
    // native libraries gives "unknown".
    abi = getAppAbis()?.takeIf { it.isNotEmpty() }?.get(0) ?: "unknown"
    deviceAbi = Build.SUPPORTED_ABIS.takeIf { it.isNotEmpty() }?.get(0) ?: "unknown"
    // Build.HARDWARE is the fallback when /proc/cpuinfo has no Hardware line or cannot be read.
    cpuType = getCpuType() ?: Build.HARDWARE
    val memoryInfo = ActivityManager.MemoryInfo()
    val activityManager = context.getSystemService(android.app.Activity.ACTIVITY_SERVICE) as ActivityManager
    // getMemoryInfo fills memoryInfo in place; totalMem is in bytes, so for example 4,294,967,296
    // becomes 4096 after the integer division.
    activityManager.getMemoryInfo(memoryInfo)
    // total memory in MB
    memorySize = memoryInfo.totalMem / (1024 * 1024)
    pixelRatio = context.resources.displayMetrics.density
  }


  @Api
  fun getDeviceInfo(): JSONObject {
    return JSONObject().apply {
      this.put("abi", abi)
      this.put("deviceAbi", deviceAbi)
      this.put("benchmarkLevel", -1)
      this.put("brand", Build.BRAND)
      this.put("model", Build.MODEL)
      this.put("system", Build.VERSION.RELEASE)
      this.put("platform", "android")
      this.put("cpuType", cpuType)
      this.put("memorySize", memorySize)
    }
  }

  @Api
  fun getWindowInfo(): JSONObject {
    // These values are measured fresh on each call, unlike the cached fields, so they follow
    // window size changes.
    val topDip = StatusBar.getStatusBarHeight(context).px2dip(context)
    val rightDip = ScreenUtils.windowWidth(context).px2dip(context)
    val bottomDip = ScreenUtils.windowHeight(context).px2dip(context)
    return JSONObject().apply {
      this.put("pixelRatio", pixelRatio)
      this.put("screenWidth", ScreenUtils.screenWidth(context).px2dip(context))
      this.put("screenHeight", ScreenUtils.screenHeight(context).px2dip(context))
      this.put("windowWidth", rightDip)
      this.put("windowHeight", bottomDip)
      this.put("statusBarHeight", topDip)
      // right and width both use the window width, bottom the window height and top the status bar
      // height, while left and safeBottomHeight are fixed at 0; tabbarHeight goes in exactly as
      // kernelTabBarHeight returns it, with no px2dip step.
      this.put(
        "safeArea",
        JSONObject().apply {
          this.put("left", 0)
          this.put("right", rightDip)
          this.put("top", topDip)
          this.put("bottom", bottomDip)
          this.put("width", rightDip)
          this.put("height", ScreenUtils.safeAreaHeight(context).px2dip(context))
          this.put("tabbarHeight", ScreenUtils.kernelTabBarHeight(context))
          this.put("safeBottomHeight", 0)
        }
      )
      this.put("screenTop", 0)
    }
  }

  // ABIs of the native libraries packed into the installed APK
  private fun getAppAbis(): Array<String>? {
    try {
      val abis = mutableListOf<String>()
      ZipFile(context.applicationInfo.sourceDir).use { zipFile ->
      for (entry in zipFile.entries()) {
        val name = entry.name
        // The pattern must match the whole entry name, e.g. lib/arm64-v8a/libfoo.so, whose second
        // path segment is the ABI directory.
        if (name.matches("lib/.*/.*\\.so".toRegex())) {
          val abi = name.split("/")[1]
          // Keeps each ABI once, in the order it was first seen.
          if (!abis.contains(abi)) {
            abis.add(abi)
          }
        }
      }
      }
      return abis.toTypedArray()
    } catch (e: IOException) {
      e.printStackTrace()
      return null
    }
  }

  // value of the "Hardware" line in /proc/cpuinfo
  private fun getCpuType(): String? {
    try {
      val lines = File("/proc/cpuinfo").bufferedReader(Charsets.UTF_8).use { it.lineSequence().toList() }
      // A line such as "Hardware : XYZ" is split on ":" and its last part trimmed, giving "XYZ";
      // no matching line gives null.
      return lines.firstOrNull { it.startsWith("Hardware") }?.split(":")?.last()?.trim()
    } catch (e: Exception) {
      e.printStackTrace()
      return null
    }
  }
}
