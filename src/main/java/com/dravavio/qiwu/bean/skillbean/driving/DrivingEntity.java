/*
 * Carries a driving-service fare estimate as plain mutable objects that mirror the JSON samples in
 * the field comments. DrivingEntity holds the summary (fee, places, time, phone number, two
 * position strings) and an EstimationBodyBean with the detailed quote. That body in turn holds a
 * DynamicBean, a FeeDetailParseBean with three fee parts, and a list of FeeDetailBean pairs. No
 * method computes or checks anything: each getter returns the stored reference and each setter
 * replaces it. Nested objects and lists are therefore shared, not copied, and every object field
 * is null until set.
 */
package com.dravavio.qiwu.bean.skillbean.driving;

import java.util.List;

public class DrivingEntity {
    /**
     * estimationBody : {"distance":8.0,"estimateDistance":"8.00","dynamic":{"dynamicFee":"0.0","feeType":1},"fee":"32.0","bonusSn":"","feeDetailParse":{"mileageFee":{"amount":"0.0","unit":"0","feeDesc":"","feeName":"费用"},"timeFee":{"amount":"0.0","unit":"0","feeDesc":"","feeName":"费用"},"startFee":{"amount":"18.0","unit":"0","feeDesc":"","feeName":"起步"}},"bonusId":"","feeDetail":[{"value":"8.00公里","key":""},{"value":"NaN分钟","key":""}],"realFee":"0.0","duration":"0000-00-00 00:23:55.8247920","to":"116.312408,40.036468","from":"116.406889,40.018300","deductMoney":"0"}
     * estimationFee : 32
     * destination : 中关村软件园
     * estimationTime : 16
     * departure : 北京又一城购物中心
     */

    private EstimationBodyBean estimationBody;
    /**
     * Stored as a String even though the sample shows the bare number 32, so callers must parse it
     * before any arithmetic and handle null or non-numeric text themselves.
     */
    private String estimationFee;
    private String destination;
    /**
     * This is an int, so an unset value reads as 0 and cannot be told from a real 0; the sample
     * value 16 carries no unit in this code.
     */
    private int estimationTime;
    /**
     * Absent from the sample above, so it stays null unless setPhoneNum is called.
     */
    private String phoneNum;
    private String departure;

    /**
     *       "targetGPS": "116.406889,40.018300",
     *       "sourceGPS": "116.312408,40.036468",
     */

    private String targetGPS;
    /**
     * Both position fields keep the raw comma-separated text from the sample block. Nothing here
     * splits or parses it, so a consumer must do so and cope with null or a missing comma.
     */
    private String sourceGPS;

    /**
     * Returns the live nested object, so edits made through it change this entity too.
     */
    public EstimationBodyBean getEstimationBody() {
        return estimationBody;
    }

    public void setEstimationBody(EstimationBodyBean estimationBody) {
        this.estimationBody = estimationBody;
    }

    public String getEstimationFee() {
        return estimationFee;
    }

    public void setEstimationFee(String estimationFee) {
        this.estimationFee = estimationFee;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getEstimationTime() {
        return estimationTime;
    }

    public void setEstimationTime(int estimationTime) {
        this.estimationTime = estimationTime;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getTargetGPS() {
        return targetGPS;
    }

    public void setTargetGPS(String targetGPS) {
        this.targetGPS = targetGPS;
    }

    public String getSourceGPS() {
        return sourceGPS;
    }

    public void setSourceGPS(String sourceGPS) {
        this.sourceGPS = sourceGPS;
    }

    /**
     * Null fields print as null. estimationBody prints through Object.toString because
     * EstimationBodyBean overrides none, so the detailed quote shows only as a class name and hash
     * code.
     */
    @Override
    public String toString() {
        return "DrivingEntity{" +
                "estimationBody=" + estimationBody +
                ", estimationFee='" + estimationFee + '\'' +
                ", destination='" + destination + '\'' +
                ", estimationTime=" + estimationTime +
                ", phoneNum='" + phoneNum + '\'' +
                ", departure='" + departure + '\'' +
                ", targetGPS='" + targetGPS + '\'' +
                ", sourceGPS='" + sourceGPS + '\'' +
                '}';
    }

    /**
     * Every scalar here is a String, even numbers such as distance 8.0 and fee 32.0, so the exact
     * sent text is kept. For example, estimateDistance "8.00" and distance "8.0" stay unequal as
     * strings though equal as numbers, and any sum or comparison needs explicit parsing.
     */
    public static class EstimationBodyBean {
        /**
         * distance : 8.0
         * estimateDistance : 8.00
         * dynamic : {"dynamicFee":"0.0","feeType":1}
         * fee : 32.0
         * bonusSn :
         * feeDetailParse : {"mileageFee":{"amount":"0.0","unit":"0","feeDesc":"","feeName":"费用"},"timeFee":{"amount":"0.0","unit":"0","feeDesc":"","feeName":"费用"},"startFee":{"amount":"18.0","unit":"0","feeDesc":"","feeName":"起步"}}
         * bonusId :
         * feeDetail : [{"value":"8.00公里","key":""},{"value":"NaN分钟","key":""}]
         * realFee : 0.0
         * duration : 0000-00-00 00:23:55.8247920
         * to : 116.312408,40.036468
         * from : 116.406889,40.018300
         * deductMoney : 0
         */

        private String distance;
        private String estimateDistance;
        private DynamicBean dynamic;
        private String fee;
        private String bonusSn;
        private FeeDetailParseBean feeDetailParse;
        private String bonusId;
        /**
         * Nothing in this class derives realFee from fee or deductMoney. In the sample, fee is
         * 32.0 while realFee is 0.0, so each value is only what was stored.
         */
        private String realFee;
        /**
         * This is free text: the sample is a date-time-like string, so reading it with a plain
         * number parser would throw.
         */
        private String duration;
        /**
         * to and from hold the same kind of comma-separated pair as the outer position fields and
         * are likewise left unparsed.
         */
        private String to;
        private String from;
        private String deductMoney;
        /**
         * Both entries in the sample have empty keys, so entries can only be told apart by list
         * position or by their value text.
         */
        private List<FeeDetailBean> feeDetail;

        public String getRealFee() {
            return realFee;
        }

        public void setRealFee(String realFee) {
            this.realFee = realFee;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getEstimateDistance() {
            return estimateDistance;
        }

        public void setEstimateDistance(String estimateDistance) {
            this.estimateDistance = estimateDistance;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getBonusSn() {
            return bonusSn;
        }

        public void setBonusSn(String bonusSn) {
            this.bonusSn = bonusSn;
        }

        public String getBonusId() {
            return bonusId;
        }

        public void setBonusId(String bonusId) {
            this.bonusId = bonusId;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public DynamicBean getDynamic() {
            return dynamic;
        }

        public void setDynamic(DynamicBean dynamic) {
            this.dynamic = dynamic;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getDeductMoney() {
            return deductMoney;
        }

        public void setDeductMoney(String deductMoney) {
            this.deductMoney = deductMoney;
        }

        public FeeDetailParseBean getFeeDetailParse() {
            return feeDetailParse;
        }

        public void setFeeDetailParse(FeeDetailParseBean feeDetailParse) {
            this.feeDetailParse = feeDetailParse;
        }

        /**
         * Returns the stored list itself or null, so loops over it need a null check, and edits to
         * it reach this object.
         */
        public List<FeeDetailBean> getFeeDetail() {
            return feeDetail;
        }

        public void setFeeDetail(List<FeeDetailBean> feeDetail) {
            this.feeDetail = feeDetail;
        }

        /**
         * feeType is a String even though the sample shows the number 1, so compare it as text,
         * e.g. "1".equals(feeType), not as an int.
         */
        public static class DynamicBean {
            /**
             * dynamicFee : 0.0
             * feeType : 1
             * dynamicFeeConfig : []
             */

            private String dynamicFee;
            private String feeType;
            /**
             * Typed List<?> and empty in the sample, so elements can only be read as Object and
             * must be type-checked before any cast.
             */
            private List<?> dynamicFeeConfig;

            public String getDynamicFee() {
                return dynamicFee;
            }

            public void setDynamicFee(String dynamicFee) {
                this.dynamicFee = dynamicFee;
            }

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            /**
             * Through a List<?> reference, callers can add nothing but null, so filling the list
             * goes through the setter.
             */
            public List<?> getDynamicFeeConfig() {
                return dynamicFeeConfig;
            }

            public void setDynamicFeeConfig(List<?> dynamicFeeConfig) {
                this.dynamicFeeConfig = dynamicFeeConfig;
            }
        }

        /**
         * The three fee parts are fixed named fields, not a list, so a new part needs its own
         * field, accessor pair and class here.
         */
        public static class FeeDetailParseBean {

            /**
             * mileageFee : {"amount":"0.0","unit":"0","feeDesc":"","feeName":"费用"}
             * timeFee : {"amount":"0.0","unit":"0","feeDesc":"","feeName":"费用"}
             * startFee : {"amount":"18.0","unit":"0","feeDesc":"","feeName":"起步"}
             */

            private MileageFeeBean mileageFee;
            private TimeFeeBean timeFee;
            private StartFeeBean startFee;

            public MileageFeeBean getMileageFee() {
                return mileageFee;
            }

            public void setMileageFee(MileageFeeBean mileageFee) {
                this.mileageFee = mileageFee;
            }

            public TimeFeeBean getTimeFee() {
                return timeFee;
            }

            public void setTimeFee(TimeFeeBean timeFee) {
                this.timeFee = timeFee;
            }

            public StartFeeBean getStartFee() {
                return startFee;
            }

            public void setStartFee(StartFeeBean startFee) {
                this.startFee = startFee;
            }

            /**
             * MileageFeeBean, TimeFeeBean and StartFeeBean declare the same four String fields but
             * share no supertype. Code cannot handle them through one type, and a field change
             * must be repeated in all three.
             */
            public static class MileageFeeBean {
                /**
                 * amount : 0.0
                 * unit : 0
                 * feeDesc :
                 * feeName : 费用
                 */

                private String amount;
                /**
                 * amount and unit are text. In the sample, unit is "0" for all three parts and
                 * amount is "18.0" only for the start part.
                 */
                private String unit;
                private String feeDesc;
                private String feeName;

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getFeeDesc() {
                    return feeDesc;
                }

                public void setFeeDesc(String feeDesc) {
                    this.feeDesc = feeDesc;
                }

                public String getFeeName() {
                    return feeName;
                }

                public void setFeeName(String feeName) {
                    this.feeName = feeName;
                }
            }

            public static class TimeFeeBean {
                /**
                 * amount : 0.0
                 * unit : 0
                 * feeDesc :
                 * feeName : 费用
                 */

                private String amount;
                private String unit;
                private String feeDesc;
                private String feeName;

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getFeeDesc() {
                    return feeDesc;
                }

                public void setFeeDesc(String feeDesc) {
                    this.feeDesc = feeDesc;
                }

                public String getFeeName() {
                    return feeName;
                }

                public void setFeeName(String feeName) {
                    this.feeName = feeName;
                }
            }

            /**
             * In the sample, this part alone has a non-zero amount, 18.0 of the 32.0 fee; nothing
             * in these classes sums the parts or checks them against fee.
             */
            public static class StartFeeBean {
                /**
                 * amount : 18.0
                 * unit : 0
                 * feeDesc :
                 * feeName : 起步
                 */

                private String amount;
                private String unit;
                private String feeDesc;
                private String feeName;

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getFeeDesc() {
                    return feeDesc;
                }

                public void setFeeDesc(String feeDesc) {
                    this.feeDesc = feeDesc;
                }

                public String getFeeName() {
                    return feeName;
                }

                public void setFeeName(String feeName) {
                    this.feeName = feeName;
                }
            }
        }

        /**
         * A display pair whose value joins number and unit in one string, e.g. "8.00" followed by
         * a unit word in the sample, so getting the number back needs string handling.
         */
        public static class FeeDetailBean {
            /**
             * value : 8.00公里
             * key :
             */

            private String value;
            /**
             * The sample key is an empty string, not null, so checks for a missing key must handle
             * both.
             */
            private String key;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }
    }



}
