/*
 * Holds a route, child and adult numbers, a return_trip flag, stage and search_result_type text, a
 * current_recommend_index, and two lists of flight entries, tickets and others. The two entry
 * types carry the same twenty-six properties under different class names and share no supertype,
 * so an OthersBean cannot go into tickets or the reverse, and a property added to one must be
 * added to the other to keep them matching. Every field has a plain getter and setter; nothing
 * validates, computes or links values across fields.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.util.List;

public class FlightBean {


    /**
     * child_number and adult_number are ints that default to 0 and accept any value, negatives
     * included; nothing ties them to the number of entries in tickets or others.
     */
    private int child_number;
    private int adult_number;
    private String departure_city;
    private String arrival_city;
    /**
     * Defaults to false, and a primitive boolean has no unset state, so a bean that never received
     * a value reads the same as one explicitly set to false.
     */
    private boolean return_trip;
    private String search_result_type;
    /**
     * Defaults to 0 and is never checked against either list; used with List.get on tickets, a
     * value of 2 against a two-element list throws IndexOutOfBoundsException, and any value throws
     * NullPointerException while tickets is still null.
     */
    private int current_recommend_index;
    private String stage;
    /**
     * Both lists are null until a setter runs, not empty; the getters hand back the stored list
     * itself, so adding to or clearing the returned list changes this bean.
     */
    private List<TicketsBean> tickets;
    private List<OthersBean> others;


    /**
     * Accessors keep the underscore, so under JavaBeans naming this property is child_number,
     * matching the field; renaming the method changes the derived property name.
     */
    public int getChild_number() {
        return child_number;
    }

    public void setChild_number(int child_number) {
        this.child_number = child_number;
    }

    /**
     * stage and search_result_type are free text; no constants or enum restrict them, so any
     * string or null is accepted.
     */
    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getSearch_result_type() {
        return search_result_type;
    }

    public void setSearch_result_type(String search_result_type) {
        this.search_result_type = search_result_type;
    }


    public String getArrival_city() {
        return arrival_city;
    }

    public void setArrival_city(String arrival_city) {
        this.arrival_city = arrival_city;
    }

    public int getAdult_number() {
        return adult_number;
    }

    public void setAdult_number(int adult_number) {
        this.adult_number = adult_number;
    }

    public String getDeparture_city() {
        return departure_city;
    }

    public void setDeparture_city(String departure_city) {
        this.departure_city = departure_city;
    }

    /**
     * Returns the raw index with no bounds adjustment; callers reading it as a position must
     * compare it with the size of the list themselves.
     */
    public int getCurrent_recommend_index() {
        return current_recommend_index;
    }

    public void setCurrent_recommend_index(int current_recommend_index) {
        this.current_recommend_index = current_recommend_index;
    }

    public boolean isReturn_trip() {
        return return_trip;
    }

    public void setReturn_trip(boolean return_trip) {
        this.return_trip = return_trip;
    }

    public List<TicketsBean> getTickets() {
        return tickets;
    }

    public void setTickets(List<TicketsBean> tickets) {
        this.tickets = tickets;
    }

    public List<OthersBean> getOthers() {
        return others;
    }

    public void setOthers(List<OthersBean> others) {
        this.others = others;
    }

    /**
     * One entry for the others list. Route, date, price, discount and childPrice are single
     * strings, while airports, number, times, durations, carriers, cabins, codes and aircraft are
     * lists, so one entry can carry several values of each.
     */
    public static class OthersBean {

        private String params;
        private String departure_city;
        private String arrival_city;
        private String date;
        private String discount;
        /**
         * price, discount and childPrice are text with no parsing; ordering them with
         * String.compareTo is lexical, so "900" sorts after "1000" because '9' is greater than
         * '1'.
         */
        private String price;
        private boolean meal;
        /**
         * stop and stop_city are set separately; stop can be false while stop_city holds text, or
         * true while it is null.
         */
        private boolean stop;
        private String stop_city;
        /**
         * A plain flag that starts false; no method here sets or reads it apart from its own
         * accessors.
         */
        private boolean hasBeenTranslated;
        private String childPrice;
        /**
         * The list fields are null until set and are not checked for equal sizes, so pairing
         * number.get(i) with departure_time.get(i) or carrier.get(i) needs a size check on each
         * list first.
         */
        private List<String> departure_airport;
        private List<String> arrival_airport;
        private List<String> number;
        private List<String> departure_time;
        private List<String> arrival_time;
        private List<String> duration;
        private List<String> carrier;
        private List<String> cabin;
        private List<String> departure_city_code;
        private List<String> arrival_city_code;
        private List<String> departure_airport_code;
        private List<String> arrival_airport_code;
        private List<String> aircraft;
        private List<String> flightTypeFullName;
        private List<String> carrier_code;

        public String getDate() {
            return date;
        }

        /**
         * date is one string per entry, while departure_time and arrival_time are lists; no
         * parsing happens, so the string's format is whatever was stored.
         */
        public void setDate(String date) {
            this.date = date;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDeparture_city() {
            return departure_city;
        }

        public void setDeparture_city(String departure_city) {
            this.departure_city = departure_city;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getArrival_city() {
            return arrival_city;
        }

        public void setArrival_city(String arrival_city) {
            this.arrival_city = arrival_city;
        }

        public boolean isHasBeenTranslated() {
            return hasBeenTranslated;
        }

        public void setHasBeenTranslated(boolean hasBeenTranslated) {
            this.hasBeenTranslated = hasBeenTranslated;
        }

        public String getStop_city() {
            return stop_city;
        }

        public void setStop_city(String stop_city) {
            this.stop_city = stop_city;
        }

        /**
         * params is kept as one opaque string; no code here splits or reads it.
         */
        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public boolean isMeal() {
            return meal;
        }

        public void setMeal(boolean meal) {
            this.meal = meal;
        }

        public boolean isStop() {
            return stop;
        }

        public void setStop(boolean stop) {
            this.stop = stop;
        }

        public String getChildPrice() {
            return childPrice;
        }

        public void setChildPrice(String childPrice) {
            this.childPrice = childPrice;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through the result are seen by
         * every holder of this entry.
         */
        public List<String> getArrival_city_code() {
            return arrival_city_code;
        }

        public void setArrival_city_code(List<String> arrival_city_code) {
            this.arrival_city_code = arrival_city_code;
        }

        public List<String> getCabin() {
            return cabin;
        }

        public void setCabin(List<String> cabin) {
            this.cabin = cabin;
        }

        public List<String> getArrival_airport_code() {
            return arrival_airport_code;
        }

        public void setArrival_airport_code(List<String> arrival_airport_code) {
            this.arrival_airport_code = arrival_airport_code;
        }

        public List<String> getDuration() {
            return duration;
        }

        public void setDuration(List<String> duration) {
            this.duration = duration;
        }

        public List<String> getNumber() {
            return number;
        }

        public void setNumber(List<String> number) {
            this.number = number;
        }

        public List<String> getDeparture_time() {
            return departure_time;
        }

        public void setDeparture_time(List<String> departure_time) {
            this.departure_time = departure_time;
        }

        public List<String> getDeparture_city_code() {
            return departure_city_code;
        }

        public void setDeparture_city_code(List<String> departure_city_code) {
            this.departure_city_code = departure_city_code;
        }

        public List<String> getArrival_time() {
            return arrival_time;
        }

        public void setArrival_time(List<String> arrival_time) {
            this.arrival_time = arrival_time;
        }

        public List<String> getAircraft() {
            return aircraft;
        }

        public void setAircraft(List<String> aircraft) {
            this.aircraft = aircraft;
        }

        public List<String> getArrival_airport() {
            return arrival_airport;
        }

        public void setArrival_airport(List<String> arrival_airport) {
            this.arrival_airport = arrival_airport;
        }

        public List<String> getDeparture_airport_code() {
            return departure_airport_code;
        }

        public void setDeparture_airport_code(List<String> departure_airport_code) {
            this.departure_airport_code = departure_airport_code;
        }

        public List<String> getFlightTypeFullName() {
            return flightTypeFullName;
        }

        public void setFlightTypeFullName(List<String> flightTypeFullName) {
            this.flightTypeFullName = flightTypeFullName;
        }

        public List<String> getCarrier() {
            return carrier;
        }

        public void setCarrier(List<String> carrier) {
            this.carrier = carrier;
        }

        public List<String> getDeparture_airport() {
            return departure_airport;
        }

        public void setDeparture_airport(List<String> departure_airport) {
            this.departure_airport = departure_airport;
        }

        public List<String> getCarrier_code() {
            return carrier_code;
        }

        public void setCarrier_code(List<String> carrier_code) {
            this.carrier_code = carrier_code;
        }
    }

    /**
     * Same twenty-six properties as OthersBean, declared in a different order; field order does
     * not affect the accessors, but the two classes stay separate types, so converting between
     * them means copying each property.
     */
    public static class TicketsBean {

        private String params;
        private String departure_city;
        private String arrival_city;
        private String date;
        private String discount;
        /**
         * "1200" and "1200.00" are unequal under String.equals even if they denote the same
         * amount, and nothing here normalises price, discount or childPrice.
         */
        private String price;
        private boolean meal;
        /**
         * meal and stop are primitive booleans defaulting to false, so an entry that never
         * received either value reads as false, not as unknown.
         */
        private boolean stop;
        private boolean hasBeenTranslated;
        private String childPrice;
        private String stop_city;
        /**
         * None of these lists are copied on set; the caller's list is stored as given, so later
         * changes the caller makes to that list show up in this entry.
         */
        private List<String> departure_city_code;
        private List<String> arrival_city_code;
        private List<String> departure_airport;
        private List<String> arrival_airport;
        private List<String> number;
        private List<String> flightTypeFullName;
        private List<String> departure_time;
        private List<String> arrival_time;
        private List<String> duration;
        private List<String> carrier;
        private List<String> cabin;
        private List<String> departure_airport_code;
        private List<String> arrival_airport_code;
        private List<String> aircraft;
        /**
         * carrier_code and carrier are separate lists with no link between them;
         * carrier_code.get(i) need not correspond to carrier.get(i) unless whatever fills them
         * keeps the same order.
         */
        private List<String> carrier_code;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDeparture_city() {
            return departure_city;
        }

        public void setDeparture_city(String departure_city) {
            this.departure_city = departure_city;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getArrival_city() {
            return arrival_city;
        }

        public void setArrival_city(String arrival_city) {
            this.arrival_city = arrival_city;
        }

        public boolean isHasBeenTranslated() {
            return hasBeenTranslated;
        }

        public void setHasBeenTranslated(boolean hasBeenTranslated) {
            this.hasBeenTranslated = hasBeenTranslated;
        }

        public String getStop_city() {
            return stop_city;
        }

        public void setStop_city(String stop_city) {
            this.stop_city = stop_city;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public boolean isMeal() {
            return meal;
        }

        public void setMeal(boolean meal) {
            this.meal = meal;
        }

        public boolean isStop() {
            return stop;
        }

        public void setStop(boolean stop) {
            this.stop = stop;
        }

        public String getChildPrice() {
            return childPrice;
        }

        public void setChildPrice(String childPrice) {
            this.childPrice = childPrice;
        }

        public List<String> getArrival_city_code() {
            return arrival_city_code;
        }

        public void setArrival_city_code(List<String> arrival_city_code) {
            this.arrival_city_code = arrival_city_code;
        }

        public List<String> getCabin() {
            return cabin;
        }

        public void setCabin(List<String> cabin) {
            this.cabin = cabin;
        }

        public List<String> getArrival_airport_code() {
            return arrival_airport_code;
        }

        public void setArrival_airport_code(List<String> arrival_airport_code) {
            this.arrival_airport_code = arrival_airport_code;
        }

        public List<String> getDuration() {
            return duration;
        }

        /**
         * duration holds text entries; nothing here converts them to a time unit or checks them
         * against departure_time and arrival_time.
         */
        public void setDuration(List<String> duration) {
            this.duration = duration;
        }

        public List<String> getNumber() {
            return number;
        }

        public void setNumber(List<String> number) {
            this.number = number;
        }

        public List<String> getDeparture_time() {
            return departure_time;
        }

        public void setDeparture_time(List<String> departure_time) {
            this.departure_time = departure_time;
        }

        public List<String> getDeparture_city_code() {
            return departure_city_code;
        }

        public void setDeparture_city_code(List<String> departure_city_code) {
            this.departure_city_code = departure_city_code;
        }

        public List<String> getArrival_time() {
            return arrival_time;
        }

        public void setArrival_time(List<String> arrival_time) {
            this.arrival_time = arrival_time;
        }

        public List<String> getAircraft() {
            return aircraft;
        }

        public void setAircraft(List<String> aircraft) {
            this.aircraft = aircraft;
        }

        public List<String> getArrival_airport() {
            return arrival_airport;
        }

        public void setArrival_airport(List<String> arrival_airport) {
            this.arrival_airport = arrival_airport;
        }

        public List<String> getDeparture_airport_code() {
            return departure_airport_code;
        }

        public void setDeparture_airport_code(List<String> departure_airport_code) {
            this.departure_airport_code = departure_airport_code;
        }

        public List<String> getFlightTypeFullName() {
            return flightTypeFullName;
        }

        public void setFlightTypeFullName(List<String> flightTypeFullName) {
            this.flightTypeFullName = flightTypeFullName;
        }

        public List<String> getCarrier() {
            return carrier;
        }

        public void setCarrier(List<String> carrier) {
            this.carrier = carrier;
        }

        public List<String> getDeparture_airport() {
            return departure_airport;
        }

        public void setDeparture_airport(List<String> departure_airport) {
            this.departure_airport = departure_airport;
        }

        public List<String> getCarrier_code() {
            return carrier_code;
        }

        /**
         * Stores the given list reference; passing null returns the property to its initial state.
         */
        public void setCarrier_code(List<String> carrier_code) {
            this.carrier_code = carrier_code;
        }
    }
}
