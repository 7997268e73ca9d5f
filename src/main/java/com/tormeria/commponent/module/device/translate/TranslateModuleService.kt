package com.tormeria.commponent.module.device.translate

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.base.BaseCallback
import com.tormeria.commponent.module.translate.TextEntity

/**
 * ARouter provider of the translate module ("/translate/api").
 */
interface TranslateModuleService : IProvider {
    /**
     * Translates [context] (the text) into [languageCode]; the callback gets the entry first
     * untranslated, then again with its translation.
     */
    fun textTranslate(context: String, languageCode: String, callback: BaseCallback<TextEntity>)

    /**
     * Translates [context] (the text) into [languageCode]; the callback gets the translated text.
     */
    fun startTranslate(context: String, languageCode: String, callback: BaseCallback<String>)

    /**
     * True while a translation session is running.
     */
    fun isWorking(): Boolean
}
