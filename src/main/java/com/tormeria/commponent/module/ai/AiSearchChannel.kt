/*
 * Builds AI-search endpoint URLs by appending fixed paths to Host.getAiSearchHost, which is read
 * again on each call.
 */
package com.tormeria.commponent.module.ai

import com.tormeria.common.network.host.Host

object AiSearchChannel {

    private fun getAiUrl() = Host.getAiSearchHost()


    fun getAiSearchUrl() = getAiUrl() + "wearfitApp/api/v1/aiSearch/message"

    fun stopAiSearchUrl() = getAiUrl() + "wearfitApp/api/v1/aiSearch/stopConversation"

}
