/*
 * Holds a taxi request together with its fare estimates. Departure and destination are each a name
 * plus a lat/lng holder, and trip settings include car type, city and a minimum duration. A list
 * of price entries carries, per entry, an estimated price block, a level, a name and a minimum
 * duration/distance block. The nested field names copy the keys of the payload quoted in the
 * nested doc comments, which is why many use underscores. Every accessor only reads or writes its
 * own field, and all nested holders are serializable, so the whole tree can be written through
 * Java serialization.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

public class TaxiEntity implements Serializable {

    private static final long serialVersionUID = 3765217018285372269L;

    /**
     * expire, type and lastTime are raw numbers whose units this class does not fix; lastTime is a
     * long while expire is an int, so they cover different ranges.
     */
    private int expire;
    private int type;
    private String userId;
    private String source;
    private String mapViewhashCode;

    private long lastTime;


    /**
     * departure_gps and destination_gps use two separate classes with the same lat and lng fields,
     * so an instance of one cannot be assigned to the other without copying the values.
     */
    private DepartureGpsBean departure_gps;
    private int car_type;
    private boolean allTaxis;
    private DestinationGpsBean destination_gps;
    /**
     * Typed as Object, so it accepts any value; readers must check the runtime type before
     * casting.
     */
    private Object no_taxi_type;
    private String departure_name;
    /**
     * This plain int is separate from the MinDurationBean held by each price entry; setting one
     * never changes the other.
     */
    private int min_duration;
    private int city_id;
    private String car_taxi_type;
    private String destination_name;
    /**
     * The top-level price is a String and is not derived from priceList; callers must keep the two
     * in step themselves.
     */
    private String price;
    /**
     * Null until set; setPriceList keeps the caller's list object itself, not a copy.
     */
    private List<PriceListBean> priceList;

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMapViewhashCode() {
        return mapViewhashCode;
    }

    public void setMapViewhashCode(String mapViewhashCode) {
        this.mapViewhashCode = mapViewhashCode;
    }

    public DepartureGpsBean getDeparture_gps() {
        return departure_gps;
    }

    public void setDeparture_gps(DepartureGpsBean departure_gps) {
        this.departure_gps = departure_gps;
    }

    public int getCar_type() {
        return car_type;
    }

    public void setCar_type(int car_type) {
        this.car_type = car_type;
    }

    public boolean isAllTaxis() {
        return allTaxis;
    }

    public void setAllTaxis(boolean allTaxis) {
        this.allTaxis = allTaxis;
    }

    public DestinationGpsBean getDestination_gps() {
        return destination_gps;
    }

    public void setDestination_gps(DestinationGpsBean destination_gps) {
        this.destination_gps = destination_gps;
    }

    public Object getNo_taxi_type() {
        return no_taxi_type;
    }

    public void setNo_taxi_type(Object no_taxi_type) {
        this.no_taxi_type = no_taxi_type;
    }

    public String getDeparture_name() {
        return departure_name;
    }

    public void setDeparture_name(String departure_name) {
        this.departure_name = departure_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getMin_duration() {
        return min_duration;
    }

    public void setMin_duration(int min_duration) {
        this.min_duration = min_duration;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCar_taxi_type() {
        return car_taxi_type;
    }

    public void setCar_taxi_type(String car_taxi_type) {
        this.car_taxi_type = car_taxi_type;
    }

    public String getDestination_name() {
        return destination_name;
    }

    public void setDestination_name(String destination_name) {
        this.destination_name = destination_name;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public List<PriceListBean> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceListBean> priceList) {
        this.priceList = priceList;
    }

    /**
     * Both coordinates default to 0.0, which is a real point, so an unset holder cannot be told
     * apart by its values from one set to 0,0.
     */
    public static class DepartureGpsBean implements Serializable {

        private static final long serialVersionUID = 6894038759470870229L;

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    public static class DestinationGpsBean implements Serializable {

        private static final long serialVersionUID = 533689431709045979L;

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    public static class PriceListBean implements Serializable {

        private static final long serialVersionUID = 1911124495563834043L;
        /**
         * estimate_price : {"price":"28.46","memo":"预计起步价20.00元，加价1.0元/公里","name":"经济"}
         * require_level : 0
         * name : 经济
         * min_duration : {"min_duration":-1,"min_distance":-1,"has_car":false}
         */

        private EstimatePriceBean estimate_price;
        /**
         * The quoted payload gives 0 here; no range is enforced.
         */
        private int require_level;
        private String name;
        private MinDurationBean min_duration;
        /**
         * Not among the quoted payload keys; callers set it per entry, and nothing here clears it
         * on the other entries, so keeping a single chosen entry is up to the caller.
         */
        private boolean isChoose;

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public EstimatePriceBean getEstimate_price() {
            return estimate_price;
        }

        public void setEstimate_price(EstimatePriceBean estimate_price) {
            this.estimate_price = estimate_price;
        }

        public int getRequire_level() {
            return require_level;
        }

        public void setRequire_level(int require_level) {
            this.require_level = require_level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public MinDurationBean getMin_duration() {
            return min_duration;
        }

        public void setMin_duration(MinDurationBean min_duration) {
            this.min_duration = min_duration;
        }

        public static class EstimatePriceBean implements Serializable {

            private static final long serialVersionUID = 7290647219808099947L;
            /**
             * price : 28.46
             * memo : 预计起步价20.00元，加价1.0元/公里
             * name : 经济
             * favourable : false;
             */

            private String price;
            private String memo;
            private String name;
            /**
             * favourable sits next to price and real_price, but the class neither compares the two
             * prices nor sets the flag from them; all three are kept exactly as stored.
             */
            private boolean favourable;
            private String real_price;

            public String getReal_price() {
                return real_price;
            }

            public void setReal_price(String real_price) {
                this.real_price = real_price;
            }

            public boolean isFavourable() {
                return favourable;
            }

            public void setFavourable(boolean favourable) {
                this.favourable = favourable;
            }

            /**
             * The quoted value "28.46" is text, so parsing is left to callers; the memo beside it
             * is free text and is not parsed into numbers.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * In the quoted payload both numbers are -1 while has_car is false; a freshly constructed
         * instance instead holds 0, 0 and false, so readers may meet both 0 and -1.
         */
        public static class MinDurationBean implements Serializable {

            private static final long serialVersionUID = 7628259822623170526L;
            /**
             * min_duration : -1
             * min_distance : -1
             * has_car : false
             */

            private boolean has_car;
            private int min_distance;
            private int min_duration;

            public boolean isHas_car() {
                return has_car;
            }

            public void setHas_car(boolean has_car) {
                this.has_car = has_car;
            }

            public int getMin_distance() {
                return min_distance;
            }

            public void setMin_distance(int min_distance) {
                this.min_distance = min_distance;
            }

            public int getMin_duration() {
                return min_duration;
            }

            public void setMin_duration(int min_duration) {
                this.min_duration = min_duration;
            }
        }
    }
}
