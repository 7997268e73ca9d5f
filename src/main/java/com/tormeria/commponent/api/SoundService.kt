/*
 * Empty ARouter provider contract; it adds nothing beyond IProvider itself.
 */
package com.tormeria.commponent.api

import com.alibaba.android.arouter.facade.template.IProvider

interface SoundService : IProvider {
}
