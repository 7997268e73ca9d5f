package com.jalvozo.magictool.translate

import com.jalvozo.du.IClient

/**
 * Adds text translation to what IClient declares.
 */
interface ITransClient : IClient {
    /**
     * from and to are passed through unchanged as form fields.
     */
    fun trans(content:String, from:String, to:String, transCallback: TransCallback)
}
