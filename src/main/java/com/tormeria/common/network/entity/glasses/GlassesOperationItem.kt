/*
 * One glasses operation item made of five nullable text fields: side, key, intro, definition and
 * feature name.
 */
package com.tormeria.common.network.entity.glasses

data class GlassesOperationItem(val buttonSide: String?,val buttonKey: String?,val buttonIntro: String?,
                                val buttonDefine: String?,val featureName: String?)
