/*
 * Gson type token for a nullable list of nullable strings.
 */
package com.tormeria.commponent.module.device.glasses

import com.google.gson.reflect.TypeToken

        class OldFileTempListType : TypeToken<List<String?>?>()
