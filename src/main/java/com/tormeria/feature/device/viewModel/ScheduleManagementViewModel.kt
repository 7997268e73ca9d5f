/*
 * Builds the schedule shown for one calendar month and publishes it through two LiveData fields.
 * requestScheduleMonthData takes either the schedule stored for the device or, when the device
 * lacks the feature, the phone calendar plus cached or server data; both paths end in
 * covertScheduleData. That method merges every source into per-day ScheduleMonthModel entries and
 * splits items that span several days into one copy per day. It then turns the result into styled
 * CalendarStretchData grouped by date. Calendar events are read through CalendarContract, and
 * their RRULE repeats are expanded into extra ScheduleModel copies before merging. Times are kept
 * as seconds since the epoch and converted to milliseconds only at the provider and at some
 * DateUtil and ScheduleManager calls.
 */
package com.tormeria.feature.device.viewModel

import android.Manifest
import android.provider.CalendarContract
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.common.network.entity.schedule.ScheduleMonthModel
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.ScheduleManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ScheduleUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.calendar.CalendarStretchData
import org.joda.time.LocalDate

/**
 * Apart from isSupport it keeps only the two LiveData outputs, and each request builds its month
 * lists anew rather than editing earlier results.
 */
class ScheduleManagementViewModel :
        BaseViewModel() {

    // 设备是否支持日程功能
    val isSupport = DeviceDao.isSupport(226)

    /**
     * Per-day models of the last requested month, in the order days were first added, not sorted
     * by day. It is set with setValue, so covertScheduleData has to run on the main thread.
     */
    var scheduleMonthListLiveData =
        MutableLiveData<List<ScheduleMonthModel>?>()

    /**
     * First: display items grouped by Joda LocalDate's ISO string (yyyy-MM-dd). Second: dates that
     * hold at least one item not flagged as holiday. It is posted, so it can reach observers after
     * scheduleMonthListLiveData's synchronous update.
     */
    var scheduleDayLiveData =
        MutableLiveData<Pair<Map<String, List<CalendarStretchData>>, List<String>>?>()



    /**
     * month is 1-based: mergeScheduleList compares it with DateUtil.getMonth() + 1, and
     * covertScheduleData passes it straight to LocalDate.
     */
    fun requestScheduleMonthData(year: Int, month: Int) {
        if (isSupport){
            val monthFirstDate = DateUtil.getTime(year, month, 1)
            val currentMac = DeviceDao.getLastDeviceMac()
            // getTime's result is multiplied by 1000 here, so it is taken as seconds.
            // getLastDeviceMac must return non-null, or the !! throws NullPointerException.
            val list = ScheduleManager.deviceScheduleList(currentMac!!, monthFirstDate * 1000,false)
            // Device data carries no phone-calendar or holiday items, and it uses an empty key
            // with saveData false, so nothing is written to CacheManager.
            covertScheduleData(year, month, mutableListOf(), mutableListOf(), ScheduleManager.covertModelToMonthModel(list), "",false)
        } else {
            oldSchedule(year, month)
        }
    }

    private fun oldSchedule(year: Int, month: Int) {
        val timeStamp = DateUtil.getTime(year, month, 1)
        // Cache entries are per user and per month: uid U and month start T give the key
        // U_T_scheduleData, which covertScheduleData writes when saveData is true.
        val dataKey = UserDao.getUid() + "_" + timeStamp + "_scheduleData"
        val localDataString = CacheManager.getString(dataKey)
        val startDate = DateUtil.getFirstDayOfMonth(timeStamp)
        val endDate = DateUtil.getEndDayOfMonth(timeStamp)
        // Current month's first day in seconds, so differMonth counts whole months between the
        // requested month and now.
        val today = DateUtil.getFirstDayOfMonth(System.currentTimeMillis() / 1000)
        val differMonth = DateUtil.getDifferMonth(timeStamp, today)
        val systemScheduleList = mutableListOf<ScheduleModel>()
        val holidayScheduleList = mutableListOf<ScheduleModel>()
        // The second lambda receives the failure (it logs its message) and still publishes the
        // month with whatever calendar and holiday items were collected, so observers get a result
        // even when the request fails.
        launchGo({
            // Calendar and holiday lookups have their own try. An exception here, such as a
            // NumberFormatException from a non-numeric RRULE COUNT, skips the remaining addAll
            // calls but lets the month still load.
            try {
                systemScheduleList.addAll(queryAccountEvent(timeStamp))
                holidayScheduleList.addAll(createHolidayScheduleModel(year, month))
            } catch (e: Exception) {
                LogUtils.e(TAG, "system or holiday error = ${e.message}")
            }

            // The server is skipped when a cached string exists, and also when
            // DateUtil.getDifferMonth reports more than 4 months between the requested month and
            // the current one.
            if (!TextUtils.isEmpty(localDataString) || differMonth > 4) {
                //有本地缓存或相差超过4个月时，使用本地缓存
                val gsonBuilder = Gson()
                var localDataList = gsonBuilder.fromJson<List<ScheduleModel>>(
                    localDataString, object : TypeToken<List<ScheduleModel>>() {}.type
                )
                // The cache holds flat ScheduleModel items, which ScheduleManager regroups into
                // per-day models before merging.
                val campData = ScheduleManager.covertModelToMonthModel(localDataList.toMutableList())
                covertScheduleData(year, month, systemScheduleList, holidayScheduleList, campData,dataKey,false)
            } else {
                // Fetched days are used only when isSuccess is true; otherwise an empty month goes
                // on, and saveData is still true in both cases.
                val result = RetrofitManager.getInstance().apiSchedule.getMonthScheduleList(startDate, endDate)
                val monthScheduleList = mutableListOf<ScheduleMonthModel>()
                if (result.isSuccess){
                    monthScheduleList.addAll(result.data)
                }
                //使用服务器的数据，直接对界面进行赋值
                covertScheduleData(year, month, systemScheduleList, holidayScheduleList, monthScheduleList, dataKey,true)

            }
        }, {
            LogUtils.e(TAG, "requestScheduleMonthData error = ${it.message}")
            val monthScheduleList = mutableListOf<ScheduleMonthModel>()
            covertScheduleData(year, month, systemScheduleList, holidayScheduleList, monthScheduleList, dataKey,false)
        }, {}, false)
    }

    /**
     * Combines the fetched days with calendar and holiday items and publishes both LiveData
     * values. resultData is mutated in place, and the same list is then set as
     * scheduleMonthListLiveData's value.
     */
    internal fun covertScheduleData(
        year: Int,
        month: Int,
        systemScheduleList: MutableList<ScheduleModel>,
        holidayScheduleList: MutableList<ScheduleModel>,
        resultData: MutableList<ScheduleMonthModel>,
        dataKey: String,
        saveData : Boolean
    ) {
        // Runs before any merge, while resultData holds only the fetched days. Calendar items,
        // holidays and split-day copies are therefore not written to the cache.
        if (saveData){
            CacheManager.saveData(dataKey, ScheduleManager.covertMonthModelToModel(resultData))
        }
        // mergeScheduleList keeps only items whose start falls in year/month. The calendar list
        // covers three months, so events of the neighbouring months are dropped here.
        mergeScheduleList(month, year, systemScheduleList, resultData)
        mergeScheduleList(month, year, holidayScheduleList, resultData)
        // Splits every item now in resultData, whether fetched, calendar or holiday, into per-day
        // entries, and adds the later days back into resultData.
        resolveScheduleList(month, year, resultData)
        // Calendar items that start before this month are dropped by the first merge, so their
        // days inside this month are split off and merged here.
        val earlierResolveList = mutableListOf<ScheduleModel>()
        // getMonth is 0-based, hence the + 1. For month 3 the right side is year*12 + 3, and an
        // item starting in month 2 of the same year gives year*12 + 2, so it is split. Its
        // first-day entry keeps a start in the earlier month and is dropped again by the merge;
        // only its days inside this month are added.
        systemScheduleList.filter { DateUtil.getYear(it.startTime) * 12 + DateUtil.getMonth(it.startTime) + 1 < year * 12 + month }
            .forEach { resolveScheduleData(earlierResolveList, it) }
        mergeScheduleList(month, year, earlierResolveList, resultData)

        val insertHolidayCalendarList = mutableListOf<CalendarStretchData>()
        val existHolidayList = mutableListOf<String>()
        // Each day's x is its day of month, combined with year and month into the LocalDate key
        // used for grouping below.
        resultData.forEach { monthModel ->
            val date = LocalDate(year, month, monthModel.x)
            // A day whose lists are both empty keeps true, so it is left out of existHolidayList.
            var isAllHoliday = true
            monthModel.fullDaySchedule.forEach { model ->
                if (model.isHoliday != true) {
                    isAllHoliday = false
                }
                insertHolidayCalendarList.add(
                    CalendarStretchData(
                        date, model.title,
                        getScheduleBackgroundColor(model.source, model.isHoliday ?: false),
                        getScheduleTextColor(model.source, model.isHoliday ?: false)
                    )
                )
            }
            // Timed items are always coloured as non-holiday, but their isHoliday flag still
            // decides whether the day counts as all-holiday.
            monthModel.reminderSchedule.forEach { model ->
                if (model.isHoliday != true) {
                    isAllHoliday = false
                }
                insertHolidayCalendarList.add(
                    CalendarStretchData(
                        date, model.title,
                        getScheduleBackgroundColor(model.source, false),
                        getScheduleTextColor(model.source, false)
                    )
                )
            }
            // Only days holding at least one item whose isHoliday is false or null are listed.
            if (!isAllHoliday) {
                existHolidayList.add(date.toString())
            }
        }
        // groupBy keeps insertion order, so within a date the all-day items come before the timed
        // ones.
        scheduleDayLiveData.postValue(Pair(insertHolidayCalendarList.groupBy { it.date.toString() }, existHolidayList))
        scheduleMonthListLiveData.value = resultData
    }

    internal fun createHolidayScheduleModel(year: Int, month: Int): MutableList<ScheduleModel> {
        return mutableListOf<ScheduleModel>()
    }

    /**
     * Returns the _ID of the first row the calendar provider returns, as a Long. It returns -1
     * when the query yields no cursor or no rows. use closes the cursor on every path, including
     * both early returns.
     */
    fun checkCalendarAccount(): Long {
        val calendarCursor = BaseApplication.getContext().contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            null, null, null, null
        )
        calendarCursor.use { calendarCursor ->
            if (calendarCursor == null) {
                return -1
            }
            if (calendarCursor.count > 0) {
                calendarCursor.moveToFirst()
                return calendarCursor.getInt(calendarCursor.getColumnIndex(CalendarContract.Calendars._ID)).toLong()
            } else {
                return -1
            }
        }
    }

    /**
     * Reads events of the first calendar account and expands their repeats, covering a window from
     * the first day of the previous month to the end of the next month. It returns an empty list
     * without READ_CALENDAR permission or without any calendar.
     */
    fun queryAccountEvent(thisMonthTimeStamp: Long): MutableList<ScheduleModel> {
        val eventList = mutableListOf<ScheduleModel>()
        val startMonthTimeStamp = DateUtil.getFirstDayOfMonth(DateUtil.getFirstDayOfMonth(thisMonthTimeStamp) - 3600) // 上个月的第一天
        val endMonthTimeStamp = DateUtil.getEndDayOfMonth(DateUtil.getEndDayOfMonth(thisMonthTimeStamp) + 3600) // 下个月的最后一天
        //日历事件查询必须有权限
        if (!PermissionsManager.checkPermission(Manifest.permission.READ_CALENDAR)) {
            return eventList
        }
        //帐户不存在则返回
        val calendarId = checkCalendarAccount()
        if (calendarId < 0) {
            return eventList
        }

        val event_projection = arrayOf(
            CalendarContract.Events.CALENDAR_ID,//日历id
            CalendarContract.Events.TITLE,//事件标题
            CalendarContract.Events.DESCRIPTION,//事件描述
            CalendarContract.Events.EVENT_LOCATION,//事件地点
            CalendarContract.Events.DISPLAY_COLOR,//事件颜色（*）
            CalendarContract.Events.STATUS,//事件状态
            CalendarContract.Events.DTSTART,//事件开始时间
            CalendarContract.Events.DTEND,//事件结束时间
            CalendarContract.Events.DURATION,//活动持续时间，
            CalendarContract.Events.EVENT_TIMEZONE,//事件时区
            CalendarContract.Events.EVENT_END_TIMEZONE,//事件结束的时区
            CalendarContract.Events.ALL_DAY,//是否是全天事件，0  1 （*）
            CalendarContract.Events.ACCESS_LEVEL,//事件访问级别（*）
            CalendarContract.Events.AVAILABILITY,    //忙(0)或有空(1)
            CalendarContract.Events.HAS_ALARM,// 是否设置了提醒
            CalendarContract.Events.RRULE,//重复规律
            CalendarContract.Events.RDATE,
            CalendarContract.Events.HAS_ATTENDEE_DATA,
            CalendarContract.Events.LAST_DATE,//事件最后时间
            CalendarContract.Events.ORGANIZER,        //event创建者
            CalendarContract.Events.IS_ORGANIZER,     //当前用户是否为组织者
            CalendarContract.Events._ID            //事件ID
        )
        val eventProjection = CalendarContract.Events.CONTENT_URI
        // There is no upper bound on DTSTART. Later events are cut by dealSystemSchedule's window
        // checks and by mergeScheduleList's month filter.
        val whereProjection = "(${CalendarContract.Events.CALENDAR_ID} = ?) AND (${CalendarContract.Events.DTSTART} >= ?) "
        val wherePeArgs = arrayOf<String?>("$calendarId", startMonthTimeStamp.toString())
        val eventCursor = BaseApplication.getContext().contentResolver.query(
            eventProjection,
            event_projection,
            whereProjection,
            wherePeArgs,
            null
        )
        eventCursor.use { _ ->
        if (eventCursor != null && eventCursor.moveToFirst()) {
            do {
                val eventID = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events._ID))
                val title = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE))
                val description = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION))
                // The provider stores DTSTART and DTEND in milliseconds; both are turned into
                // seconds to match the rest of this class.
                val startTimeStamp = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTSTART)) / 1000
                var endTimeStamp = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTEND)) / 1000
                val allDay = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events.ALL_DAY))
                val rule = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.RRULE))
                val rd = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.RDATE))
                val duration = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DURATION))
                LogUtils.i(TAG, "title = $title ; rule = $rule ; $rd ; $duration")
                //提醒时间
                val reminderList = mutableListOf<Long>()
                // Repeating events may have no DTEND, and then getLong gives 0. The end is then
                // the start plus ScheduleUtil.parseDuration(duration), or the end of the start day
                // when there is no DURATION.
                if(endTimeStamp == 0L){
                    if(!TextUtils.isEmpty(duration)){
                        endTimeStamp = startTimeStamp+ScheduleUtil.parseDuration(duration)
                    }else {
                        endTimeStamp = DateUtil.getDayEndTime(startTimeStamp)
                    }
                }
                val selection = "(${CalendarContract.Reminders.EVENT_ID} = ?)"
                val selectionArgs = arrayOf(eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID)).toString())
                val projection = arrayOf(
                    CalendarContract.Reminders._ID, // 0
                    CalendarContract.Reminders.EVENT_ID, // 1
                    CalendarContract.Reminders.MINUTES, // 2
                    CalendarContract.Reminders.METHOD //3
                )
                // One Reminders query is made per event row, filtered by the event's _ID.
                BaseApplication.getContext().contentResolver.query(
                    CalendarContract.Reminders.CONTENT_URI, projection, selection, selectionArgs, null
                ).use {
                    if (it != null && it.moveToFirst()) {
                        do {
                            val minutes = it.getInt(it.getColumnIndex(CalendarContract.Reminders.MINUTES))
                            // Each reminder is stored as an absolute time in seconds: a start of
                            // 36000 with MINUTES 15 gives 35100. Reminders with 0 or negative
                            // minutes are not kept.
                            if (minutes > 0) {
                                reminderList.add(startTimeStamp - minutes * 60)
                            }
                        } while (it.moveToNext())
                        it.close()
                    }
                }

                // The base occurrence. source 2 marks phone-calendar items, which the colour
                // helpers and resolveScheduleData's all-day rule rely on.
                ScheduleModel().apply {
                    systemScheduleId = "$eventID"
                    this.title = title
                    remark = description
                    this.startTime = startTimeStamp
                    this.endTime = endTimeStamp
                    source = 2
                    this.allDay = allDay
                    // dayNo is the start date as an int in yyyyMMdd form, formatted from
                    // milliseconds.
                    dayNo = DateUtil.toString(startTimeStamp * 1000, "yyyyMMdd").toInt()
                    // An event without positive reminders gets null rather than an empty list, and
                    // generated repeats copy that null through ?.map.
                    this.reminderList = if (reminderList.isEmpty()) null else reminderList
                    this.rule = rule
                }.apply {
                    // dealSystemSchedule appends this base item itself, then any repeats, so every
                    // event is added to eventList exactly once plus its repeats.
                    dealSystemSchedule(rule, this, endMonthTimeStamp, eventList)
                }
            } while (eventCursor.moveToNext())
            eventCursor.close()
        }
        }
        return eventList
    }

    /**
     * Places each item into the ScheduleMonthModel for its day of month, creating one when none
     * exists. Items outside year/month are ignored. allDay == 1 goes to fullDaySchedule and
     * anything else to reminderSchedule.
     */
    private fun mergeScheduleList(
        month: Int,
        year: Int,
        mergeList: MutableList<ScheduleModel>,
        resultData: MutableList<ScheduleMonthModel>
    ) {
        mergeList.forEach {
            // Split copies carry their own day in startInventedTime while keeping the original
            // startTime, so the invented time decides the day when it is set.
            val time = it.startInventedTime ?: it.startTime
            val day = DateUtil.getDay(time)
            val currentMonth = DateUtil.getMonth(time) + 1
            val currentYear = DateUtil.getYear(time)
            if (currentMonth == month && currentYear == year) {
                var monthModel: ScheduleMonthModel? = null
                // The labelled run lets return@outterForEach stop the scan at the first model with
                // a matching x; a plain return would leave mergeScheduleList itself.
                run outterForEach@{
                    resultData.forEach { data ->
                        if (data.x == day) {
                            monthModel = data
                            return@outterForEach
                        }
                    }
                }
                if (monthModel != null) {
                    if (it.allDay == 1) {
                        monthModel!!.fullDaySchedule.add(it)
                    } else {
                        monthModel!!.reminderSchedule.add(it)
                    }
                } else {
                    // New days are appended at the end, so resultData is ordered by the first item
                    // seen for each day, not by day number.
                    val dataModel = ScheduleMonthModel()
                    dataModel.x = day
                    if (it.allDay == 1) {
                        dataModel.fullDaySchedule.add(it)
                    } else {
                        dataModel.reminderSchedule.add(it)
                    }
                    resultData.add(dataModel)
                }
            }
        }
    }

    /**
     * Copies are gathered in a separate list and merged only after the loop. mergeScheduleList
     * adds to the same fullDaySchedule and reminderSchedule lists being iterated here, and doing
     * it inside the loop would change them during iteration.
     */
    private fun resolveScheduleList(month: Int, year: Int, resultData: MutableList<ScheduleMonthModel>) {
        val resolveList = mutableListOf<ScheduleModel>()
        resultData.forEach {
            it.fullDaySchedule.forEach { scheduleModel ->
                resolveScheduleData(resolveList, scheduleModel)
            }
            it.reminderSchedule.forEach { scheduleModel ->
                resolveScheduleData(resolveList, scheduleModel)
            }
        }
        mergeScheduleList(month, year, resolveList, resultData)
    }

    /**
     * 解析跨天的日程，为所经过的其余每一天各生成一条日程
     */
    private fun resolveScheduleData(resolveList: MutableList<ScheduleModel>, scheduleModel: ScheduleModel) {
        val sourceStartTime = scheduleModel.startTime
        val sourceEndTime = scheduleModel.endTime
        // A calendar all-day item's end is exclusive, so its last day is the one before that end.
        val lastDayTime = if (scheduleModel.source == 2 && scheduleModel.allDay == 1 && sourceEndTime > sourceStartTime) DateUtil.getDayStartTime(sourceStartTime) + (sourceEndTime - sourceStartTime) - 1 else sourceEndTime
        // Single-day items still get invented times equal to their real ones, so mergeScheduleList
        // places them by their start.
        if (DateUtil.getDay(scheduleModel.startTime) == DateUtil.getDay(lastDayTime)) {
            scheduleModel.startInventedTime = sourceStartTime
            scheduleModel.endInventedTime = sourceEndTime
            return
        }
        var betweenDay = DateUtil.getTimeDifferenceDays(
            DateUtil.getDayStartTime(scheduleModel.startTime),
            DateUtil.getDayStartTime(lastDayTime)
        )
        // An end earlier than the start gives a negative count; the item is then left unsplit and
        // has no invented times.
        if (betweenDay < 0) {
            return
        }
        // Example: start day D at 22:00 and end on D+2 at 08:00 gives betweenDay 2. The original
        // becomes D 22:00 to the end of D, copy 1 covers all of D+1, and copy 2 runs from the
        // start of D+2 to 08:00.
        for (index in 0..betweenDay) {
            if (index == 0) {
                scheduleModel.startInventedTime = sourceStartTime
                scheduleModel.endInventedTime = DateUtil.getDayEndTime(scheduleModel.startTime)
            } else {
                // Copies keep the original startTime and endTime, and only the invented times mark
                // their own day. The earlier-months pass in covertScheduleData compares against
                // startTime, so copies are never picked up as earlier items there.
                val model = ScheduleModel().apply {
                    id = scheduleModel.id
                    systemScheduleId = scheduleModel.systemScheduleId
                    title = scheduleModel.title
                    remark = scheduleModel.remark
                    startTime = sourceStartTime
                    endTime = sourceEndTime
                }
                // Days are added through DateUtil.addDay in milliseconds, then converted back to
                // seconds.
                model.startInventedTime = DateUtil.addDay(DateUtil.getDayStartTime(sourceStartTime) * 1000, index) / 1000
                if (index == betweenDay) {
                    model.endInventedTime = sourceEndTime
                } else {
                    model.endInventedTime = DateUtil.addDay(DateUtil.getDayEndTime(sourceStartTime) * 1000, index) / 1000
                }
                model.source = scheduleModel.source
                model.allDay = scheduleModel.allDay
                model.dayNo = scheduleModel.dayNo
                model.reminderList = scheduleModel.reminderList
                model.rule = scheduleModel.rule
                model.isHoliday = scheduleModel.isHoliday
                resolveList.add(model)
            }
        }
    }


    /**
     * 处理日历中的重复规律（RRULE），按 DAILY、WEEKLY、MONTHLY 生成重复的日程
     * INTERVAL 为间隔，COUNT 为重复次数，UNTIL 为截止时间
     */
    private fun dealSystemSchedule(
        rule: String?,
        model: ScheduleModel,
        endMonthTimeStamp: Long,
        systemScheduleModelList: MutableList<ScheduleModel>
    ) {
        // The base event is always kept, even when its rule cannot be parsed or has an unsupported
        // frequency.
        systemScheduleModelList.add(model)
        if (TextUtils.isEmpty(rule)) {
            return
        }
        val ruleMap = HashMap<String, String>()
        //识别出各部分
        val rulePartArray = rule!!.split(";")
        for (rulePartItem in rulePartArray) {
            val partArray = rulePartItem.split("=".toRegex()).toTypedArray()
            if (partArray.size >= 2) {
                ruleMap[partArray[0]] = partArray[1]
            }
        }
        if (!ruleMap.containsKey("FREQ") || ruleMap["FREQ"]?.isEmpty() == true) {
            return
        }
        //获取重复规律
        val freqString = ruleMap["FREQ"] ?: ""
        //获取结束时间
        var countValue = ruleMap["COUNT"]?.toInt() ?: 0
        val untileValue = ruleMap["UNTIL"] ?: ""
        var intervalValue = ruleMap["INTERVAL"]?.toInt() ?: 1//间隔时间，如每两天

        val matchStartTime = model.startTime
        val matchEndTime = model.endTime
        val matchReminderList = model.reminderList


        //每天
        if (freqString.contains("DAILY")) {
            if (!TextUtils.isEmpty(untileValue)) {
                val endDate = DateUtil.String2Data(untileValue, "yyyyMMdd'T'HHmmss")
                val tempEndTimestamp = if (endDate != null) endDate.getTime() / 1000 else endMonthTimeStamp
                // UNTIL overrides COUNT with the number of intervals from the start day to UNTIL;
                // an unparseable UNTIL uses the window end instead.
                countValue = ((tempEndTimestamp - DateUtil.getDayStartTime(model.startTime)) / 86400 / intervalValue).toInt()
            } else if (countValue <= 0) {
                // Without COUNT or UNTIL, the count is the number of days up to the window end;
                // the loop below also stops at the first repeat ending past the window.
                countValue = ((endMonthTimeStamp - DateUtil.getDayStartTime(model.startTime)) / 86400).toInt()
            } else {
                // COUNT includes the base occurrence.
                countValue -= 1
            }

            var tempFirstTimestamp: Long
            var tempEndTimestamp: Long
            // Repeat i shifts start, end and every reminder by i * INTERVAL days. With COUNT=3 the
            // count becomes 2, giving two repeats plus the base.
            for (i in 1..countValue) {
                tempFirstTimestamp = matchStartTime + (i * intervalValue * 86400)
                tempEndTimestamp = matchEndTime + (i * intervalValue * 86400)

                val tempReminderList = matchReminderList?.map {
                    it + (i * intervalValue * 86400)
                }?.toMutableList()
                // Repeats only move later, so the first one ending past the window ends the loop.
                if (tempEndTimestamp > endMonthTimeStamp) {
                    break
                }
                val mode = ScheduleModel()
                mode.allDay = model.allDay
                mode.systemScheduleId = model.systemScheduleId
                mode.title = model.title
                mode.remark = model.remark
                mode.startTime = tempFirstTimestamp
                mode.endTime = tempEndTimestamp
                mode.source = model.source
                mode.dayNo = DateUtil.toString(tempFirstTimestamp * 1000, "yyyyMMdd").toInt()
                mode.reminderList = tempReminderList
                mode.rule = rule
                systemScheduleModelList.add(mode)
            }
        }
        //每周
        else if (freqString.contains("WEEKLY")) {
            // WEEKLY without BYDAY produces only the base occurrence.
            val byDayValue = ruleMap["BYDAY"]
            val byDayList = byDayValue?.split(",")?: mutableListOf<String>()
            if (byDayList.isNotEmpty()) {
                var tempDayValue: Int
                // firstDayOfWeek is used only to count weeks. The occurrence times are offsets
                // from the getFirstDayOfWeekFromDay values of the base start and end.
                val firstDayOfWeek = DateUtil.getFirstDayOfWeek(model.startTime)
                val startTimeStamp = DateUtil.getFirstDayOfWeekFromDay(model.startTime)
                val endTimeStamp = DateUtil.getFirstDayOfWeekFromDay(model.endTime)
                // COUNT includes the base occurrence; UNTIL bounds the start of each repeat.
                val ruleCount = countValue
                // Starts at 1 because the base occurrence already counts toward COUNT.
                var occurrenceCount = 1
                var untilTimestamp = endMonthTimeStamp
                var tempFirstTimestamp: Long
                var tempEndTimestamp: Long
                if (!TextUtils.isEmpty(untileValue)) {
                    val endDate = DateUtil.String2Data(untileValue, "yyyyMMdd'T'HHmmss")
                    val tempEndTimestamp = if (endDate != null) endDate.getTime() / 1000 else endMonthTimeStamp
                    // Weeks from the week base to UNTIL, rounded up: 10 days gives 1 full week
                    // plus a remainder, so 2.
                    countValue = ((tempEndTimestamp - firstDayOfWeek) / 604800 + if ((tempEndTimestamp - firstDayOfWeek) % 604800 > 0) 1 else 0).toInt()
                    untilTimestamp = tempEndTimestamp
                } else if (countValue <= 0) {
                    countValue = ((endMonthTimeStamp - firstDayOfWeek) / 604800 + if ((endMonthTimeStamp - firstDayOfWeek) % 604800 > 0) 1 else 0).toInt()
                }

                if (countValue >= 0) {
                    // The range 0..countValue is inclusive, and week 0 is checked too, so BYDAY
                    // days later in the base week are generated.
                    for (i in 0..countValue) {
                        for (element in byDayList) {
                            // Day offsets from the week base: MO 1 through SA 6, and any other
                            // code, including SU, 0.
                            tempDayValue = when (element) {
                                "MO" -> 1
                                "TU" -> 2
                                "WE" -> 3
                                "TH" -> 4
                                "FR" -> 5
                                "SA" -> 6
                                else -> 0
                            }
                            // Example: INTERVAL 2, week i = 1, WE: (14 + 3) * 86400, so 17 days
                            // after the week base. The end time is placed the same way from the
                            // base end's week.
                            tempFirstTimestamp = (i * 7 * intervalValue + tempDayValue) * 86400 + startTimeStamp
                            tempEndTimestamp = (i * 7 * intervalValue + tempDayValue) * 86400 + endTimeStamp

                            val tempReminderList = matchReminderList?.map {
                                it + (tempFirstTimestamp - matchStartTime)
                            }?.toMutableList()
                            // Skips occurrences at or before the base one, which already exists,
                            // any ending past the window or starting after UNTIL, and any beyond COUNT.
                            if (tempEndTimestamp <= matchEndTime || tempEndTimestamp > endMonthTimeStamp || tempFirstTimestamp <= matchStartTime || tempFirstTimestamp > untilTimestamp || (ruleCount > 0 && occurrenceCount >= ruleCount)) {
                                continue
                            }
                            // Example: COUNT=3, BYDAY=MO,WE, base on a Monday. Week 0's Monday
                            // equals the base and is skipped. Wednesday makes 2, the next Monday
                            // makes 3, and every later candidate is skipped.
                            occurrenceCount++
                            val mode = ScheduleModel()
                            mode.allDay = model.allDay
                            mode.systemScheduleId = model.systemScheduleId
                            mode.title = model.title
                            mode.remark = model.remark
                            mode.startTime = tempFirstTimestamp
                            mode.endTime = tempEndTimestamp
                            mode.source = model.source
                            mode.dayNo = DateUtil.toString(tempFirstTimestamp * 1000, "yyyyMMdd").toInt()
                            mode.reminderList = tempReminderList
                            mode.rule = rule
                            systemScheduleModelList.add(mode)
                        }
                    }
                }
            }
        }
        //每月
        else if (freqString.contains("MONTHLY")) {
            var byMonthDayValue: String?
            var byMonthDayList: List<String>

            var byDayValue: String?
            var byDayList: List<String>
            var byDayCount: Int

            var tempWeekStringValue: String?

            var tempDayValue: Int
            var tempFirstTimestamp: Long
            var tempEndTimestamp: Long

            // BYMONTHDAY and BYDAY may be lists, such as 1,15 or 1MO,3FR. COUNT and UNTIL are not
            // consulted for monthly rules.
            byMonthDayValue = ruleMap["BYMONTHDAY"]
            byMonthDayList = byMonthDayValue?.split(",")?: mutableListOf<String>()
            byDayValue = ruleMap["BYDAY"]
            byDayList = byDayValue?.split(",")?: mutableListOf<String>()
            //暂不支持INTERVAL大于1的按月重复，如FREQ=MONTHLY;INTERVAL=2
            if (intervalValue > 1) {
                return
            }
            // A monthly rule with neither part produces only the base occurrence.
            if (byMonthDayList.isNotEmpty() || byDayList.isNotEmpty()) {
                val firstDayOfMonth = DateUtil.getFirstDayOfMonthFromDay(model.startTime)
                val firstDayOfMonthFromEnd = DateUtil.getFirstDayOfMonthFromDay(model.endTime)

                // Only offsets 0 and 1 are passed to getFirstDayOfNextMonthFromDay, so at most two
                // months of repeats are generated from the base month.
                for (count in 0..1) {
                    if (!byMonthDayList.isNullOrEmpty()) {
                        for (element in byMonthDayList) {
                            // BYMONTHDAY=15 places the start 14 days after that month's first day,
                            // and the end 14 days after the first day of the end's month.
                            tempFirstTimestamp = DateUtil.getFirstDayOfNextMonthFromDay(firstDayOfMonth, count) + (element.toInt() - 1) * 86400
                            tempEndTimestamp = DateUtil.getFirstDayOfNextMonthFromDay(firstDayOfMonthFromEnd, count) + (element.toInt() - 1) * 86400

                            val tempReminderList = matchReminderList?.map {
                                it + (tempFirstTimestamp - matchStartTime)
                            }?.toMutableList()
                            if (tempEndTimestamp <= matchEndTime || tempEndTimestamp > endMonthTimeStamp || tempFirstTimestamp <= matchStartTime) {
                                continue
                            }
                            val mode = ScheduleModel()
                            mode.allDay = model.allDay
                            mode.systemScheduleId = model.systemScheduleId
                            mode.title = model.title
                            mode.remark = model.remark
                            mode.startTime = tempFirstTimestamp
                            mode.endTime = tempEndTimestamp
                            mode.source = model.source
                            mode.dayNo = DateUtil.toString(tempFirstTimestamp * 1000, "yyyyMMdd").toInt()
                            mode.reminderList = tempReminderList
                            mode.rule = rule
                            systemScheduleModelList.add(mode)
                        }
                    } else if (byDayList.isNotEmpty()) {
                        for (element in byDayList) {
                            //每月的第几个星期几
                            if (element.contains("MO")) {
                                byDayCount = 2
                                tempWeekStringValue = element.replace("MO", "")
                                tempDayValue = if (TextUtils.isEmpty(tempWeekStringValue)) 0
                                else tempWeekStringValue.toInt()
                            } else if (element.contains("TU")) {
                                byDayCount = 3
                                tempWeekStringValue = element.replace("TU", "")
                                tempDayValue = if (TextUtils.isEmpty(tempWeekStringValue)) 0
                                else tempWeekStringValue.toInt()
                            } else if (element.contains("WE")) {
                                byDayCount = 4
                                tempWeekStringValue = element.replace("WE", "")
                                tempDayValue = if (TextUtils.isEmpty(tempWeekStringValue)) 0
                                else tempWeekStringValue.toInt()
                            } else if (element.contains("TH")) {
                                byDayCount = 5
                                tempWeekStringValue = element.replace("TH", "")
                                tempDayValue = if (TextUtils.isEmpty(tempWeekStringValue)) 0
                                else tempWeekStringValue.toInt()
                            } else if (element.contains("FR")) {
                                byDayCount = 6
                                tempWeekStringValue = element.replace("FR", "")
                                tempDayValue = if (TextUtils.isEmpty(tempWeekStringValue)) 0
                                else tempWeekStringValue.toInt()
                            } else if (element.contains("SA")) {
                                byDayCount = 7
                                tempWeekStringValue = element.replace("SA", "")
                                tempDayValue = if (TextUtils.isEmpty(tempWeekStringValue)) 0
                                else tempWeekStringValue.toInt()
                            } else if (element.contains("SU")) {
                                byDayCount = 1
                                tempWeekStringValue = element.replace("SU", "")
                                tempDayValue = if (TextUtils.isEmpty(tempWeekStringValue)) 0
                                else tempWeekStringValue.toInt()
                            } else {
                                byDayCount = 0
                                tempDayValue = 0
                            }

                            // The week argument is the BYDAY number when the month's first day has
                            // a weekday index above the target's, and one less otherwise.
                            val baseWeekValue = DateUtil.getWeekOfDayIndex(DateUtil.getFirstDayOfNextMonthFromDay(firstDayOfMonth, count))
                            tempFirstTimestamp = DateUtil.setWeekNumberAndWeek(
                                DateUtil.getFirstDayOfNextMonthFromDay(firstDayOfMonth, count),
                                byDayCount,
                                if (baseWeekValue > byDayCount) tempDayValue else tempDayValue - 1
                            )
                            tempEndTimestamp = DateUtil.setWeekNumberAndWeek(
                                DateUtil.getFirstDayOfNextMonthFromDay(firstDayOfMonthFromEnd, count),
                                byDayCount,
                                if (baseWeekValue > byDayCount) tempDayValue else tempDayValue - 1
                            )

                            val tempReminderList = matchReminderList?.map {
                                it + (tempFirstTimestamp - matchStartTime)
                            }?.toMutableList()
                            // The same bounds as for BYMONTHDAY: the repeat must start and end
                            // after the base and end inside the window.
                            if (tempEndTimestamp <= matchEndTime || tempEndTimestamp > endMonthTimeStamp || tempFirstTimestamp <= matchStartTime) {
                                continue
                            }
                            val mode = ScheduleModel()
                            mode.allDay = model.allDay
                            mode.systemScheduleId = model.systemScheduleId
                            mode.title = model.title
                            mode.remark = model.remark
                            mode.startTime = tempFirstTimestamp
                            mode.endTime = tempEndTimestamp
                            mode.source = model.source
                            mode.dayNo = DateUtil.toString(tempFirstTimestamp * 1000, "yyyyMMdd").toInt()
                            mode.reminderList = tempReminderList
                            mode.rule = rule
                            systemScheduleModelList.add(mode)
                        }
                    }
                }

            }
        }
    }

    /**
     * The holiday flag takes precedence over source; source 2 (phone-calendar items) gets its own
     * colour, and every other source shares the third.
     */
    private fun getScheduleBackgroundColor(source: Int, isHoliday: Boolean): Int {
        return if (isHoliday) {
            ContextCompat.getColor(BaseApplication.getContext(), R.color.color_C2EFC2)
        } else if (source == 2) {
            ContextCompat.getColor(BaseApplication.getContext(), R.color.color_DEF1FF)
        } else {
            ContextCompat.getColor(BaseApplication.getContext(), R.color.color_FFECD2)
        }
    }

    /**
     * The same choice as the background, with a matching text colour for each of the three cases.
     */
    private fun getScheduleTextColor(source: Int, isHoliday: Boolean): Int {
        return if (isHoliday) {
            ContextCompat.getColor(BaseApplication.getContext(), R.color.color_56C256)
        } else if (source == 2) {
            ContextCompat.getColor(BaseApplication.getContext(), R.color.color_329DFD)
        } else {
            ContextCompat.getColor(BaseApplication.getContext(), R.color.color_ff7300)
        }
    }

}
