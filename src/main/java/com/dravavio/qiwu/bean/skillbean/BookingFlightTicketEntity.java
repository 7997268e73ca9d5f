/*
 * Models a flight-booking exchange. The outer entity is a response that inherits retcode, msg and
 * timestamp from BaseEntity and adds a payload of nested FlightInfoEntity lists, while three
 * static nested classes give alternative request shapes. RequestBean nests a departure Trip and a
 * list of Vendor wrappers, each holding one DepartureVendor price record. RequestBeanV2 flattens
 * departure and return leg data into plain fields, and Request carries its body as a single
 * String. Every type is a mutable holder with no validation, defaults or derived values, and every
 * leaf field in the request types is a String, so parsing and checking fall to the callers.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Success must be read through the inherited isSuccess, which checks only retcode; payload is not
 * consulted, so a successful response may still carry a null payload.
 */
public class BookingFlightTicketEntity extends BaseEntity {
    
    /**
     * Java deserialization compares this number with the one in the stream, so changing it makes
     * previously serialized responses fail with InvalidClassException.
     */
    private static final long                        serialVersionUID = 3114111333208571671L;
    /**
     * Two levels of lists of FlightInfoEntity. The field starts null and stays so until setPayload
     * runs or a deserializer fills it, so a caller must check the outer list and each inner list
     * before indexing; for example, getPayload().get(0).get(0) throws on a null or empty list.
     */
    private              ArrayList<ArrayList<FlightInfoEntity>> payload;
    
    /**
     * Returns the stored list itself, not a copy, so edits made through it change this entity.
     */
    public ArrayList<ArrayList<FlightInfoEntity>> getPayload() {
        return payload;
    }
    
    /**
     * Keeps the given reference as is; null is accepted and later reads return null.
     */
    public void setPayload(ArrayList<ArrayList<FlightInfoEntity>> payload) {
        this.payload = payload;
    }
    
    public static class RequestBean implements Serializable {
        private static final long serialVersionUID = -306033889181672967L;
        /**
         * Null until set; nothing here creates a default Trip.
         */
        private Trip          departure_trip;
        
        /**
         * Java serialization of RequestBean succeeds only if the list assigned here is itself
         * Serializable, such as ArrayList; the List type alone does not ensure it.
         */
        private List<Vendor>  vendors;
        
        /**
         * Leg identifiers are all held as Strings, and no format is enforced on arrCode, depCode,
         * date or btime, so callers must not assume any.
         */
        public static class Trip implements Serializable {
            /**
             * Each class checks its own UID, so Vendor reusing this same number does not link the
             * two classes.
             */
            private static final long serialVersionUID = -3881737785763846067L;
            private String            arrCode;
            private String            btime;
            private String            carrier;
            private String            code;
            /**
             * date is free text; nothing ties it to btime or checks either against the other.
             */
            private String            date;
            private String            depCode;
            
            public String getArrCode() {
                return arrCode;
            }
            
            public void setArrCode(String arrCode) {
                this.arrCode = arrCode;
            }
            
            public String getBtime() {
                return btime;
            }
            
            public void setBtime(String btime) {
                this.btime = btime;
            }
            
            public String getCarrier() {
                return carrier;
            }
            
            public void setCarrier(String carrier) {
                this.carrier = carrier;
            }
            
            public String getCode() {
                return code;
            }
            
            public void setCode(String code) {
                this.code = code;
            }
            
            public String getDate() {
                return date;
            }
            
            public void setDate(String date) {
                this.date = date;
            }
            
            public String getDepCode() {
                return depCode;
            }
            
            public void setDepCode(String depCode) {
                this.depCode = depCode;
            }
        }
        
        /**
         * Returns the live list; adding a Vendor through it changes this request.
         */
        public List<Vendor> getVendors() {
            return vendors;
        }
        
        public void setVendors(List<Vendor> vendors) {
            this.vendors = vendors;
        }
        
        public Trip getDeparture_trip() {
            return departure_trip;
        }
        
        public void setDeparture_trip(Trip departure_trip) {
            this.departure_trip = departure_trip;
        }
        
        /**
         * Adds one level around DepartureVendor, so a reader reaches the price fields as
         * vendors.get(i).getDeparture_vendor(), and that inner object may be null.
         */
        public static class Vendor implements Serializable {
            private static final long  serialVersionUID = -3881737785763846067L;
            private DepartureVendor departure_vendor;
            
            public DepartureVendor getDeparture_vendor() {
                return departure_vendor;
            }
            
            public void setDeparture_vendor(DepartureVendor departure_vendor) {
                this.departure_vendor = departure_vendor;
            }
            
            /**
             * Every field is a String, so any sum or comparison on price, barePrice, basePrice or
             * ry_price needs parsing first, and this class does not check that the text parses.
             */
            public static class DepartureVendor implements Serializable {
                private static final long serialVersionUID = -4065313005796434056L;
                private String barePrice;
                private String basePrice;
                private String bprtag;
                private String businessExt;
                private String cabin;
                private String domain;
                private String policyId;
                private String policyType;
                private String price;
                private String vppr;
                private String wrapperId;
                /**
                 * Snake case unlike its camelCase siblings, so under name-based mapping its key is
                 * ry_price rather than ryPrice, and the accessors keep the underscore.
                 */
                private String ry_price;
                
                public String getRy_price() {
                    return ry_price;
                }
                
                public void setRy_price(String ry_price) {
                    this.ry_price = ry_price;
                }
                
                public String getBarePrice() {
                    return barePrice;
                }
                
                public void setBarePrice(String barePrice) {
                    this.barePrice = barePrice;
                }
                
                public String getBasePrice() {
                    return basePrice;
                }
                
                public void setBasePrice(String basePrice) {
                    this.basePrice = basePrice;
                }
                
                public String getBprtag() {
                    return bprtag;
                }
                
                public void setBprtag(String bprtag) {
                    this.bprtag = bprtag;
                }
                
                public String getBusinessExt() {
                    return businessExt;
                }
                
                public void setBusinessExt(String businessExt) {
                    this.businessExt = businessExt;
                }
                
                public String getCabin() {
                    return cabin;
                }
                
                public void setCabin(String cabin) {
                    this.cabin = cabin;
                }
                
                public String getDomain() {
                    return domain;
                }
                
                public void setDomain(String domain) {
                    this.domain = domain;
                }
                
                public String getPolicyId() {
                    return policyId;
                }
                
                public void setPolicyId(String policyId) {
                    this.policyId = policyId;
                }
                
                public String getPolicyType() {
                    return policyType;
                }
                
                public void setPolicyType(String policyType) {
                    this.policyType = policyType;
                }
                
                public String getPrice() {
                    return price;
                }
                
                public void setPrice(String price) {
                    this.price = price;
                }
                
                public String getVppr() {
                    return vppr;
                }
                
                public void setVppr(String vppr) {
                    this.vppr = vppr;
                }
                
                public String getWrapperId() {
                    return wrapperId;
                }
                
                public void setWrapperId(String wrapperId) {
                    this.wrapperId = wrapperId;
                }
            }
        }
    }
    
    /**
     * Flat form that holds departure and return leg fields side by side. The return fields stay
     * null unless set, and nothing ties a departure field to its return counterpart or checks that
     * both legs agree.
     */
    public static class RequestBeanV2 implements Serializable {
        private static final long serialVersionUID = 691302276980660256L;
        
        /**
         * departureCode and arriveCode sit alongside departureDpt and departureArr; the class
         * treats them as independent values and never copies one into another.
         */
        private String departureCode;
        private String arriveCode;
        private String category;
        private String departureAt;
        private String departureNo;
        private String departureCabin;
        private String chatKey;
        private String returnAt;
        private String returnNo;
        private String returnCabin;
        private String departureDpt;
        private String departureArr;
        private String departureDate;
        private String departureFlightNum;
        private String departurePrice;
        private String returnDate;
        private String returnFlightNum;
        private String returnPrice;
        
        public String getDepartureCode() {
            return departureCode;
        }
        
        public void setDepartureCode(String departureCode) {
            this.departureCode = departureCode;
        }
        
        public String getArriveCode() {
            return arriveCode;
        }
        
        public void setArriveCode(String arriveCode) {
            this.arriveCode = arriveCode;
        }
        
        public String getCategory() {
            return category;
        }
        
        public void setCategory(String category) {
            this.category = category;
        }
        
        public String getDepartureAt() {
            return departureAt;
        }
        
        public void setDepartureAt(String departureAt) {
            this.departureAt = departureAt;
        }
        
        public String getDepartureNo() {
            return departureNo;
        }
        
        public void setDepartureNo(String departureNo) {
            this.departureNo = departureNo;
        }
        
        public String getDepartureCabin() {
            return departureCabin;
        }
        
        public void setDepartureCabin(String departureCabin) {
            this.departureCabin = departureCabin;
        }
        
        public String getChatKey() {
            return chatKey;
        }
        
        public void setChatKey(String chatKey) {
            this.chatKey = chatKey;
        }
        
        public String getReturnAt() {
            return returnAt;
        }
        
        public void setReturnAt(String returnAt) {
            this.returnAt = returnAt;
        }
        
        public String getReturnNo() {
            return returnNo;
        }

        public void setReturnNo(String returnNo) {
            this.returnNo = returnNo;
        }

        public String getReturnCabin() {
            return returnCabin;
        }

        public void setReturnCabin(String returnCabin) {
            this.returnCabin = returnCabin;
        }

        public String getDepartureDpt() {
            return departureDpt;
        }

        public void setDepartureDpt(String departureDpt) {
            this.departureDpt = departureDpt;
        }

        public String getDepartureArr() {
            return departureArr;
        }

        public void setDepartureArr(String departureArr) {
            this.departureArr = departureArr;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }

        public String getDepartureFlightNum() {
            return departureFlightNum;
        }

        public void setDepartureFlightNum(String departureFlightNum) {
            this.departureFlightNum = departureFlightNum;
        }

        public String getDeparturePrice() {
            return departurePrice;
        }

        public void setDeparturePrice(String departurePrice) {
            this.departurePrice = departurePrice;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public void setReturnDate(String returnDate) {
            this.returnDate = returnDate;
        }

        public String getReturnFlightNum() {
            return returnFlightNum;
        }

        public void setReturnFlightNum(String returnFlightNum) {
            this.returnFlightNum = returnFlightNum;
        }

        public String getReturnPrice() {
            return returnPrice;
        }

        /**
         * Like every setter in this class, stores the value as given, null included, with no
         * trimming or format check.
         */
        public void setReturnPrice(String returnPrice) {
            this.returnPrice = returnPrice;
        }
    }
    
    /**
     * Carries the request body as one String, so whatever structure the text holds is opaque here
     * and never parsed or checked.
     */
    public static class Request implements Serializable {
        private static final long serialVersionUID = -3556084517569537780L;
        /**
         * Same name as the outer class's payload field but a different type: a String here, nested
         * lists there.
         */
        private String payload;
        
        public String getPayload() {
            return payload;
        }
        
        /**
         * Overwrites any earlier body; null is kept as null.
         */
        public void setPayload(String payload) {
            this.payload = payload;
        }
    }
}
