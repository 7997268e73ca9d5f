/*
 * Mutable, serializable holders describe one room type's price listing. The top level carries room
 * facts, a minimum price, a sold-out flag and image URLs, while products holds the bookable
 * offers, each with bed types and per-date plans. The nested types share simple names with those
 * in HotelEntity but are distinct classes whose field types differ. Values therefore cannot be
 * assigned across the two models without conversion. There is no logic here: getters return stored
 * fields and setters replace them, in any order.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

public class HotelPriceEntity implements Serializable {

    private static final long serialVersionUID = -7411692829705186494L;
    private String area;
    private String room_type_name;
    private String bathroom;
    /**
     * min_price is an int, while each product's price is a String, and nothing here derives one
     * from the other. An offer priced "268.5" has no exact int counterpart.
     */
    private int min_price;
    private String floor;
    /**
     * sale_out is an independent flag that defaults to false. It is not computed from any
     * product's can_book or any plan's status.
     */
    private boolean sale_out;
    /**
     * Both lists start as null rather than empty, and their getters hand back the stored list
     * itself, so callers share and can mutate it.
     */
    private List<String> image_urls;
    private List<ProductsBean> products;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }

    public int getMin_price() {
        return min_price;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public boolean isSale_out() {
        return sale_out;
    }

    public void setSale_out(boolean sale_out) {
        this.sale_out = sale_out;
    }


    public String getBathroom() {
        return bathroom;
    }

    public void setBathroom(String bathroom) {
        this.bathroom = bathroom;
    }

    public List<String> getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(List<String> image_urls) {
        this.image_urls = image_urls;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * This class declares no serialVersionUID, so the JVM computes one from its structure. Adding,
     * removing or retyping a field changes that value, and instances serialized before the change
     * can no longer be read.
     */
    public static class ProductsBean implements Serializable {
        private String rate_type_id;
        private String wifi;

        private String children;
        /**
         * price is text here; it must be parsed before it can be compared with the int min_price.
         */
        private String price;
        private String rate_type_name;
        private CancelPolicyBean cancel_policy;
        private ExtraBean extra;
        private String adults;
        private String room_type_id;
        private String source;
        private boolean is_abroad_price;
        private String window;
        private String bed_type;
        private String meal;
        private String broadnet;
        private boolean timely;
        /**
         * can_book and timely are primitives defaulting to false. An offer built without
         * setCan_book reads as not bookable.
         */
        private boolean can_book;
        private String capacity;
        private String supplier_code;
        private String booking_notice;
        private String arrival_start_time;
        private String customer_types;
        private List<BedTypesBean> bed_types;
        private List<PlansBean> plans;

        public String getRate_type_id() {
            return rate_type_id;
        }

        public void setRate_type_id(String rate_type_id) {
            this.rate_type_id = rate_type_id;
        }

        public String getWifi() {
            return wifi;
        }

        public void setWifi(String wifi) {
            this.wifi = wifi;
        }

        public String getRate_type_name() {
            return rate_type_name;
        }

        public void setRate_type_name(String rate_type_name) {
            this.rate_type_name = rate_type_name;
        }

        public String getBed_type() {
            return bed_type;
        }

        public void setBed_type(String bed_type) {
            this.bed_type = bed_type;
        }

        public String getAdults() {
            return adults;
        }

        public void setAdults(String adults) {
            this.adults = adults;
        }

        public String getRoom_type_id() {
            return room_type_id;
        }

        public void setRoom_type_id(String room_type_id) {
            this.room_type_id = room_type_id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getMeal() {
            return meal;
        }

        public void setMeal(String meal) {
            this.meal = meal;
        }

        public String getBroadnet() {
            return broadnet;
        }

        public void setBroadnet(String broadnet) {
            this.broadnet = broadnet;
        }

        public String getBooking_notice() {
            return booking_notice;
        }

        public void setBooking_notice(String booking_notice) {
            this.booking_notice = booking_notice;
        }

        public CancelPolicyBean getCancel_policy() {
            return cancel_policy;
        }

        public void setCancel_policy(CancelPolicyBean cancel_policy) {
            this.cancel_policy = cancel_policy;
        }

        public String getChildren() {
            return children;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        public boolean isCan_book() {
            return can_book;
        }

        public void setCan_book(boolean can_book) {
            this.can_book = can_book;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isTimely() {
            return timely;
        }

        public void setTimely(boolean timely) {
            this.timely = timely;
        }

        public ExtraBean getExtra() {
            return extra;
        }

        public void setExtra(ExtraBean extra) {
            this.extra = extra;
        }

        public boolean isIs_abroad_price() {
            return is_abroad_price;
        }

        public void setIs_abroad_price(boolean is_abroad_price) {
            this.is_abroad_price = is_abroad_price;
        }

        public String getWindow() {
            return window;
        }

        public void setWindow(String window) {
            this.window = window;
        }

        public String getArrival_start_time() {
            return arrival_start_time;
        }

        public void setArrival_start_time(String arrival_start_time) {
            this.arrival_start_time = arrival_start_time;
        }

        public String getSupplier_code() {
            return supplier_code;
        }

        public void setSupplier_code(String supplier_code) {
            this.supplier_code = supplier_code;
        }


        public String getCustomer_types() {
            return customer_types;
        }

        public void setCustomer_types(String customer_types) {
            this.customer_types = customer_types;
        }

        public List<BedTypesBean> getBed_types() {
            return bed_types;
        }

        public void setBed_types(List<BedTypesBean> bed_types) {
            this.bed_types = bed_types;
        }

        public List<PlansBean> getPlans() {
            return plans;
        }

        public void setPlans(List<PlansBean> plans) {
            this.plans = plans;
        }

        public static class CancelPolicyBean implements Serializable{
            private static final long serialVersionUID = -8989536971114663375L;
        }

        public static class ExtraBean implements Serializable{
            private static final long serialVersionUID = 1547275774367437927L;
        }

        /**
         * Same code-and-name shape as HotelEntity's BedTypesBean but a different class, so a list
         * of one cannot be passed where the other is expected.
         */
        public static class BedTypesBean implements Serializable{
            private static final long serialVersionUID = 3539339381361329581L;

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
         * Here price and settle_price are Strings while meal_type and meal_num_code are ints, the
         * reverse of HotelEntity's PlansBean. Copying a plan between the two models needs
         * Double.parseDouble or String.valueOf for the prices, and Integer.parseInt or
         * String.valueOf for the meal values.
         */
        public static class PlansBean implements Serializable{
            private static final long serialVersionUID = 7137493101801049628L;

            private String date;
            private String settle_price;
            private CancelPolicyBeanX cancel_policy;
            /**
             * meal_type and meal_num_code default to 0 when unset, so 0 cannot signal absence if 0
             * is also a real code.
             */
            private int meal_type;
            private String price;
            private int meal_num_code;
            /**
             * room_nums defaults to 0 and status to false for a plan whose setters were never
             * called.
             */
            private int room_nums;
            private boolean status;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getSettle_price() {
                return settle_price;
            }

            public void setSettle_price(String settle_price) {
                this.settle_price = settle_price;
            }

            public CancelPolicyBeanX getCancel_policy() {
                return cancel_policy;
            }

            public void setCancel_policy(CancelPolicyBeanX cancel_policy) {
                this.cancel_policy = cancel_policy;
            }

            public int getMeal_type() {
                return meal_type;
            }

            public void setMeal_type(int meal_type) {
                this.meal_type = meal_type;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getMeal_num_code() {
                return meal_num_code;
            }

            public void setMeal_num_code(int meal_num_code) {
                this.meal_num_code = meal_num_code;
            }

            public int getRoom_nums() {
                return room_nums;
            }

            public void setRoom_nums(int room_nums) {
                this.room_nums = room_nums;
            }

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            /**
             * penalty_percent is an int here, while it is a String in both cancellation types of
             * HotelEntity. A fractional value such as 12.5 cannot be held, and an unset percentage
             * reads as 0.
             */
            public static class CancelPolicyBeanX implements Serializable{
                private static final long serialVersionUID = -9011174776255612243L;

                private int penalty_percent;
                private String time_limit;
                private String penalty_type_name;
                private boolean allowed;
                private String penalty_type;

                public int getPenalty_percent() {
                    return penalty_percent;
                }

                public void setPenalty_percent(int penalty_percent) {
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
        }
    }
}
