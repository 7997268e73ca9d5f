/*
 * Picks one BLE stack implementation from an AB flag the first time init runs and keeps it as a
 * single process-wide instance. init uses double-checked locking: it reads the flag, builds the
 * matching stack, initializes it with the application context and only then publishes it. get
 * throws until that has happened, and isNordic reports the flag value read during init.
 */
package com.tormeria.module.device.stack

import android.content.Context
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.log.LogUtils
import com.tormeria.module.device.stack.nordic.NordicBleStack

/**
 * BLE 栈工厂。根据 [NorthStarABManager] 的 enableNordicBleStack 开关
 * 选择 [NordicBleStack] 或 [FastBleStack]，[init] 一次后全局复用。
 *
 * 使用：
 * - Service 注册：BleStackFactory.init(this)
 * - 调用方使用：BleStackFactory.get().connect(mac, callback)
 * - 调试/埋点：BleStackFactory.isNordic()
 *
 * AB 开关只在首次 [init] 时读取一次。
 */
object BleStackFactory {

    private const val TAG = "BleStackFactory"

    /**
     * Stays null until init finishes; volatile so the lock-free check in init and the read in get
     * see the published stack.
     */
    @Volatile private var stack: IBleStack? = null
    /**
     * Written before stack is published, so it reads false until init has run.
     */
    @Volatile private var useNordic: Boolean = false

    /** 读 AB 并初始化栈。重复调用幂等。 */
    @JvmStatic
    fun init(context: Context) {
        if (stack != null) return
        synchronized(this) {
            // Second check inside the lock, so two threads that both pass the first check still
            // build only one stack.
            if (stack != null) return
            useNordic = NorthStarABManager.getABTestBooleanOrCache(
                "superAppServiceOptimizeConfig/enableNordicBleStack",
                false
            )
            val created: IBleStack = if (useNordic) {
                LogUtils.i(TAG, "init NordicBleStack (AB enableNordicBleStack=true)")
                NordicBleStack()
            } else {
                LogUtils.i(TAG, "init FastBleStack (AB enableNordicBleStack=false)")
                FastBleStack()
            }
            // 先完成初始化再发布，其他线程 get() 时拿到的总是已初始化的栈
            created.init(context.applicationContext)
            stack = created
        }
    }

    @JvmStatic
    fun get(): IBleStack = stack
        ?: throw IllegalStateException("BleStackFactory not init, call init() in DeviceService first")

    /** 当前是否选择了 Nordic 栈（调试面板 / 埋点用）。 */
    @JvmStatic
    fun isNordic(): Boolean = useNordic
}
