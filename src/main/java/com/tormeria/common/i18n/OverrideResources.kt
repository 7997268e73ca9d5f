/*
 * Wraps an existing Resources, built from its assets, display metrics and configuration, so that
 * string and text reads try I18nOverrideManager.lookup by entry name first and use the system
 * value otherwise. Every getter goes through the private override helper. It swallows any
 * exception, so an id without an entry name, or a failing lookup, falls through to super.
 */
package com.tormeria.common.i18n

import android.content.res.Resources

/**
 * 文案精准化的拦截层。
 * 读取字符串/文本时先按资源条目名查 I18nOverrideManager 的覆盖文案，命中 → 返回 override；
 * 否则走 super。开关关/出错 → 一律 super。
 */
class OverrideResources(base: Resources) : Resources(base.assets, base.displayMetrics, base.configuration) {

    override fun getString(id: Int): String {
        override(id)?.let { return it }
        return super.getString(id)
    }

    override fun getString(id: Int, vararg formatArgs: Any?): String {
        override(id)?.let { tmpl ->
            try {
                val loc = configuration.locales.get(0)
                return String.format(loc, tmpl, *formatArgs)
            } catch (t: Throwable) {
                // format 参数与新文案不匹配 → 回落系统版
                return String.format(configuration.locales.get(0), super.getText(id).toString(), *formatArgs)
            }
        }
        return super.getString(id, *formatArgs)
    }

    override fun getText(id: Int): CharSequence {
        override(id)?.let { return it }
        return super.getText(id)
    }

    override fun getText(id: Int, def: CharSequence?): CharSequence {
        override(id)?.let { return it }
        return super.getText(id, def)
    }

    private fun override(id: Int): String? {
        return try {
            val name = getResourceEntryName(id)
            I18nOverrideManager.lookup(configuration, name)
        } catch (t: Throwable) {
            null
        }
    }
}
