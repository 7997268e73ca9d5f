/*
 * Immutable key configuration for one glasses model: nullable identifying strings, plus button and
 * touch group lists that default to empty when omitted.
 */
package com.tormeria.common.network.entity.glasses

data class GlassesKeyConfigV2(val code:String?, val eyeglassName:String?, val modelPid:String?,
                                 val language:String?,
                                 val buttonDefine: List<GlassesButtonGroup> = emptyList(),
                                 val touchDefine: List<GlassesTouchGroup> = emptyList(),
                                 )
