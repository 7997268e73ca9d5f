/*
 * Carries a fortune order: its ids, an amount, timestamps kept as strings, integer term, state and
 * status codes, a countdown, the creation inputs in CreateFortuneOrderBean and a list of
 * FortuneDateDetailBean time segments. The nested beans mirror the nested object and array in the
 * sample payload, under createFortuneOrder and fortuneDateDetail. Every member is a plain field
 * with a getter and setter. Nothing is computed, validated or parsed, and every date stays a
 * string in whatever format it was set with.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

public class FortuneEntity implements Serializable {
    /**
     * Kept fixed so that already serialized orders still deserialize. Change it only when old
     * serialized data may be discarded.
     */
    private static final long serialVersionUID = 8391258576585353668L;

    /**
     * orderId : 4582891701760
     * endDate : 2019-03-15 10:45:22
     * updateTime : 2019-03-15 10:45:22
     * createTime : 2019-03-12 10:45:22
     * term : 1
     * state : 1
     * status : 2
     * createFortuneOrder : {"gender":2,"birth":"1959-04-19","locations":0,"startDate":"2019.08.09","endDate":"2019.08.09"}
     * fortuneDateDetail : [{"timeLong":90,"finishDate":"2019-03-12 10:45:13","beggingDate":"2019-03-12 10:45:06"},{"timeLong":49,"finishDate":"2019-03-12 10:45:22","beggingDate":"2019-03-12 10:45:18"}]
     */

    private String orderId;
    private String endDate;
    private String updateTime;
    private String createTime;
    /**
     * term, state and status are raw integer codes with no mapping in this class. Being
     * primitives, each reads as 0 when never set.
     */
    private int term;
    private int state;
    private int status;
    /**
     * Every nested type here implements Serializable, because default Java serialization fails
     * with NotSerializableException when any reachable field value is not serializable.
     */
    private CreateFortuneOrderBean createFortuneOrder;
    /**
     * Declared as the List interface, so serialization only works if the concrete list assigned
     * here is itself serializable, as ArrayList is.
     */
    private List<FortuneDateDetailBean> fortuneDateDetail;

    private double amount;
    private String actualId;
    /**
     * This is separate from createFortuneOrder.startDate, and this class never keeps the two in
     * step. The sample writes the nested date with dots and the top-level times with dashes and a
     * clock time.
     */
    private String startDate;
    /**
     * 倒计时
     */
    private int countdown;
    /**
     * A single string, so any joining or splitting of several ids happens outside this class. Each
     * FortuneDateDetailBean also carries its own childOrderId.
     */
    private String childOrderIds;

    public String getChildOrderIds() {
        return childOrderIds;
    }

    public void setChildOrderIds(String childOrderIds) {
        this.childOrderIds = childOrderIds;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getActualId() {
        return actualId;
    }

    public void setActualId(String actualId) {
        this.actualId = actualId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public CreateFortuneOrderBean getCreateFortuneOrder() {
        return createFortuneOrder;
    }

    public void setCreateFortuneOrder(CreateFortuneOrderBean createFortuneOrder) {
        this.createFortuneOrder = createFortuneOrder;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<FortuneDateDetailBean> getFortuneDateDetail() {
        return fortuneDateDetail;
    }

    public void setFortuneDateDetail(List<FortuneDateDetailBean> fortuneDateDetail) {
        this.fortuneDateDetail = fortuneDateDetail;
    }

    /**
     * Holds the inputs the order was created from: birth date, date range, gender, two-part living
     * and birth locations, and a fortune type. Every field is a string except fortuneType, so no
     * date format is enforced.
     */
    public static class CreateFortuneOrderBean implements Serializable {
        private static final long serialVersionUID = 538263648551901251L;

        /**
         * gender : 2
         * birth : 1959-04-19
         * locations : 0
         * startDate : 2019.08.09
         * endDate : 2019.08.09
         */

        private String birth;
        private String startDate;
        private String endDate;
        /**
         * 性别：男，女
         */
        private String gender;
        /**
         * 常驻城市
         */
        private String liveLocation1;
        /**
         * Paired with liveLocation1, but nothing here requires both to be set together.
         */
        private String liveLocation2;
        /**
         * 出生地所在城市
         */
        private String birthLocation1;
        /**
         * Paired with birthLocation1 in the same way, with no rule linking the two.
         */
        private String birthLocation2;
        /**
         * 财运类型
         */
        private FortuneTypeBean fortuneType;

        public String getBirthLocation1() {
            return birthLocation1;
        }

        public void setBirthLocation1(String birthLocation1) {
            this.birthLocation1 = birthLocation1;
        }

        public String getBirthLocation2() {
            return birthLocation2;
        }

        public void setBirthLocation2(String birthLocation2) {
            this.birthLocation2 = birthLocation2;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public FortuneTypeBean getFortuneType() {
            return fortuneType;
        }

        public void setFortuneType(FortuneTypeBean fortuneType) {
            this.fortuneType = fortuneType;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getLiveLocation1() {
            return liveLocation1;
        }

        public void setLiveLocation1(String liveLocation1) {
            this.liveLocation1 = liveLocation1;
        }

        public String getLiveLocation2() {
            return liveLocation2;
        }

        public void setLiveLocation2(String liveLocation2) {
            this.liveLocation2 = liveLocation2;
        }

        /**
         * Pairs an integer index with the indexToString and value strings. All three are set
         * independently, so nothing keeps indexToString matching index.
         */
        public static class FortuneTypeBean implements Serializable {
            private static final long serialVersionUID = 7424042529378727792L;
            private String indexToString;
            /**
             * Defaults to 0 when never set, so a stored 0 cannot be told apart from an unset
             * index.
             */
            private int index;
            private String value;

            public String getIndexToString() {
                return indexToString;
            }

            public void setIndexToString(String indexToString) {
                this.indexToString = indexToString;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

    }

    /**
     * One timed segment of the order, with begin and finish time strings and a duration.
     */
    public static class FortuneDateDetailBean implements Serializable {
        private static final long serialVersionUID = 1673786603566271115L;
        /**
         * timeLong : 90
         * finishDate : 2019-03-12 10:45:13
         * beggingDate : 2019-03-12 10:45:06
         */

        private int timeLong;
        /**
         * timeLong is stored as given and is not computed from beggingDate and finishDate, so
         * editing either time leaves it unchanged.
         */
        private String finishDate;
        private String beggingDate;
        /**
         * Links this segment to one child order, while the parent keeps all child ids in its
         * single childOrderIds string.
         */
        private String childOrderId;

        public int getTimeLong() {
            return timeLong;
        }

        public void setTimeLong(int timeLong) {
            this.timeLong = timeLong;
        }

        public String getChildOrderId() {
            return childOrderId;
        }

        public void setChildOrderId(String childOrderId) {
            this.childOrderId = childOrderId;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(String finishDate) {
            this.finishDate = finishDate;
        }

        public String getBeggingDate() {
            return beggingDate;
        }

        public void setBeggingDate(String beggingDate) {
            this.beggingDate = beggingDate;
        }
    }
}
