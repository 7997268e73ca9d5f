/*
 * Gson type token for a nullable list of nullable FileTempCache entries.
 */
package com.tormeria.commponent.module.device.glasses

import com.google.gson.reflect.TypeToken
import com.tormeria.commponent.module.device.glasses.GlassesFileProcessMgr.FileTempCache

        class NewFileTempListType : TypeToken<List<FileTempCache?>?>()
