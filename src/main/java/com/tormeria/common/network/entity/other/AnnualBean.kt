package com.tormeria.common.network.entity.other

/**
 * The app's switches as the switch file gives them (the names are the file's): the annual report
 * (annual_reports), the find page (android_find), the assistant, game and life-service entries
 * (1 = on), and how many days back the watch's old health files are fetched (old_file_health).
 */
class AnnualBean(
    var annual_reports: AnnualReports? = null,
    var android_find: Int = 0,
    var android_chatgpt_en: Int = 0,
    var android_game_en: Int = 0,
    var android_isOpenWsh_en: Int = 0,
    var old_file_health: Int = 7
) {
    /** The annual report's switch (is_open 1 = on), its page (url_en) and its tracking number. */
    class AnnualReports(
        var android_tracking_number: Int = 0,
        var is_open: Int = 0,
        var url_en: String? = null
    )
}
