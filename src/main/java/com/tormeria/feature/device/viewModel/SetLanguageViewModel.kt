/*
 * Holds the languages offered for selection and maps a numeric language id back to its entry. Each
 * entry pairs a Chinese label, a native-language label, an id string and an icon. The list order
 * is the display order and does not follow id order. getLanguageById turns the requested id into
 * text and returns the first entry whose id string matches.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.device.R
import com.tormeria.feature.device.bean.Language

class SetLanguageViewModel : BaseViewModel() {


    /**
     * The id strings cover 0 through 29, each used once, so a lookup finds at most one entry. A
     * new language needs an unused id from the code table above.
     */
    val languageList = arrayListOf(
        //0：中文，1：英语，2：意大利语，3：西班牙语，4：葡萄牙语，5：俄语，6：日语，7：繁体中文，8：德语，9：韩语，10：泰语，11：阿拉伯语，
        //12：土耳其语，13：法语，14：波兰语，15：印尼语，16：马来语，17：波斯语，18：希腊语，19：希伯来语，20：捷克语，21：拉丁语，22:罗马尼亚语
        //23：荷兰语，24：越南语，25：丹麦语，26：瑞典语，27：挪威，28：芬兰语，29：乌克兰语
        Language("简体中文", "简体中文", "0", R.mipmap.ic_language_chinese),
        Language("繁體中文", "繁體中文", "7", R.mipmap.ic_language_taiwan),
        Language("英语", "English", "1", R.mipmap.ic_language_english),
        Language("法语", "Français", "13", R.mipmap.ic_language_french),
        Language("德语", "Deutsch", "8", R.mipmap.ic_language_german),
        Language("韩语", "한국인", "9", R.mipmap.ic_language_korean),
        Language("日语", "日本", "6", R.mipmap.ic_language_japanese),
        Language("西班牙语", "Español", "3", R.mipmap.ic_language_spanish),
        Language("意大利语", "Italiano", "2", R.mipmap.ic_language_italian),
        Language("俄语", "P\u0443\u0441\u0441\u043a\u0438\u0439", "5", R.mipmap.ic_language_russian),
        Language("葡萄牙语", "Português", "4", R.mipmap.ic_language_portuguese),
        Language("土耳其语", "Türk", "12", R.mipmap.ic_language_turkey),
        Language("越南语", "Tiếng Việt", "24", R.mipmap.ic_language_vietnamese),
        Language("泰语", "ไทย", "10", R.mipmap.ic_language_thailand),
        Language("阿拉伯语", "عربي", "11", R.mipmap.ic_language_arabic),
        Language("波兰语", "Polskie", "14", R.mipmap.ic_language_poland),
        Language("荷兰语", "Nederlands", "23", R.mipmap.ic_language_netherlands),
        Language("希伯来语", "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea", "19", R.mipmap.ic_language_hebrew),
        Language("波斯语", "\u0641\u0627\u0631\u0633\u06cc", "17", R.mipmap.ic_language_iran),
        Language("印尼语", "Bahasa Indonesia", "15", R.mipmap.ic_language_indonesia),
        Language("捷克语", "čeština", "20", R.mipmap.ic_language_czech),
        Language("马来语", "Malay", "16", R.mipmap.ic_language_malay),
        Language("希腊语", "Ελλάδα", "18", R.mipmap.ic_language_greek),
        Language("拉丁语", "Latina", "21", R.mipmap.ic_language_pope),
        Language("罗马尼亚语", "Romanica", "22", R.mipmap.ic_language_romanian),
        Language("丹麦语", "Dansk", "25", R.mipmap.ic_language_danish),
        Language("瑞典语", "Svenska", "26", R.mipmap.ic_language_swedish),
        Language("挪威语", "Norge", "27", R.mipmap.ic_language_norwegian),
        Language("芬兰语", "suomi", "28", R.mipmap.ic_language_finland),
        Language("乌克兰语", "Українська", "29", R.mipmap.ic_language_wulanhan),
    )


    /**
     * For example, 13 becomes "13" and returns the Français entry; any id outside 0–29, such as 30
     * or -1, returns null.
     */
    fun getLanguageById(languageId: Int): Language? {
        return languageList.find {
            languageId.toString().contentEquals(it.languageId)
        }
    }

}
