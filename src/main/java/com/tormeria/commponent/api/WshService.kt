/*
 * Empty ARouter provider contract adding no members beyond IProvider.
 */
package com.tormeria.commponent.api

import com.alibaba.android.arouter.facade.template.IProvider

interface WshService : IProvider {
}
