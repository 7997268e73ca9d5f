package com.jalvozo.magictool.translate

import com.jalvozo.du.c

/**
 * Adds text translation to what c declares.
 */
interface ITransClient : c {
    /**
     * from and to are passed through unchanged as form fields.
     */
    fun trans(content:String, from:String, to:String, transCallback: TransCallback)
}
