/*
 * Mutable, serializable data holders describe one hotel booking and the product chosen for it. The
 * top-level HotelEntity carries order-level values: city, dates, room count and room type. It also
 * holds two nested objects: the search criteria in HotelCriteriaBean and the selected product
 * wrapped in ProductInfosBean. Data is reached downward only, for example
 * getProduct_infos().getMostGeneralScoreProductBo().getPlans(), and nothing here fills defaults,
 * so any link in that chain may be null. There is no logic or shared state: each getter returns
 * its field and each setter replaces it, in any call order. Accessor names keep the snake_case
 * field names, so JavaBeans introspection reports properties such as order_index and room_amount.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance writes the whole nested graph, down to the hotel detail and the plan
 * lists. Every referenced type, including HotelDetailInfoEntity, must therefore implement
 * Serializable, or ObjectOutputStream throws NotSerializableException.
 */
public class HotelEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams written earlier readable after compatible edits.
     * Changing this value makes streams written under the old one fail on read with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4601371464011824013L;
    /**
     * order_index is a String, so any ordering by it compares text: "10" sorts before "9" unless
     * the value is parsed first.
     */
    private String order_index;
    /**
     * product_infos and hotel_criteria both start as null and are only filled by their setters.
     * Callers reading nested values must null-check each level.
     */
    private ProductInfosBean product_infos;
    private HotelCriteriaBean hotel_criteria;
    /**
     * This city is independent of hotel_criteria.city. Setting one leaves the other unchanged, so
     * the two can hold different values.
     */
    private String city;
    /**
     * departure_date and arrival_date are plain Strings with no format check. The setters store
     * whatever text they receive, and the getters return it unchanged.
     */
    private String departure_date;
    private String destination;
    /**
     * room_amount is a primitive int that starts at 0. An entity whose setter was never called
     * therefore reads 0, the same as an explicit zero.
     */
    private int room_amount;
    /**
     * This room_type_name is separate from the product's own room_type_name, and nothing copies
     * one into the other.
     */
    private String room_type_name;
    private String arrival_date;

    public String getOrder_index() {
        return order_index;
    }

    public void setOrder_index(String order_index) {
        this.order_index = order_index;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDeparture_date() {
        return departure_date;
    }

    public void setDeparture_date(String departure_date) {
        this.departure_date = departure_date;
    }

    /**
     * Returns the stored reference rather than a copy, so changes made through the returned object
     * alter this entity.
     */
    public ProductInfosBean getProduct_infos() {
        return product_infos;
    }

    public void setProduct_infos(ProductInfosBean product_infos) {
        this.product_infos = product_infos;
    }

    public HotelCriteriaBean getHotel_criteria() {
        return hotel_criteria;
    }

    public void setHotel_criteria(HotelCriteriaBean hotel_criteria) {
        this.hotel_criteria = hotel_criteria;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }


    public int getRoom_amount() {
        return room_amount;
    }

    public void setRoom_amount(int room_amount) {
        this.room_amount = room_amount;
    }


    public String getArrival_date() {
        return arrival_date;
    }

    public void setArrival_date(String arrival_date) {
        this.arrival_date = arrival_date;
    }


    /**
     * A single-slot wrapper: its one field holds the chosen product. Reaching product data takes
     * two null checks, one for the wrapper and one for its content.
     */
    public static class ProductInfosBean implements Serializable {

        private static final long serialVersionUID = 4871532646460993698L;
        private MostGeneralScoreProductBoBean mostGeneralScoreProductBo;

        public MostGeneralScoreProductBoBean getMostGeneralScoreProductBo() {
            return mostGeneralScoreProductBo;
        }

        public void setMostGeneralScoreProductBo(MostGeneralScoreProductBoBean mostGeneralScoreProductBo) {
            this.mostGeneralScoreProductBo = mostGeneralScoreProductBo;
        }

        /**
         * One room product. It holds descriptive text fields, five double scores, a hotel detail
         * object, a product-level cancellation rule, and lists of image URLs, bed types and
         * per-date plans. No score is computed or range-checked here; each is exactly what its
         * setter received, or 0.0 if never set.
         */
        public static class MostGeneralScoreProductBoBean implements Serializable {

            private static final long serialVersionUID = 6567125821352608666L;

            /**
             * avg_price and price are Strings, while each PlansBean price is a double. Comparing
             * them requires parsing first: Double.parseDouble("299.0") gives 299.0.
             */
            private String avg_price;
            private String bathroom;
            private String bed_type;
            private String booking_notice;
            private String broadnet;
            /**
             * Product-level cancellation rule. Per-date rules live in each PlansBean under the
             * separate type CancelPolicyBeanX.
             */
            private CancelPolicyBean cancel_policy;
            /**
             * capacity, adults and children are Strings, so headcount arithmetic needs parsing. A
             * null or non-numeric value must be handled by the caller.
             */
            private String capacity;
            private String customer_types;
            /**
             * The five score doubles default to 0.0, so an unset score cannot be told apart from a
             * real zero.
             */
            private double dist_score;
            private String floor;
            private String adults;
            private String arrival_start_time;
            private String arrival_end_time;
            private String children;
            private double general_score;
            private HotelDetailInfoEntity hotel;
            /**
             * Because the field itself starts with is_, the boolean getter becomes
             * isIs_abroad_price. Introspection still reports the property as is_abroad_price.
             */
            private boolean is_abroad_price;
            private double mark_score;
            private String meal;
            private String price;
            private double price_score;
            private String rate_type_id;
            private String rate_type_name;
            private String room_area;
            private String room_type_id;
            private String room_type_name;
            private double star_score;
            private String supplier_code;
            private String source;
            /**
             * timely and is_abroad_price are primitives, so false means either set to false or
             * never set.
             */
            private boolean timely;
            private String wifi;
            private String window;
            /**
             * All three list fields start as null, not empty. Iterating image_urls, bed_types or
             * plans without a null check throws NullPointerException.
             */
            private List<String> image_urls;
            private List<BedTypesBean> bed_types;
            private List<PlansBean> plans;

            public String getAvg_price() {
                return avg_price;
            }

            public void setAvg_price(String avg_price) {
                this.avg_price = avg_price;
            }

            public String getBathroom() {
                return bathroom;
            }

            public void setBathroom(String bathroom) {
                this.bathroom = bathroom;
            }

            public String getBed_type() {
                return bed_type;
            }

            public void setBed_type(String bed_type) {
                this.bed_type = bed_type;
            }

            public String getBooking_notice() {
                return booking_notice;
            }

            public void setBooking_notice(String booking_notice) {
                this.booking_notice = booking_notice;
            }

            public String getBroadnet() {
                return broadnet;
            }

            public void setBroadnet(String broadnet) {
                this.broadnet = broadnet;
            }

            public CancelPolicyBean getCancel_policy() {
                return cancel_policy;
            }

            public void setCancel_policy(CancelPolicyBean cancel_policy) {
                this.cancel_policy = cancel_policy;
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

            public double getDist_score() {
                return dist_score;
            }

            public void setDist_score(double dist_score) {
                this.dist_score = dist_score;
            }

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getAdults() {
                return adults;
            }

            public void setAdults(String adults) {
                this.adults = adults;
            }

            public String getArrival_start_time() {
                return arrival_start_time;
            }

            public void setArrival_start_time(String arrival_start_time) {
                this.arrival_start_time = arrival_start_time;
            }

            public String getArrival_end_time() {
                return arrival_end_time;
            }

            public void setArrival_end_time(String arrival_end_time) {
                this.arrival_end_time = arrival_end_time;
            }

            public String getChildren() {
                return children;
            }

            public void setChildren(String children) {
                this.children = children;
            }

            public double getGeneral_score() {
                return general_score;
            }

            public void setGeneral_score(double general_score) {
                this.general_score = general_score;
            }

            public HotelDetailInfoEntity getHotel() {
                return hotel;
            }

            public void setHotel(HotelDetailInfoEntity hotel) {
                this.hotel = hotel;
            }

            public boolean isIs_abroad_price() {
                return is_abroad_price;
            }

            public void setIs_abroad_price(boolean is_abroad_price) {
                this.is_abroad_price = is_abroad_price;
            }

            public double getMark_score() {
                return mark_score;
            }

            public void setMark_score(double mark_score) {
                this.mark_score = mark_score;
            }

            public String getMeal() {
                return meal;
            }

            public void setMeal(String meal) {
                this.meal = meal;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public double getPrice_score() {
                return price_score;
            }

            public void setPrice_score(double price_score) {
                this.price_score = price_score;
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

            public String getRoom_area() {
                return room_area;
            }

            public void setRoom_area(String room_area) {
                this.room_area = room_area;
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

            public String getSupplier_code() {
                return supplier_code;
            }

            public void setSupplier_code(String supplier_code) {
                this.supplier_code = supplier_code;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public double getStar_score() {
                return star_score;
            }

            public void setStar_score(double star_score) {
                this.star_score = star_score;
            }

            public boolean isTimely() {
                return timely;
            }

            public void setTimely(boolean timely) {
                this.timely = timely;
            }

            public String getWifi() {
                return wifi;
            }

            public void setWifi(String wifi) {
                this.wifi = wifi;
            }

            public String getWindow() {
                return window;
            }

            public void setWindow(String window) {
                this.window = window;
            }

            /**
             * Returns the live list held by this product, so adding to or clearing the result
             * changes this object's image_urls.
             */
            public List<String> getImage_urls() {
                return image_urls;
            }

            public void setImage_urls(List<String> image_urls) {
                this.image_urls = image_urls;
            }

            public List<BedTypesBean> getBed_types() {
                return bed_types;
            }

            /**
             * Stores the caller's list by reference. Later changes the caller makes to that list
             * appear here too.
             */
            public void setBed_types(List<BedTypesBean> bed_types) {
                this.bed_types = bed_types;
            }

            public List<PlansBean> getPlans() {
                return plans;
            }

            public void setPlans(List<PlansBean> plans) {
                this.plans = plans;
            }

            /**
             * One cancellation rule held as plain values. penalty_percent is text, so a figure
             * such as "50" must be parsed before any calculation. allowed defaults to false when
             * unset.
             */
            public static class CancelPolicyBean implements Serializable {
                private static final long serialVersionUID = -8724566605142429466L;

                private String penalty_percent;
                private String time_limit;
                private String penalty_type_name;
                private boolean allowed;
                private String penalty_type;

                public String getPenalty_percent() {
                    return penalty_percent;
                }

                public void setPenalty_percent(String penalty_percent) {
                    this.penalty_percent = penalty_percent;
                }

                public String getTime_limit() {
                    return time_limit;
                }

                public void setTime_limit(String time_limit) {
                    this.time_limit = time_limit;
                }

                public String getPenalty_type_name() {
                    return penalty_type_name;
                }

                public void setPenalty_type_name(String penalty_type_name) {
                    this.penalty_type_name = penalty_type_name;
                }

                public boolean isAllowed() {
                    return allowed;
                }

                public void setAllowed(boolean allowed) {
                    this.allowed = allowed;
                }

                public String getPenalty_type() {
                    return penalty_type;
                }

                public void setPenalty_type(String penalty_type) {
                    this.penalty_type = penalty_type;
                }
            }

            /**
             * A code-and-name pair for one bed option. The bed_types list and the single bed_type
             * string on the product are stored independently; neither is derived from the other.
             */
            public static class BedTypesBean implements Serializable {
                private static final long serialVersionUID = 5845298814837916418L;

                private String code;
                private String name;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * One dated entry in a product's plan list, with its own cancellation rule, meal data,
             * prices, room count and status. price and settle_price are doubles, so sums over many
             * plans carry binary rounding: 0.1 + 0.2 yields 0.30000000000000004.
             */
            public static class PlansBean implements Serializable {
                private static final long serialVersionUID = 1250132595137997903L;

                private CancelPolicyBeanX cancel_policy;
                /**
                 * date is free text. The plans list is neither sorted nor checked for repeats
                 * here, so two entries may carry the same date.
                 */
                private String date;
                private String meal;
                private String meal_type;
                private String meal_num_code;
                private double price;
                /**
                 * room_nums defaults to 0 and status to false. A plan built without those setters
                 * reads as zero rooms with a false status.
                 */
                private int room_nums;
                private double settle_price;
                private boolean status;

                public CancelPolicyBeanX getCancel_policy() {
                    return cancel_policy;
                }

                public void setCancel_policy(CancelPolicyBeanX cancel_policy) {
                    this.cancel_policy = cancel_policy;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getMeal() {
                    return meal;
                }

                public void setMeal(String meal) {
                    this.meal = meal;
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

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getRoom_nums() {
                    return room_nums;
                }

                public void setRoom_nums(int room_nums) {
                    this.room_nums = room_nums;
                }

                public double getSettle_price() {
                    return settle_price;
                }

                public void setSettle_price(double settle_price) {
                    this.settle_price = settle_price;
                }

                public boolean isStatus() {
                    return status;
                }

                public void setStatus(boolean status) {
                    this.status = status;
                }

                /**
                 * Has the same five fields as the product-level CancelPolicyBean, but is a
                 * separate type. An instance of one cannot be assigned to the other, so copying
                 * between them goes field by field.
                 */
                public static class CancelPolicyBeanX implements Serializable {
                    private static final long serialVersionUID = -8754012669232944063L;

                    private String penalty_percent;
                    private String time_limit;
                    private String penalty_type_name;
                    private boolean allowed;
                    private String penalty_type;

                    public boolean isAllowed() {
                        return allowed;
                    }

                    public void setAllowed(boolean allowed) {
                        this.allowed = allowed;
                    }

                    public String getPenalty_percent() {
                        return penalty_percent;
                    }

                    public void setPenalty_percent(String penalty_percent) {
                        this.penalty_percent = penalty_percent;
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

                    public String getTime_limit() {
                        return time_limit;
                    }

                    public void setTime_limit(String time_limit) {
                        this.time_limit = time_limit;
                    }
                }
            }


        }
    }

    /**
     * Search criteria in which every field is a String. Star level, price bounds, times and the
     * location target are stored unparsed. priceMin and priceMax are set independently, with
     * nothing here relating one to the other.
     */
    public static class HotelCriteriaBean implements Serializable {

        private static final long serialVersionUID = -803265995645052768L;

        /**
         * 酒店星级
         */
        private String hotelStar;

        /**
         * 金额上限
         */
        private String priceMax;

        /**
         * 金额下限
         */
        private String priceMin;

        private String wantHotel;
        /**
         * This city is separate from the top-level HotelEntity city and is not kept in step with
         * it.
         */
        private String city;
        private String district;
        /**
         * enterTime and leaveTime follow no enforced format; each setter stores the given text as
         * is.
         */
        private String enterTime;
        private String wantHotelChain;
        private String leaveTime;
        /**
         * The location target is a single String. Any coordinates inside it must be extracted by
         * the caller.
         */
        private String targetGPS;

        public String getHotelStar() {
            return hotelStar;
        }

        public void setHotelStar(String hotelStar) {
            this.hotelStar = hotelStar;
        }

        public String getPriceMax() {
            return priceMax;
        }

        public void setPriceMax(String priceMax) {
            this.priceMax = priceMax;
        }

        public String getPriceMin() {
            return priceMin;
        }

        public void setPriceMin(String priceMin) {
            this.priceMin = priceMin;
        }

        public String getWantHotel() {
            return wantHotel;
        }

        public void setWantHotel(String wantHotel) {
            this.wantHotel = wantHotel;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getEnterTime() {
            return enterTime;
        }

        public void setEnterTime(String enterTime) {
            this.enterTime = enterTime;
        }

        public String getWantHotelChain() {
            return wantHotelChain;
        }

        public void setWantHotelChain(String wantHotelChain) {
            this.wantHotelChain = wantHotelChain;
        }

        public String getLeaveTime() {
            return leaveTime;
        }

        public void setLeaveTime(String leaveTime) {
            this.leaveTime = leaveTime;
        }

        public String getTargetGPS() {
            return targetGPS;
        }

        public void setTargetGPS(String targetGPS) {
            this.targetGPS = targetGPS;
        }
    }
}
