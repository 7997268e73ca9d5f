/*
 * Holds the data for a hotel booking order. Top-level fields give stay dates, hotel identity,
 * contact details and descriptive text, while nested types carry the room and rate (OrderRoom),
 * guest names (Customer), dated price entries (OrderItems) and cancellation terms (CancelPolicy).
 * Unlike the flight response it does not extend BaseEntity, so it has no retcode or msg. Apart
 * from room_nums (int) and CancelPolicy.allowed (boolean), every leaf field is a String. Nothing
 * sets defaults or validates, so any reference field may be null and callers must parse and check
 * values themselves.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

/**
 * Nested classes are static, so each can be created and serialized on its own without a booking
 * instance; the booking object graph serializes as a whole only when every nested value does.
 */
public class BookingHotelEntity implements Serializable {
    /**
     * Changing this number makes Java deserialization of previously stored bookings fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2753311817490890779L;
    /**
     * Both stay dates are free text; nothing checks that departure_date comes after arrival_date,
     * and no night count is derived from them.
     */
    private String            arrival_date;
    private String            departure_date;
    private String            hotel_id;
    private String            hotel_city;
    private String            hotel_name;
    private String            hotel_image;
    private String            source;
    /**
     * note is free text stored as given; no length limit applies.
     */
    private String            note;
    /**
     * Contact name and mobile are plain Strings with no format check on the mobile number.
     */
    private String            contact_name;
    private String            contact_mobile;
    /**
     * Primitive int, so an unset value reads as 0, which cannot be told apart from an explicit 0;
     * the setter has no lower-bound check either.
     */
    private int               room_nums;
    private OrderRoom         order_room;
    /**
     * customers and order_items are typed as List; Java serialization of the booking succeeds only
     * if the instances assigned are themselves Serializable, such as ArrayList.
     */
    private List<Customer>    customers;
    private List<OrderItems>  order_items;
    private CancelPolicy      cancel_policy;
    /**
     * Arrival and leave times are Strings with no ordering check, so earliest_arrival_time may be
     * later than latest_arrival_time without any error here.
     */
    private String            latest_arrival_time;
    private String            destination;
    private String            destination_distance;
    private String            stars_level;
    private String            peripheral_information;
    /**
     * room_image, hotel_score, earliest_arrival_time and latest_leave_time are declared after the
     * rest but behave like every other String field; hotel_score is text, so sorting or comparing
     * scores needs parsing.
     */
    private String room_image;
    private String      hotel_score;
    private String earliest_arrival_time;
    private String      latest_leave_time;
    public String getRoom_image() {
        return room_image;
    }

    public void setRoom_image(String room_image) {
        this.room_image = room_image;
    }

    public String getHotel_score() {
        return hotel_score;
    }

    public void setHotel_score(String hotel_score) {
        this.hotel_score = hotel_score;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestination_distance() {
        return destination_distance;
    }

    public void setDestination_distance(String destination_distance) {
        this.destination_distance = destination_distance;
    }

    public String getPeripheral_information() {
        return peripheral_information;
    }

    public void setPeripheral_information(String peripheral_information) {
        this.peripheral_information = peripheral_information;
    }
    public String getStars_level() {
        return stars_level;
    }

    public void setStars_level(String stars_level) {
        this.stars_level = stars_level;
    }
    public String getEarliest_arrival_time() {
        return earliest_arrival_time;
    }

    public void setEarliest_arrival_time(String earliest_arrival_time) {
        this.earliest_arrival_time = earliest_arrival_time;
    }

    public String getLatest_leave_time() {
        return latest_leave_time;
    }

    public void setLatest_leave_time(String latest_leave_time) {
        this.latest_leave_time = latest_leave_time;
    }
    
    public String getHotel_city() {
        return hotel_city;
    }

    public void setHotel_city(String hotel_city) {
        this.hotel_city = hotel_city;
    }

    public String getHotel_image() {
        return hotel_image;
    }

    public void setHotel_image(String hotel_image) {
        this.hotel_image = hotel_image;
    }

    public String getArrival_date() {
        return arrival_date;
    }

    public void setArrival_date(String arrival_date) {
        this.arrival_date = arrival_date;
    }
    public String getDeparture_date() {
        return departure_date;
    }

    public void setDeparture_date(String departure_date) {
        this.departure_date = departure_date;
    }

    public String getLatest_arrival_time() {
        return latest_arrival_time;
    }

    public void setLatest_arrival_time(String latest_arrival_time) {
        this.latest_arrival_time = latest_arrival_time;
    }
    
    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public int getRoom_nums() {
        return room_nums;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    /**
     * Stores any int as given, including zero or negative values.
     */
    public void setRoom_nums(int room_nums) {
        this.room_nums = room_nums;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the nested room object itself; null when no room has been set.
     */
    public OrderRoom getOrder_room() {
        return order_room;
    }

    public void setOrder_room(OrderRoom order_room) {
        this.order_room = order_room;
    }

    /**
     * Returns the stored list, not a copy, so changes through it alter this booking.
     */
    public List<Customer> getCustomers() {
        return customers;
    }

    public void setCustomers(List<Customer> customers) {
        this.customers = customers;
    }

    public List<OrderItems> getOrder_items() {
        return order_items;
    }

    public void setOrder_items(List<OrderItems> order_items) {
        this.order_items = order_items;
    }

    /**
     * Null until set, so callers must check it before reading getAllowed.
     */
    public CancelPolicy getCancel_policy() {
        return cancel_policy;
    }

    public void setCancel_policy(CancelPolicy cancel_policy) {
        this.cancel_policy = cancel_policy;
    }

    /**
     * The only constructor takes the name, so code must call new Customer(value). There is no
     * no-argument constructor; Gson, if used, creates instances without running it, while Java
     * deserialization restores name from the stream.
     */
    public static class Customer implements Serializable {
        private static final long serialVersionUID = -7390917570729035128L;
        private String            name;

        /**
         * Stores the argument under name unchanged; null is accepted.
         */
        public Customer(String username) {
            this.name = username;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Each entry's price and settle_price are Strings, so a total needs parsing: entries priced
     * "300" and "320" give 620 only after each is converted, which this class never does. date is
     * not checked for uniqueness, so two entries may share a day.
     */
    public static class OrderItems implements Serializable {
        private static final long serialVersionUID = 7776943966035083799L;
        private String            date;
        private String            price;
        private String            settle_price;
        private String            meal_type;
        private String            meal_num_code;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSettle_price() {
            return settle_price;
        }

        public void setSettle_price(String settle_price) {
            this.settle_price = settle_price;
        }

        public String getMeal_type() {
            return meal_type;
        }

        public void setMeal_type(String meal_type) {
            this.meal_type = meal_type;
        }

        public String getMeal_num_code() {
            return meal_num_code;
        }

        public void setMeal_num_code(String meal_num_code) {
            this.meal_num_code = meal_num_code;
        }
    }

    /**
     * allowed is a primitive boolean, so when no value is supplied it reads false, the same as an
     * explicit refusal.
     */
    public static class CancelPolicy implements Serializable {
        private static final long serialVersionUID = 6512740357385115353L;
        private boolean           allowed;
        private String            time_limit;
        private String            penalty_type;
        private String            penalty_type_name;
        /**
         * penalty_percent is text with no range check; it is never applied to any price here.
         */
        private String            penalty_percent;

        /**
         * Boolean getter named with get rather than is; JavaBeans introspection accepts both forms
         * for a boolean property.
         */
        public boolean getAllowed() {
            return allowed;
        }

        public void setAllowed(boolean allowed) {
            this.allowed = allowed;
        }

        public String getTime_limit() {
            return time_limit;
        }

        public void setTime_limit(String time_limit) {
            this.time_limit = time_limit;
        }

        public String getPenalty_type() {
            return penalty_type;
        }

        public void setPenalty_type(String penalty_type) {
            this.penalty_type = penalty_type;
        }

        public String getPenalty_type_name() {
            return penalty_type_name;
        }

        public void setPenalty_type_name(String penalty_type_name) {
            this.penalty_type_name = penalty_type_name;
        }

        public String getPenalty_percent() {
            return penalty_percent;
        }

        public void setPenalty_percent(String penalty_percent) {
            this.penalty_percent = penalty_percent;
        }
    }

    /**
     * All room and rate details are Strings, including adults, children and capacity, so comparing
     * occupancy against capacity requires parsing; no such comparison is made here.
     */
    public static class OrderRoom implements Serializable {
        private static final long serialVersionUID = 785303987600601987L;
        private String            room_type_id;
        private String            room_type_name;
        private String            rate_type_id;
        private String            rate_type_name;
        private String            supplier_code;
        private String            broadnet;
        private String            wifi;
        private String            bed_type;
        private String            bed_type_code;
        private String            capacity;
        private String            customer_types;
        private String            meal;
        private String            adults;
        private String            children;
        /**
         * camelCase unlike its snake_case siblings, so under name-based mapping its key is
         * roomArea, not room_area.
         */
        private String roomArea;

        /**
         * wifi and broadnet are independent Strings; setting one does not affect the other.
         */
        public String getWifi() {
            return wifi;
        } 

        public void setWifi(String wifi) {
            this.wifi = wifi;
        }
        public String getRoomArea() {
            return roomArea;
        }

        public void setRoomArea(String roomArea) {
            this.roomArea = roomArea;
        }

        public String getRoom_type_id() {
            return room_type_id;
        }

        public void setRoom_type_id(String room_type_id) {
            this.room_type_id = room_type_id;
        }

        public String getRoom_type_name() {
            return room_type_name;
        }

        public void setRoom_type_name(String room_type_name) {
            this.room_type_name = room_type_name;
        }

        public String getRate_type_id() {
            return rate_type_id;
        }

        public void setRate_type_id(String rate_type_id) {
            this.rate_type_id = rate_type_id;
        }

        public String getRate_type_name() {
            return rate_type_name;
        }

        public void setRate_type_name(String rate_type_name) {
            this.rate_type_name = rate_type_name;
        }

        public String getSupplier_code() {
            return supplier_code;
        }

        public void setSupplier_code(String supplier_code) {
            this.supplier_code = supplier_code;
        }

        public String getBroadnet() {
            return broadnet;
        }

        public void setBroadnet(String broadnet) {
            this.broadnet = broadnet;
        }

        public String getBed_type() {
            return bed_type;
        }

        public void setBed_type(String bed_type) {
            this.bed_type = bed_type;
        }

        public String getBed_type_code() {
            return bed_type_code;
        }

        public void setBed_type_code(String bed_type_code) {
            this.bed_type_code = bed_type_code;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getCustomer_types() {
            return customer_types;
        }

        public void setCustomer_types(String customer_types) {
            this.customer_types = customer_types;
        }

        public String getMeal() {
            return meal;
        }

        public void setMeal(String meal) {
            this.meal = meal;
        }

        public String getAdults() {
            return adults;
        }

        public void setAdults(String adults) {
            this.adults = adults;
        }

        public String getChildren() {
            return children;
        }

        /**
         * Last accessor; as with every OrderRoom setter it stores any text or null without checks.
         */
        public void setChildren(String children) {
            this.children = children;
        }
    }
}
