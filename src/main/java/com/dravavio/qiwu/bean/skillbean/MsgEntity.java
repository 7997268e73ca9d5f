/*
 * Holds one dialog message and its skill payload, built from JSON through Gson; the
 * @SerializedName keys and the field names give the JSON names. distributionType is meant to run
 * once the nested Data is filled in. It stamps the receipt time, copies search_result_type into
 * msgType, and reshapes Data in place for that type. That work includes copying cities into train
 * tickets, keeping only one of navigation or direction, and moving contacts or movie query results
 * into wrapper objects. For call and recharge results it checks Android runtime permissions, and
 * on denial it records an error code and message instead of transforming. initData supplies an
 * empty Data when none arrived, and the expiry helpers measure from the timestamp that
 * distributionType sets.
 */
package com.dravavio.qiwu.bean.skillbean;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.dravavio.comm.Global;
import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.bean.ControlBean;
import com.dravavio.qiwu.bean.skillbean.driving.DrivingEntity;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The BaseEntity superclass provides the timestamp, retcode and msg accessors used here.
 * Everything else about a message lives either in these flat fields or in the nested Data payload,
 * which is mutated in place rather than replaced.
 */
public class MsgEntity extends BaseEntity {
    /**
     * Java serialization checks this value, so changing it makes instances serialized under the
     * old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -2023492957709170317L;
    private String extraId;
    private String userId;
    private int bot_ver;
    private String service;
    private String ask;
    private String sn;
    private int state;
    private int attitude;
    private String data_key;
    private boolean omit;
    private int expire;
    private boolean speech;
    private String _ID;
    /**
     * Stays null until deserialization or initData fills it. distributionType returns right after
     * resetting msgType when it is null, so none of the per-type reshaping runs.
     */
    private Data data;
    /**
     * Starts at 0 and is overwritten by distributionType with Data.searchResultType. The rest of
     * distributionType switches on this copied value, not on the Data field.
     */
    private int msgType = 0;
    private int showTime = 0;
    /**
     * Defaults to 1. distributionType changes it to 4 only when Data.close_mic is true, and never
     * sets it back to 1, so a later call with close_mic false keeps 4.
     */
    private int playType = 1;
    /**
     * Separate from Data.index; the two are never synchronized by this class.
     */
    private int index;


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public MsgEntity() {
    }


    /**
     * 接收到消息时，根据返回数据判断展现样式
     */
    public void distributionType() {
        // The timestamp is stamped before the null check, so a message with no payload still gets
        // its receipt time. isExpireAndTimestamp measures its 30-minute window from this time.
        setTimestamp(System.currentTimeMillis());
        // msgType is reset first so that a message without data ends as type 0 rather than keeping
        // a type from an earlier call.
        setMsgType(0);
        if (getData() == null) {
            return;
        }
        // From here on msgType equals the payload's search_result_type. For example, a payload
        // with search_result_type 10002 makes the switch below take the 10002 branch.
        setMsgType(getData().getSearchResultType());
        switch (getMsgType()) {
            case 3:
                // Result type 3 copies the route-level start city, end city and supplyType onto
                // every ticket. Unlike transformTrainData, it leaves the list in place and builds
                // no TrainTicketInfoEntity.
                for (TrainTicketEntity ticket : getData().getTrainTickets()) {
                    ticket.setStart_city(getData().getStart_city());
                    ticket.setEnd_city(getData().getEnd_city());
                    ticket.setSupplyType(getData().getSupplyType());
                }
                break;
            // Only direction is kept: navigation is cleared before direction's tripType is derived
            // from its direction_type. For example, a direction_type of 2 gives tripType 0.
            case 10002:
                getData().setNavigation(null);
                changeTripType(getData().getDirection());
                break;
            // This is the mirror of 10002: direction is cleared and navigation keeps its tripType,
            // set from its own direction_type.
            case 10003:
                getData().setDirection(null);
                changeTripType(getData().getNavigation());
                break;
            case 80100:
            case 80114:
                if (getData().getMusicData() != null && getData().getMusicData().size() > 0) {
                    MusicEntity musicData = getData().getMusicData().get(0);
                    switch (musicData.getSource()) {
                        case HIMALAYA:
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 100001:
                // With an explicit target number only CALL_PHONE is required. On denial, retcode
                // 103335 and the failure message are set, and the payload is left untransformed,
                // so contacts and call stay as received.
                if (!TextUtils.isEmpty(getData().getCall().getTargetCondition().getPhoneNum())) {
                    if (ActivityCompat.checkSelfPermission(Global.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        setRetcode(103335);
                        setMsg("电话拨打失败，缺少相关权限");
                    } else {
                        getData().transformCallData();
                    }
                } else {
                    // Without a target number the contact lookup also needs contacts and call-log
                    // access. All three permissions must be granted; any single denial gives the
                    // same 103335 outcome.
                    if (ActivityCompat.checkSelfPermission(Global.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(Global.getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(Global.getContext(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                        setRetcode(103335);
                        setMsg("电话拨打失败，缺少相关权限");
                    } else {
                        getData().transformCallData();
                    }
                }
                break;
            // Types 100002 to 100004 always require all three permissions, whatever number the
            // payload carries. Only when all are granted are contacts moved into contactInfo.
            case 100002:
            case 100003:
            case 100004:
                if ((ActivityCompat.checkSelfPermission(Global.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ||
                     ActivityCompat.checkSelfPermission(Global.getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                     ActivityCompat.checkSelfPermission(Global.getContext(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED)) {
                    setRetcode(103335);
                    setMsg("电话拨打失败，缺少相关权限");
                } else {
                    getData().transformCallData();
                }
                break;
            // When the recharge payload already has a number, neither a permission check nor a
            // transform happens. A denial here uses 103336, which is distinct from the 103335 used
            // by the call branches, so callers can tell the two failures apart.
            case 110001:
            case 110999:
                // 未带号码时需要读取联系人，缺少权限则报错
                if (TextUtils.isEmpty(getData().getRecharge().getPhoneNum())) {
                    if (ActivityCompat.checkSelfPermission(Global.getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        setRetcode(103336);
                        setMsg("读取联系人失败，缺少相关权限");
                    } else {
                        getData().transformCallData();
                    }
                }
                break;
            // Only 200000 and 200003 reach transformMovieData from here, so only movieInfo or
            // screeningTimes can be built on this path. Type 200004 is handled inside that method
            // but is not routed to it by this switch.
            case 200000:
            case 200003:
                getData().transformMovieData();
                break;
        }
        // This check runs after the switch for every result type, including ones no case matches.
        // data is non-null here because of the early return above. Result type 0 with close_mic
        // true still gives playType 4.
        if (getData().isClose_mic()) {
            setPlayType(4);
        }
    }

    /**
     * 数据为空时创建空数据
     */
    public void initData() {
        // An existing payload is never replaced, so calling this after deserialization keeps the
        // received data. msgType is not touched, and the new Data has every field at its default
        // (searchResultType 0).
        if (getData() != null) {
            return;
        }
        setData(new Data());
        switch (getMsgType()) {
            default:
                break;
        }
    }

    public String getExtraId() {
        return extraId;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getBot_ver() {
        return bot_ver;
    }

    public void setBot_ver(int bot_ver) {
        this.bot_ver = bot_ver;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }


    public String getAsk() {
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public String get_ID() {
        return _ID;
    }

    public void set_ID(String _ID) {
        this._ID = _ID;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAttitude() {
        return attitude;
    }

    public void setAttitude(int attitude) {
        this.attitude = attitude;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getData_key() {
        return data_key;
    }

    public void setData_key(String data_key) {
        this.data_key = data_key;
    }

    public boolean isOmit() {
        return omit;
    }

    public void setOmit(boolean omit) {
        this.omit = omit;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public boolean isSpeech() {
        return speech;
    }

    public void setSpeech(boolean speech) {
        this.speech = speech;
    }

    /**
     * Any non-zero expire counts, negative values included. The timestamp is not considered here;
     * isExpireAndTimestamp adds the time window.
     */
    public boolean isExpire() {
        if (expire == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The result is true only when expire is non-zero and fewer than 1,800,000 ms (30 × 60 × 1000)
     * have passed since the timestamp. For example, with the timestamp at T, a check at T + 29 min
     * returns true and a check at T + 31 min returns false; when expire is 0 the result is always
     * false.
     */
    public boolean isExpireAndTimestamp() {
        if (expire == 0) {
            return false;
        } else {
            return System.currentTimeMillis() - getTimestamp() < 30 * 60 * 1000;
        }
    }

    public static MsgEntity parseCursorToBean(Cursor cursor) {
        return new MsgEntity();
    }

    public static ContentValues getContentValues(MsgEntity chatModel) {
        return new ContentValues();
    }

    /**
     * Holds the union of every skill's payload fields, and normally only those of the current
     * result type are filled. The transform methods move raw lists into wrapper entities and null
     * the raw fields, so after a transform the data is read from the wrapper, not the original
     * field.
     */
    public static class Data implements Serializable {
        /**
         * For Java serialization, each non-null field of a Data instance is serialized as well, so
         * the entity types it references have to be serializable too.
         */
        private static final long serialVersionUID = -5747273710964794363L;

        private String voice_words;
        private int code;
        private String resourceKey;
        private int supplyType;
        private String botStatus;
        private String mainChatKey;
        private String botName;
        private String title;
        private List<GameDialogEntity> dialogList;
        /**
         * The JSON key "data" fills this game field, not a field named data; renaming the Java
         * field keeps this mapping, but changing the annotation changes it.
         */
        @SerializedName("data")
        private GameEntity game;
        private float confidence;
        private boolean task_finished;
        private boolean skill_rejection;
        private DrivingEntity estimation;
        private int index;
        private String listRenewType;
        private FoodBookingEntity foodBookData;

        /**
         * Several fields take JSON keys unlike their names: "list" fills foods, "resultData" fills
         * scenicList, "result" fills hotel and "seatInfo" fills movieSeatInfo.
         */
        @SerializedName("list")
        private List<FoodEntity> foods;
        @SerializedName("resultData")
        private List<ScenicEntity> scenicList;
        @SerializedName("result")
        private HotelEntity hotel;
        private String sendflag;
        private MovieHallEntity movieHall;
        @SerializedName("seatInfo")
        private MovieSeatInfoEntity movieSeatInfo;
        private MovieInfoEntity movieInfo;
        private ScreeningTimesEntity screeningTimes;
        private List<CinemaEntity> cinemas;
        /**
         * The raw ticket list from key "trains". transformTrainData and transformCallData both set
         * it to null, so after either runs only trainTicketInfo (for trains) remains.
         */
        @SerializedName("trains")
        private List<TrainTicketEntity> trainTickets;   //火车票信息
        private FlightTicketInfoEntity flightTicketInfo;//飞机票信息
        /**
         * navigation and direction share a type. distributionType keeps direction for result type
         * 10002 and navigation for 10003, nulling the other.
         */
        private MapDirectionEntity navigation;
        private MapDirectionEntity direction;
        private String stage;
        private String adult_number;
        private String child_number;
        /**
         * Typed as Object, so Gson keeps whatever structure the JSON had (maps and lists).
         * transformFlightData turns it into typed FlightTicketEntity objects, and both train and
         * call transforms clear it.
         */
        private Object tickets;
        private String show_index;
        private String return_trip;
        private String departure_city;
        private String arrival_city;
        private String start_city;
        private String end_city;
        /**
         * Kept as a string but parsed with Integer.valueOf in transformTrainData. That method
         * therefore needs a decimal integer here whenever tickets are present, or it throws
         * NumberFormatException.
         */
        private String current_train_index;
        private String target_title;                   // 曲名
        private String target_singer;                   // 歌手
        private String play_mode;
        private String not_singer;
        private String not_title;
        private List<MusicEntity> musicData;

        private String music_sort;
        private String album;
        private String songrank;
        private String music_source;
        private String volume_value;

        private String number_type; //号码类型
        private String number;
        private String person;
        /**
         * Read from "search_result_type". distributionType copies it into the outer msgType, and
         * transformMovieData switches on it directly.
         */
        @SerializedName("search_result_type")
        private int searchResultType;
        private PhoneRechargeEntity recharge;
        private RechargeInfoEntity rechargeInfo;
        private ContactInfoEntity contactInfo;
        private CallEntity call;
        private String message_for_show;
        private String change_something_type;
        private String music_priority_type;
        private String category_type;
        /**
         * When true, distributionType sets the outer playType to 4, whatever the result type.
         */
        private boolean close_mic;
        private List<MapPoiEntity> searchPoi;


        /**
         * The music card lists below come from separate JSON keys, one per match situation (singer
         * match, title match, both empty, change something), with the multi-program variant held
         * as a single MusicListDataEntity.
         */
        private List<MusicCardEntity> music;
        @SerializedName("music_singer_match")
        private List<MusicCardEntity> musicSingerMatch;
        @SerializedName("music_title_match")
        private List<MusicCardEntity> musicTitleMatch;
        @SerializedName("music_for_both_empty")
        private List<MusicCardEntity> musicForBothEmpty;
        @SerializedName("music_for_change_something")
        private List<MusicCardEntity> musicForChangeSomething;
        @SerializedName("music_for_multi_program")
        private MusicListDataEntity musicForMultiProgram;
        /**
         * The JSON key cmd_set is mapped as-is into a ControlBean.
         */
        private ControlBean cmd_set;

        private HoroscopeEntity horoscope;
        private List<MiFlightOrderEntity> miFlights;
        @SerializedName("estimatePrice")
        private TaxiEntity taxi;
        @SerializedName("info")
        private ExpressEntity express;
        /**
         * A list of lists; each inner list is a separate group of WeatherEntity items.
         */
        private ArrayList<ArrayList<WeatherEntity>> weathers;

        private GuideEntity entity;

        public String getVoice_words() {
            return voice_words;
        }

        public void setVoice_words(String voice_words) {
            this.voice_words = voice_words;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getResourceKey() {
            return resourceKey;
        }

        public void setResourceKey(String resourceKey) {
            this.resourceKey = resourceKey;
        }

        /**
         * This does nothing when tickets is null. Otherwise it builds flightTicketInfo from
         * tickets, return_trip and stage, then clears tickets, so a second call finds nothing to
         * convert and leaves the first result intact.
         */
        public void transformFlightData() {
            if (getTickets() == null) {
                return;
            }
            // Serializing the untyped value and parsing it back with a TypeToken turns Gson's
            // generic maps into FlightTicketEntity instances. The cast to ArrayList relies on
            // GsonUtil returning an ArrayList for a List type.
            String ticketsJson = GsonUtil.toJson(getTickets());
            ArrayList<FlightTicketEntity> flightTickets = (ArrayList<FlightTicketEntity>) GsonUtil.fromJson(ticketsJson,
                    new TypeToken<List<FlightTicketEntity>>() {
                    }.getType());
            FlightTicketInfoEntity flightTicketInfo = new FlightTicketInfoEntity();
            flightTicketInfo.setFlightTickets(flightTickets);
            // Boolean.valueOf(String) is true only for "true" in any letter case. A null or any
            // other text, such as "1" or "yes", gives false.
            flightTicketInfo.setReturn_trip(Boolean.valueOf(getReturn_trip()));
            flightTicketInfo.setStage(getStage());
            setFlightTicketInfo(flightTicketInfo);
            // Raw tickets are dropped once converted, so the payload carries the flight data in
            // only one form.
            setTickets(null);
        }

        /**
         * This returns without changes on a null or empty list. Otherwise it copies the route
         * cities onto each ticket, wraps the list with the parsed index and supplyType in
         * trainTicketInfo, and clears both raw ticket fields.
         */
        public void transformTrainData(){
            if (getTrainTickets()==null || getTrainTickets().size() == 0){
                return ;
            }
            for (TrainTicketEntity trainTicket : getTrainTickets()) {
                trainTicket.setStart_city(getStart_city());
                trainTicket.setEnd_city(getEnd_city());
            }
            TrainTicketInfoEntity trainTicketInfo = new TrainTicketInfoEntity();
            trainTicketInfo.setTrainTickets(getTrainTickets());
            // For example, a current_train_index of "2" gives a train index of 2. A null or
            // non-numeric value throws here, after the cities were already copied but before
            // trainTicketInfo is set.
            trainTicketInfo.setTrainIndex(Integer.valueOf(getCurrent_train_index()));
            // This reads the field directly, not through getSupplyType; the value is the same.
            trainTicketInfo.setSupplyType(supplyType);
            setTrainTicketInfo(trainTicketInfo);
            // The list object is still referenced by trainTicketInfo, so only this raw field is
            // nulled, not the tickets themselves.
            setTrainTickets(null);
            setTickets(null);
        }

        /**
         * This does nothing when there are no contacts, which also leaves call and the ticket
         * fields as they were. Otherwise contacts move into contactInfo, and call, trainTickets
         * and tickets are all cleared.
         */
        void transformCallData() {
            if (getContacts() == null || getContacts().size() == 0) {
                return;
            }
            // The wrapper shares the same list instance as contacts; setContacts(null) below only
            // drops this field's reference to it.
            ContactInfoEntity contactInfo = new ContactInfoEntity();
            contactInfo.setContacts(getContacts());
            setContactInfo(contactInfo);
            // Clearing call means that after a successful transform getCall returns null.
            // distributionType reads getCall only before calling this, so its own checks are
            // unaffected.
            setContacts(null);
            setTrainTickets(null);
            setTickets(null);
            setCall(null);
        }

        /**
         * Requires the multi query result. The searchResultType picks the target: 200000 builds
         * movieInfo, 200003 builds screeningTimes and 200004 builds movieHall. Each branch copies
         * the matching fields and then clears multi; any other type leaves multi untouched.
         */
        void transformMovieData(){
            if (getMulti()==null){
                return;
            }
            switch (getSearchResultType()){
                case 200000:
                    // For a movie list, only the movies, the query token and the size are carried
                    // over from multi.
                    setMovieInfo(new MovieInfoEntity());
                    getMovieInfo().setMovies(getMulti().getMovies());
                    getMovieInfo().setQueryToken(getMulti().getQueryToken());
                    getMovieInfo().setSize(getMulti().getSize());
                    setMulti(null);
                    break;
                case 200003:
                    // For screening times, cinema, movie details, dates, timetable and query token
                    // are copied, and no plans are copied.
                    setScreeningTimes(new ScreeningTimesEntity());
                    getScreeningTimes().setCinemaAddr(getMulti().getCinemaAddr());
                    getScreeningTimes().setCinemaName(getMulti().getCinemaName());
                    getScreeningTimes().setDates(getMulti().getDates());
                    getScreeningTimes().setMovieName(getMulti().getMovieName());
                    getScreeningTimes().setMovieCountrys(getMulti().getMovieCountrys());
                    getScreeningTimes().setMovieLength(getMulti().getMovieLength());
                    getScreeningTimes().setMovieScore(getMulti().getMovieScore());
                    getScreeningTimes().setMovieTags(getMulti().getMovieTags());
                    getScreeningTimes().setQueryToken(getMulti().getQueryToken());
                    getScreeningTimes().setTimeTable(getMulti().getTimeTable());
                    setMulti(null);
                    break;
                case 200004:
                    // For a hall, plans are copied instead of dates and timetable. The wrapper is
                    // built fresh, so any existing movieHall is replaced.
                    setMovieHall(new MovieHallEntity());
                    getMovieHall().setCinemaAddr(getMulti().getCinemaAddr());
                    getMovieHall().setCinemaName(getMulti().getCinemaName());
                    getMovieHall().setMovieCountrys(getMulti().getMovieCountrys());
                    getMovieHall().setMovieLength(getMulti().getMovieLength());
                    getMovieHall().setMovieScore(getMulti().getMovieScore());
                    getMovieHall().setMovieTags(getMulti().getMovieTags());
                    getMovieHall().setQueryToken(getMulti().getQueryToken());
                    getMovieHall().setPlans(getMulti().getPlans());
                    setMulti(null);
                    break;
            }
        }

        public ControlBean getCmd_set() {
            return cmd_set;
        }

        public void setCmd_set(ControlBean cmd_set) {
            this.cmd_set = cmd_set;
        }

        public boolean isTask_finished() {
            return task_finished;
        }

        public void setTask_finished(boolean task_finished) {
            this.task_finished = task_finished;
        }

        public float getConfidence() {
            return confidence;
        }

        public void setConfidence(float confidence) {
            this.confidence = confidence;
        }

        public boolean isSkill_rejection() {
            return skill_rejection;
        }

        public void setSkill_rejection(boolean skill_rejection) {
            this.skill_rejection = skill_rejection;
        }

        public DrivingEntity getEstimation() {
            return estimation;
        }

        public void setEstimation(DrivingEntity estimation) {
            this.estimation = estimation;
        }

        public int getSupplyType() {
            return supplyType;
        }

        public void setSupplyType(int supplyType) {
            this.supplyType = supplyType;
        }

        public String getBotStatus() {
            return botStatus;
        }

        public void setBotStatus(String botStatus) {
            this.botStatus = botStatus;
        }

        public String getMainChatKey() {
            return mainChatKey;
        }

        public void setMainChatKey(String mainChatKey) {
            this.mainChatKey = mainChatKey;
        }

        public String getBotName() {
            return botName;
        }

        public void setBotName(String botName) {
            this.botName = botName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<GameDialogEntity> getDialogList() {
            return dialogList;
        }

        public void setDialogList(List<GameDialogEntity> dialogList) {
            this.dialogList = dialogList;
        }

        public GameEntity getGame() {
            return game;
        }

        public void setGame(GameEntity game) {
            this.game = game;
        }


        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public List<FoodEntity> getFoods() {
            return foods;
        }

        public void setFoods(List<FoodEntity> foods) {
            this.foods = foods;
        }

        public FoodBookingEntity getFoodBookData() {
            return foodBookData;
        }

        public void setFoodBookData(FoodBookingEntity foodBookData) {
            this.foodBookData = foodBookData;
        }

        public List<ScenicEntity> getScenicList() {
            return scenicList;
        }

        public void setScenicList(List<ScenicEntity> scenicList) {
            this.scenicList = scenicList;
        }

        protected String getMusic_source() {
            return music_source;
        }

        protected void setMusic_source(String music_source) {
            this.music_source = music_source;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPerson() {
            return person;
        }

        public void setPerson(String person) {
            this.person = person;
        }

        public String getNumber_type() {
            return number_type;
        }

        public void setNumber_type(String number_type) {
            this.number_type = number_type;
        }

        public MovieHallEntity getMovieHall() {
            return movieHall;
        }

        public void setMovieHall(MovieHallEntity movieHall) {
            this.movieHall = movieHall;
        }

        public MovieSeatInfoEntity getMovieSeatInfo() {
            return movieSeatInfo;
        }

        public void setMovieSeatInfo(MovieSeatInfoEntity movieSeatInfo) {
            this.movieSeatInfo = movieSeatInfo;
        }

        public MovieInfoEntity getMovieInfo() {
            return movieInfo;
        }

        public void setMovieInfo(MovieInfoEntity movieInfo) {
            this.movieInfo = movieInfo;
        }

        public ScreeningTimesEntity getScreeningTimes() {
            return screeningTimes;
        }

        public void setScreeningTimes(ScreeningTimesEntity screeningTimes) {
            this.screeningTimes = screeningTimes;
        }

        public List<CinemaEntity> getCinemas() {
            return cinemas;
        }

        public void setCinemas(List<CinemaEntity> cinemas) {
            this.cinemas = cinemas;
        }

        protected MovieQueryEntity getMulti() {
            return multi;
        }

        protected void setMulti(MovieQueryEntity multi) {
            this.multi = multi;
        }

        /**
         * Gson fills this from JSON key "multi" by field name. It is declared after its accessors,
         * and field order has no effect on the mapping.
         */
        private MovieQueryEntity multi;

        public ContactInfoEntity getContactInfo() {
            return contactInfo;
        }

        public void setContactInfo(ContactInfoEntity contactInfo) {
            this.contactInfo = contactInfo;
        }

        public TrainTicketInfoEntity getTrainTicketInfo() {
            return trainTicketInfo;
        }

        public void setTrainTicketInfo(TrainTicketInfoEntity trainTicketInfo) {
            this.trainTicketInfo = trainTicketInfo;
        }

        //火车票信息
        private TrainTicketInfoEntity trainTicketInfo;

        public List<MusicEntity> getMusicData() {
            return musicData;
        }

        public void setMusicData(List<MusicEntity> musicData) {
            this.musicData = musicData;
        }

        protected String getMusic_sort() {
            return music_sort;
        }

        protected void setMusic_sort(String music_sort) {
            this.music_sort = music_sort;
        }

        public String getAlbum() {
            return album;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public String getSongrank() {
            return songrank;
        }

        public void setSongrank(String songrank) {
            this.songrank = songrank;
        }

        public String getVolume_value() {
            return volume_value;
        }

        public void setVolume_value(String volume_value) {
            this.volume_value = volume_value;
        }

        public int getSearchResultType() {
            return searchResultType;
        }

        public void setSearchResultType(int searchResultType) {
            this.searchResultType = searchResultType;
        }


        protected Object getTickets() {
            return tickets;
        }

        protected void setTickets(Object tickets) {
            this.tickets = tickets;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getAdult_number() {
            return adult_number;
        }

        public void setAdult_number(String adult_number) {
            this.adult_number = adult_number;
        }

        public String getChild_number() {
            return child_number;
        }

        public void setChild_number(String child_number) {
            this.child_number = child_number;
        }

        public String getShow_index() {
            return show_index;
        }

        public void setShow_index(String show_index) {
            this.show_index = show_index;
        }

        public String getReturn_trip() {
            return return_trip;
        }

        public void setReturn_trip(String return_trip) {
            this.return_trip = return_trip;
        }

        public String getDeparture_city() {
            return departure_city;
        }

        public void setDeparture_city(String departure_city) {
            this.departure_city = departure_city;
        }

        public String getArrival_city() {
            return arrival_city;
        }

        public void setArrival_city(String arrival_city) {
            this.arrival_city = arrival_city;
        }

        public String getStart_city() {
            return start_city;
        }

        public void setStart_city(String start_city) {
            this.start_city = start_city;
        }

        public String getEnd_city() {
            return end_city;
        }

        public void setEnd_city(String end_city) {
            this.end_city = end_city;
        }

        public String getCurrent_train_index() {
            return current_train_index;
        }

        public void setCurrent_train_index(String current_train_index) {
            this.current_train_index = current_train_index;
        }

        public String getTarget_title() {
            return target_title;
        }

        public void setTarget_title(String target_title) {
            this.target_title = target_title;
        }

        public String getTarget_singer() {
            return target_singer;
        }

        public void setTarget_singer(String target_singer) {
            this.target_singer = target_singer;
        }

        public String getPlay_mode() {
            return play_mode;
        }

        public void setPlay_mode(String play_mode) {
            this.play_mode = play_mode;
        }

        public String getListRenewType() {
            return listRenewType;
        }

        public void setListRenewType(String listRenewType) {
            this.listRenewType = listRenewType;
        }

        public String getNot_singer() {
            return not_singer;
        }

        public void setNot_singer(String not_singer) {
            this.not_singer = not_singer;
        }

        public String getNot_title() {
            return not_title;
        }

        public void setNot_title(String not_title) {
            this.not_title = not_title;
        }

        public String getMessage_for_show() {
            return message_for_show;
        }

        public void setMessage_for_show(String message_for_show) {
            this.message_for_show = message_for_show;
        }

        public String getChange_something_type() {
            return change_something_type;
        }

        public void setChange_something_type(String change_something_type) {
            this.change_something_type = change_something_type;
        }

        protected String getMusic_priority_type() {
            return music_priority_type;
        }

        protected void setMusic_priority_type(String music_priority_type) {
            this.music_priority_type = music_priority_type;
        }

        public String getCategory_type() {
            return category_type;
        }

        public void setCategory_type(String category_type) {
            this.category_type = category_type;
        }

        public boolean isClose_mic() {
            return close_mic;
        }

        public void setClose_mic(boolean close_mic) {
            this.close_mic = close_mic;
        }

        public String getSendflag() {
            return sendflag;
        }

        public void setSendflag(String sendflag) {
            this.sendflag = sendflag;
        }

        public List<MapPoiEntity> getSearchPoi() {
            return searchPoi;
        }

        public void setSearchPoi(List<MapPoiEntity> searchPoi) {
            this.searchPoi = searchPoi;
        }

        public MapDirectionEntity getNavigation() {
            return navigation;
        }

        public void setNavigation(MapDirectionEntity navigation) {
            this.navigation = navigation;
        }

        public MapDirectionEntity getDirection() {
            return direction;
        }

        public void setDirection(MapDirectionEntity direction) {
            this.direction = direction;
        }

        public FlightTicketInfoEntity getFlightTicketInfo() {
            return flightTicketInfo;
        }

        public void setFlightTicketInfo(FlightTicketInfoEntity flightTicketInfo) {
            this.flightTicketInfo = flightTicketInfo;
        }

        protected List<TrainTicketEntity> getTrainTickets() {
            return trainTickets;
        }

        protected void setTrainTickets(List<TrainTicketEntity> trainTickets) {
            this.trainTickets = trainTickets;
        }

        public ArrayList<ArrayList<WeatherEntity>> getWeathers() {
            return weathers;
        }

        public void setWeathers(ArrayList<ArrayList<WeatherEntity>> weathers) {
            this.weathers = weathers;
        }

        public HotelEntity getHotel() {
            return hotel;
        }

        public void setHotel(HotelEntity hotel) {
            this.hotel = hotel;
        }

        public List<MiFlightOrderEntity> getMiFlights() {
            return miFlights;
        }

        public void setMiFlights(List<MiFlightOrderEntity> miFlights) {
            this.miFlights = miFlights;
        }

        public TaxiEntity getTaxi() {
            return taxi;
        }

        public void setTaxi(TaxiEntity taxi) {
            this.taxi = taxi;
        }

        protected List<MusicCardEntity> getMusic() {
            return music;
        }

        public void setMusic(List<MusicCardEntity> music) {
            this.music = music;
        }

        protected List<MusicCardEntity> getMusicSingerMatch() {
            return musicSingerMatch;
        }

        protected void setMusicSingerMatch(List<MusicCardEntity> musicSingerMatch) {
            this.musicSingerMatch = musicSingerMatch;
        }

        protected List<MusicCardEntity> getMusicTitleMatch() {
            return musicTitleMatch;
        }

        protected void setMusicTitleMatch(List<MusicCardEntity> musicTitleMatch) {
            this.musicTitleMatch = musicTitleMatch;
        }

        public List<MusicCardEntity> getMusicForBothEmpty() {
            return musicForBothEmpty;
        }

        protected void setMusicForBothEmpty(List<MusicCardEntity> musicForBothEmpty) {
            this.musicForBothEmpty = musicForBothEmpty;
        }

        protected List<MusicCardEntity> getMusicForChangeSomething() {
            return musicForChangeSomething;
        }

        protected void setMusicForChangeSomething(List<MusicCardEntity> musicForChangeSomething) {
            this.musicForChangeSomething = musicForChangeSomething;
        }

        protected MusicListDataEntity getMusicForMultiProgram() {
            return musicForMultiProgram;
        }

        protected void setMusicForMultiProgram(MusicListDataEntity musicForMultiProgram) {
            this.musicForMultiProgram = musicForMultiProgram;
        }

        public ExpressEntity getExpress() {
            return express;
        }

        public void setExpress(ExpressEntity express) {
            this.express = express;
        }

        public List<PhoneContactEntity> getContacts() {
            return contacts;
        }

        public void setContacts(List<PhoneContactEntity> contacts) {
            this.contacts = contacts;
        }

        /**
         * Filled from JSON key "contacts". transformCallData moves it into contactInfo and nulls
         * this field.
         */
        private List<PhoneContactEntity> contacts;

        public CallEntity getCall() {
            return call;
        }

        public void setCall(CallEntity call) {
            this.call = call;
        }

        public PhoneRechargeEntity getRecharge() {
            return recharge;
        }

        public void setRecharge(PhoneRechargeEntity recharge) {
            this.recharge = recharge;
        }

        public RechargeInfoEntity getRechargeInfo() {
            return rechargeInfo;
        }

        public void setRechargeInfo(RechargeInfoEntity rechargeInfo) {
            this.rechargeInfo = rechargeInfo;
        }

        public GuideEntity getEntity() {
            return entity;
        }

        public void setEntity(GuideEntity entity) {
            this.entity = entity;
        }

        public HoroscopeEntity getHoroscope() {
            return horoscope;
        }

        public void setHoroscope(HoroscopeEntity horoscope) {
            this.horoscope = horoscope;
        }
    }

    /**
     * Maps direction_type to tripType: 0 → 3, 1 → 1, 2 → 0, 3 → 2. Any other direction_type leaves
     * tripType unchanged. For example, a direction entity with direction_type 3 ends with tripType
     * 2.
     */
    private void changeTripType(MapDirectionEntity entity){
        // The entity passed in is the one distributionType kept, so the tripType is written onto
        // the same object that stays in the payload.
        switch (entity.getDirection_type()){
            case 0:
                entity.setTripType(3);
                break;
            case 1:
                entity.setTripType(1);
                break;
            case 2:
                entity.setTripType(0);
                break;
            case 3:
                entity.setTripType(2);
                break;
            default:
                break;
        }
    }
}
