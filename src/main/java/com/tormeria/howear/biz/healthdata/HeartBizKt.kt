@file:JvmName("HeartBizKt")

package com.tormeria.howear.biz.healthdata

//标识假数据
const val FALSE_TYPE = "补充上来的假数据"
