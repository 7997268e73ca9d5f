/*
 * Holds one voice option's ids, use flag, language and voice names and codes, and image link; no
 * code in the class reassigns these fields.
 */
package com.tormeria.common.network.entity.glasses

class AiTimbreData {
    var id = 0
        private set

     var languageId = 0
        private set
    var ttsVoiceType = 0
        private set

    var useFlag = false
        private set

     val appLanguageCode: String = ""

     val appLanguageZhName: String = ""

     val appLanguageEnName: String = ""

     val ttsVoiceName: String = ""

     val ttsVoiceCode: String = ""

     val voiceImageUrl: String = ""

     /**
      * Starts at 1, while every other numeric field starts at 0.
      */
     val timbreType = 1

     val ttsLanguageName: String = ""

    val ttsLanguageCode: String = ""

    val ttsVoiceTypeName: String = ""
}
