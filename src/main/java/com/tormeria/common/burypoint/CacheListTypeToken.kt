/*
 * Keeps the generic List<BurryPointEntity> type available to Gson at runtime.
 */
package com.tormeria.common.burypoint

import com.google.gson.reflect.TypeToken
import com.tormeria.common.network.entity.BurryPointEntity

private class CacheListTypeToken : TypeToken<List<BurryPointEntity>>()
