/*
 * Exposes one query: whether the live module is currently working.
 */
package com.tormeria.commponent.api

import com.alibaba.android.arouter.facade.template.IProvider

interface LiveService : IProvider {
     fun isWorking(): Boolean
}
