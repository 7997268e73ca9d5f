/*
 * Holds a flight order as plain serializable data. The outer object carries order-level values:
 * two identifier strings, validity and expiry flags, a phone number, creation time as both text
 * and a long, a raw record string and a list of parsed flight records. Each FlightRecordBean pairs
 * one DepartureTripBean with a list of VendorsBean, and each VendorsBean wraps one
 * DepartureVendorBean plus an integer ticket price. No method computes, validates or converts
 * anything, and every accessor reads or writes one field. Any agreement between related fields is
 * left to the code that fills the object.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

/**
 * Every class in this tree implements Serializable and has its own fixed serialVersionUID, so Java
 * serialization can write the whole nested graph. Changing one of those UIDs makes earlier
 * serialized objects of that class fail to deserialize with InvalidClassException. Field names
 * follow the keys of the sample record in the comment below, including underscored keys such as
 * departure_trip and cabin_info. Accessor names follow the field names as spelled.
 */
public class MiFlightOrderEntity implements Serializable {


    /**
     * valid : true
     * createTime : 2017-11-22 11:05:12
     * createTimeStamp : 1511320632000
     * expireIn : 24
     * record : {"departure_trip":
     * {
     * "arf":0,
     * "bairdrome":"ZUB",
     * "carrier":"",
     * "code":"200",
     * "com":"CORRECT",
     * "correct":"right",
     * "etime":"10:50",
     * "social_arrive_time":"",
     * "meal":true,
     * "depAirport":"虹桥机场",
     * "eairdrome":"T2",
     * "btime":"09:30",
     * "flightType":"3-2-0",
     * "distance":0,
     * "zhiji":true,
     * "stop":true,
     * "date":"2017-11-23",
     * "codeShare":false,
     * "arrAirport":"浦东机场",
     * "costTime":80,
     * "arrTerminal":"",
     * "toCityName":"上海",
     * "msg":"OK!",
     * "fromCityName":"北京",
     * "stopAirportName":"大连",
     * "stopAirportCode":"DLC",
     * "stopsNum":1,
     * "stopAirportFullName":"大连周水子国际机场",
     * "flightTypeFullName":"波音737(中)",
     * "arrCode":"PVG",
     * "depTerminal":"",
     * "stopCityName":"",
     * "status":"设计值,计划飞行：10:50出场",
     * "stopCityCode":"",
     * "tof":60,"depCode":"PEK"
     * },
     * "vendors":[{"departure_vendor":{"prtag":"F0000,C0000,T0/1,A1/2,B0/2","domain":"Carrier","policyId":"PBD3YQ/b2c","price":1000,"barePrice":1000,"bprtag":"","groupId":0,"businessExt":"","basePrice":740,"luggage":"20千克","policyType":"ota","shareShowAct":true,"afee":350,"discount":1.5,"fuzzy":false,"cabinCount":"A","cabinType":"F","cabin_info":"头等舱","cabin":"A","ry_price":1000,"wrapperId":"","ptype":"3C","it":"p2adult,carryon,baggage,pnr,mobile","vppr":"1000"},"ticketPrice":1000}]}
     */

    private static final long serialVersionUID = -8677275213339731717L;
    /**
     * _ID and id are separate fields with separate accessors, get_ID/set_ID and getId/setId.
     * Nothing copies one into the other, so a caller that sets only one reads null from the other.
     */
    private String _ID;
    private String id;
    private boolean valid;
    /**
     * expired is its own flag and is not derived from valid, createTimeStamp or expireIn. The
     * class never sets it, so it stays false until setExpired is called; valid likewise reads
     * false by default.
     */
    private boolean expired;
    private String phoneNumber;
    private String createTime;
    /**
     * createTime (text) and createTimeStamp (long) are set independently and the class never
     * converts between them, so updating one leaves the other as it was. expireIn is a plain int
     * that defaults to 0, and no arithmetic with the timestamp happens here.
     */
    private long createTimeStamp;
    private int expireIn;
    /**
     * record keeps a String while records keeps structured beans, and the two are not linked.
     * setRecord does not refill records, and setRecords does not rewrite record. A caller that
     * wants both must set each one, and either may be null while the other is filled.
     */
    private String record;
    /**
     * The list reference is stored and returned as given, with no copy and no null check. A caller
     * that changes the list obtained from getRecords changes this order's contents. An order never
     * given a list returns null, not an empty list.
     */
    private List<FlightRecordBean> records;

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String get_ID() {
        return _ID;
    }

    public void set_ID(String _ID) {
        this._ID = _ID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public int getExpireIn() {
        return expireIn;
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public List<FlightRecordBean> getRecords() {
        return records;
    }

    /**
     * Serializing the order also serializes this list, so the list object passed in must itself be
     * Serializable. A list class that is not makes ObjectOutputStream.writeObject throw
     * NotSerializableException.
     */
    public void setRecords(List<FlightRecordBean> records) {
        this.records = records;
    }

    /**
     * One flight option: the trip details in departure_trip and the offers for that trip in
     * vendors. Both start null, and neither accessor supplies a default. Code that calls
     * getDeparture_trip().getDate() or iterates getVendors() must first handle an unset field.
     */
    public static class FlightRecordBean implements Serializable {
        /**
         * departure_trip : {"arf":0,"bairdrome":"ZUB","carrier":"","code":"200","com":"CORRECT","correct":"right","etime":"10:50","social_arrive_time":"","meal":true,"depAirport":"虹桥机场","eairdrome":"T2","btime":"09:30","flightType":"3-2-0","distance":0,"zhiji":true,"stop":true,"date":"2017-11-23","codeShare":false,"arrAirport":"浦东机场","costTime":80,"arrTerminal":"","toCityName":"上海","msg":"OK!","fromCityName":"北京","stopAirportName":"大连","stopAirportCode":"DLC","stopsNum":1,"stopAirportFullName":"大连周水子国际机场","flightTypeFullName":"波音737(中)","status":"设计值,计划飞行：10:50出场","stopCityCode":"","tof":60,"stopCityName":"","arrCode":"PVG","depTerminal":"","depCode":"PEK"}
         * vendors : [{"departure_vendor":{"prtag":"F0000,C0000,T0/1,A1/2,B0/2","domain":"Carrier","policyId":"PBD3YQ/b2c","price":1000,"barePrice":1000,"bprtag":"","groupId":0,"businessExt":"","basePrice":740,"luggage":"20千克","policyType":"ota","shareShowAct":true,"afee":350,"discount":1.5,"fuzzy":false,"cabinCount":"A","cabinType":"F","cabin_info":"头等舱","cabin":"A","ry_price":1000,"wrapperId":"","ptype":"3C","it":"p2adult,carryon,baggage,pnr,mobile"},"ticketPrice":1000}]
         */

        private static final long serialVersionUID = -4282892623278122786L;
        private DepartureTripBean departure_trip;
        /**
         * vendors is a List, so one trip can carry several offers; the sample has a single entry
         * with ticketPrice 1000. Like records in the outer class, the list is held and returned by
         * reference.
         */
        private List<VendorsBean> vendors;

        public DepartureTripBean getDeparture_trip() {
            return departure_trip;
        }

        public void setDeparture_trip(DepartureTripBean departure_trip) {
            this.departure_trip = departure_trip;
        }

        public List<VendorsBean> getVendors() {
            return vendors;
        }

        public void setVendors(List<VendorsBean> vendors) {
            this.vendors = vendors;
        }

        /**
         * Flat holder for one trip's details. Times, dates, airports, codes and terminals are kept
         * as strings exactly as supplied, so a value like "09:30" is never parsed or checked.
         * Nothing here turns an empty string into null or the reverse.
         */
        public static class DepartureTripBean implements Serializable {
            /**
             * arf : 0
             * bairdrome : ZUB
             * carrier :
             * code : 200
             * com : CORRECT
             * correct : right
             * etime : 10:50
             * social_arrive_time :
             * meal : true
             * depAirport : 虹桥机场
             * eairdrome : T2
             * btime : 09:30
             * flightType : 3-2-0
             * distance : 0
             * zhiji : true
             * stop : true
             * date : 2017-11-23
             * codeShare : false
             * arrAirport : 浦东机场
             * costTime : 80
             * arrTerminal :
             * toCityName : 上海
             * msg : OK!
             * fromCityName : 北京
             * stopAirportName : 大连
             * stopAirportCode : DLC
             * stopsNum : 1
             * stopAirportFullName : 大连周水子国际机场
             * flightTypeFullName : 波音737(中)
             * status : 设计值,计划飞行：10:50出场
             * stopCityCode :
             * tof : 60
             * stopCityName :
             * arrCode : PVG
             * depTerminal :
             * depCode : PEK
             */

            private static final long serialVersionUID = -2096692520164296364L;
            /**
             * The int fields arf, distance, costTime, stopsNum and tof default to 0. A 0 read back
             * therefore cannot tell an explicit zero from a field that was never set, and the
             * sample itself has arf 0 and distance 0.
             */
            private int arf;
            private String bairdrome;
            private String carrier;
            private String code;
            private String com;
            private String correct;
            private String etime;
            /**
             * The boolean fields meal, zhiji, stop and codeShare default to false, with the same
             * ambiguity: false may mean unset. Their getters use the is prefix, as in isMeal and
             * isZhiji.
             */
            private boolean meal;
            private String depAirport;
            private String eairdrome;
            /**
             * btime, etime and costTime are stored independently. In the sample, btime 09:30 and
             * etime 10:50 are 80 minutes apart and costTime is 80. Nothing here derives costTime
             * from the two times or checks that they agree, so a caller that edits one must update
             * the others.
             */
            private String btime;
            private String flightType;
            private int distance;
            private boolean zhiji;
            /**
             * stop is a boolean and stopsNum an int, with no link between them. The sample has
             * stop true with stopsNum 1, yet setting stopsNum to 0 leaves stop true unless setStop
             * is also called. The stop airport and stop city fields are likewise separate strings.
             */
            private boolean stop;
            private String date;
            private boolean codeShare;
            private String arrAirport;
            private int costTime;
            private String arrTerminal;
            private String toCityName;
            private String msg;
            private String fromCityName;
            private String stopAirportName;
            private String stopAirportCode;
            private int stopsNum;
            private String stopAirportFullName;
            private String flightTypeFullName;
            private String status;
            private String stopCityCode;
            private int tof;
            private String stopCityName;
            private String arrCode;
            private String depTerminal;
            private String depCode;

            public String getFromCityName() {
                return fromCityName;
            }

            public void setFromCityName(String fromCityName) {
                this.fromCityName = fromCityName;
            }

            public String getToCityName() {
                return toCityName;
            }

            public void setToCityName(String toCityName) {
                this.toCityName = toCityName;
            }

            public int getCostTime() {
                return costTime;
            }

            public void setCostTime(int costTime) {
                this.costTime = costTime;
            }

            public String getFlightTypeFullName() {
                return flightTypeFullName;
            }

            public void setFlightTypeFullName(String flightTypeFullName) {
                this.flightTypeFullName = flightTypeFullName;
            }

            /**
             * date is a String, so comparing two trips with compareTo orders them character by
             * character. That matches calendar order only while every value uses the same
             * zero-padded year-month-day layout seen in the sample.
             */
            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getCom() {
                return com;
            }

            public void setCom(String com) {
                this.com = com;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCorrect() {
                return correct;
            }

            public void setCorrect(String correct) {
                this.correct = correct;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public String getArrCode() {
                return arrCode;
            }

            public void setArrCode(String arrCode) {
                this.arrCode = arrCode;
            }

            public int getTof() {
                return tof;
            }

            public void setTof(int tof) {
                this.tof = tof;
            }

            public String getDepCode() {
                return depCode;
            }

            public void setDepCode(String depCode) {
                this.depCode = depCode;
            }

            public boolean isZhiji() {
                return zhiji;
            }

            public void setZhiji(boolean zhiji) {
                this.zhiji = zhiji;
            }

            public String getStopAirportCode() {
                return stopAirportCode;
            }

            public void setStopAirportCode(String stopAirportCode) {
                this.stopAirportCode = stopAirportCode;
            }

            public int getArf() {
                return arf;
            }

            public void setArf(int arf) {
                this.arf = arf;
            }

            public String getStopCityCode() {
                return stopCityCode;
            }

            public void setStopCityCode(String stopCityCode) {
                this.stopCityCode = stopCityCode;
            }

            public int getStopsNum() {
                return stopsNum;
            }

            public void setStopsNum(int stopsNum) {
                this.stopsNum = stopsNum;
            }

            public boolean isCodeShare() {
                return codeShare;
            }

            public void setCodeShare(boolean codeShare) {
                this.codeShare = codeShare;
            }

            public String getDepTerminal() {
                return depTerminal;
            }

            public void setDepTerminal(String depTerminal) {
                this.depTerminal = depTerminal;
            }

            public String getArrAirport() {
                return arrAirport;
            }

            public void setArrAirport(String arrAirport) {
                this.arrAirport = arrAirport;
            }

            public String getBairdrome() {
                return bairdrome;
            }

            public void setBairdrome(String bairdrome) {
                this.bairdrome = bairdrome;
            }

            public String getStopAirportFullName() {
                return stopAirportFullName;
            }

            public void setStopAirportFullName(String stopAirportFullName) {
                this.stopAirportFullName = stopAirportFullName;
            }

            public String getFlightType() {
                return flightType;
            }

            public void setFlightType(String flightType) {
                this.flightType = flightType;
            }

            public String getEairdrome() {
                return eairdrome;
            }

            public void setEairdrome(String eairdrome) {
                this.eairdrome = eairdrome;
            }

            public String getDepAirport() {
                return depAirport;
            }

            public void setDepAirport(String depAirport) {
                this.depAirport = depAirport;
            }

            public String getStopCityName() {
                return stopCityName;
            }

            public void setStopCityName(String stopCityName) {
                this.stopCityName = stopCityName;
            }

            public boolean isMeal() {
                return meal;
            }

            public void setMeal(boolean meal) {
                this.meal = meal;
            }

            public String getCarrier() {
                return carrier;
            }

            public void setCarrier(String carrier) {
                this.carrier = carrier;
            }

            public String getBtime() {
                return btime;
            }

            public void setBtime(String btime) {
                this.btime = btime;
            }

            public boolean isStop() {
                return stop;
            }

            public void setStop(boolean stop) {
                this.stop = stop;
            }

            public String getEtime() {
                return etime;
            }

            public void setEtime(String etime) {
                this.etime = etime;
            }

            public String getArrTerminal() {
                return arrTerminal;
            }

            public void setArrTerminal(String arrTerminal) {
                this.arrTerminal = arrTerminal;
            }

            public String getStopAirportName() {
                return stopAirportName;
            }

            public void setStopAirportName(String stopAirportName) {
                this.stopAirportName = stopAirportName;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * One offer for a trip: departure_vendor holds the offer details and ticketPrice holds a
         * price as a primitive int. An unset departure_vendor reads null, while an unset
         * ticketPrice reads 0.
         */
        public static class VendorsBean implements Serializable {
            /**
             * departure_vendor : {"prtag":"F0000,C0000,T0/1,A1/2,B0/2","domain":"Carrier","policyId":"PBD3YQ/b2c","price":1000,"barePrice":1000,"bprtag":"","groupId":0,"businessExt":"","basePrice":740,"luggage":"20千克","policyType":"ota","shareShowAct":true,"afee":350,"discount":1.5,"fuzzy":false,"cabinCount":"A","cabinType":"F","cabin_info":"头等舱","cabin":"A","ry_price":1000,"wrapperId":"","ptype":"3C","it":"p2adult,carryon,baggage,pnr,mobile"}
             * ticketPrice : 1000
             */

            private static final long serialVersionUID = -4578940318356480756L;
            private DepartureVendorBean departure_vendor;
            /**
             * ticketPrice is an int, while every price-like field in DepartureVendorBean is a
             * String. Comparing ticketPrice 1000 with price "1000" needs a parse, for example
             * Integer.parseInt(getPrice()). Parsing a null price that way throws
             * NumberFormatException.
             */
            private int ticketPrice;

            public int getTicketPrice() {
                return ticketPrice;
            }

            public void setTicketPrice(int ticketPrice) {
                this.ticketPrice = ticketPrice;
            }

            public DepartureVendorBean getDeparture_vendor() {
                return departure_vendor;
            }

            public void setDeparture_vendor(DepartureVendorBean departure_vendor) {
                this.departure_vendor = departure_vendor;
            }

            /**
             * Offer details kept mostly as text: price, barePrice, basePrice, afee, discount,
             * ry_price and vppr are all Strings, although the sample shows numbers such as 1000,
             * 740, 350 and 1.5. Only groupId is an int, and only shareShowAct and fuzzy are
             * booleans.
             */
            public static class DepartureVendorBean implements Serializable {
                /**
                 * prtag : F0000,C0000,T0/1,A1/2,B0/2
                 * domain : Carrier
                 * policyId : PBD3YQ/b2c
                 * price : 1000
                 * barePrice : 1000
                 * bprtag :
                 * groupId : 0
                 * businessExt :
                 * basePrice : 740
                 * luggage : 20千克
                 * policyType : ota
                 * shareShowAct : true
                 * afee : 350
                 * discount : 1.5
                 * fuzzy : false
                 * cabinCount : A
                 * cabinType : F
                 * cabin_info : 头等舱
                 * cabin : A
                 * ry_price : 1000
                 * wrapperId :
                 * ptype : 3C
                 * it : p2adult,carryon,baggage,pnr,mobile
                 * vppr : 1000
                 */

                private static final long serialVersionUID = -5332312255137404305L;
                private String prtag;
                private String domain;
                private String policyId;
                /**
                 * Because price is text, ordering offers with getPrice().compareTo(...) is
                 * lexical. "1000".compareTo("740") is negative because '1' comes before '7', so
                 * 1000 would sort before 740. Numeric ordering needs parsing first.
                 */
                private String price;
                private String barePrice;
                private String bprtag;
                /**
                 * groupId defaults to 0, which is also its sample value, so a 0 does not show
                 * whether it was set.
                 */
                private int groupId;
                private String businessExt;
                private String basePrice;
                private String luggage;
                private String policyType;
                /**
                 * shareShowAct and fuzzy read false when never set.
                 */
                private boolean shareShowAct;
                private String afee;
                /**
                 * discount appears as 1.5 in the sample, a fraction, so Integer.parseInt("1.5")
                 * throws NumberFormatException. This field needs a decimal parser such as
                 * Double.parseDouble or new BigDecimal.
                 */
                private String discount;
                private boolean fuzzy;
                private String cabinCount;
                private String cabinType;
                private String cabin_info;
                private String cabin;
                private String ry_price;
                private String wrapperId;
                private String ptype;
                private String it;
                private String vppr;

                public String getWrapperId() {
                    return wrapperId;
                }

                public void setWrapperId(String wrapperId) {
                    this.wrapperId = wrapperId;
                }

                /**
                 * Accessor names keep the underscores of ry_price and cabin_info, so callers use
                 * getRy_price and getCabin_info.
                 */
                public String getRy_price() {
                    return ry_price;
                }

                public void setRy_price(String ry_price) {
                    this.ry_price = ry_price;
                }

                public String getBusinessExt() {
                    return businessExt;
                }

                public void setBusinessExt(String businessExt) {
                    this.businessExt = businessExt;
                }

                public int getGroupId() {
                    return groupId;
                }

                public void setGroupId(int groupId) {
                    this.groupId = groupId;
                }

                public String getPrtag() {
                    return prtag;
                }

                public void setPrtag(String prtag) {
                    this.prtag = prtag;
                }

                public String getAfee() {
                    return afee;
                }

                public void setAfee(String afee) {
                    this.afee = afee;
                }

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public String getCabinCount() {
                    return cabinCount;
                }

                public void setCabinCount(String cabinCount) {
                    this.cabinCount = cabinCount;
                }

                public String getCabin() {
                    return cabin;
                }

                public void setCabin(String cabin) {
                    this.cabin = cabin;
                }

                public String getPtype() {
                    return ptype;
                }

                public void setPtype(String ptype) {
                    this.ptype = ptype;
                }

                public String getIt() {
                    return it;
                }

                public void setIt(String it) {
                    this.it = it;
                }

                public String getVppr() {
                    return vppr;
                }

                public void setVppr(String vppr) {
                    this.vppr = vppr;
                }

                public String getBprtag() {
                    return bprtag;
                }

                public void setBprtag(String bprtag) {
                    this.bprtag = bprtag;
                }

                public String getCabinType() {
                    return cabinType;
                }

                public void setCabinType(String cabinType) {
                    this.cabinType = cabinType;
                }

                public String getCabin_info() {
                    return cabin_info;
                }

                public void setCabin_info(String cabin_info) {
                    this.cabin_info = cabin_info;
                }

                public String getPolicyId() {
                    return policyId;
                }

                public void setPolicyId(String policyId) {
                    this.policyId = policyId;
                }

                public String getLuggage() {
                    return luggage;
                }

                public void setLuggage(String luggage) {
                    this.luggage = luggage;
                }

                public String getBarePrice() {
                    return barePrice;
                }

                public void setBarePrice(String barePrice) {
                    this.barePrice = barePrice;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getDomain() {
                    return domain;
                }

                public void setDomain(String domain) {
                    this.domain = domain;
                }

                public String getPolicyType() {
                    return policyType;
                }

                public void setPolicyType(String policyType) {
                    this.policyType = policyType;
                }

                public boolean isShareShowAct() {
                    return shareShowAct;
                }

                public void setShareShowAct(boolean shareShowAct) {
                    this.shareShowAct = shareShowAct;
                }

                public boolean isFuzzy() {
                    return fuzzy;
                }

                public void setFuzzy(boolean fuzzy) {
                    this.fuzzy = fuzzy;
                }

                /**
                 * basePrice is stored apart from price and barePrice, and no method relates them.
                 * In the sample it is "740" while price and barePrice are both "1000".
                 */
                public String getBasePrice() {
                    return basePrice;
                }

                public void setBasePrice(String basePrice) {
                    this.basePrice = basePrice;
                }
            }
        }
    }
}
