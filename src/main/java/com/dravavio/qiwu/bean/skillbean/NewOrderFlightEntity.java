/*
 * Gson-mapped model of one flight order. It holds contact, price, flight, departure and arrival
 * fields, with nested types for passengers, the refund and change rule with its fee points, and
 * flight change details. Each top-level field's JSON key is fixed by @SerializedName, so field
 * renames do not change the wire format. Absent keys leave object fields null and int fields 0.
 * The class does not implement Serializable, unlike the music beans beside it.
 */
package com.dravavio.qiwu.bean.skillbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewOrderFlightEntity  {

	/**
	 * The annotation binds this field to the JSON key; the field can be renamed, but the key
	 * string must match the payload.
	 */
	@SerializedName("orderId")
	private String orderId;
	@SerializedName("contactName")
	private String contactName;
	@SerializedName("contactPhone")
	private String contactPhone;
	@SerializedName("category")
	private String category;
	/**
	 * int fields such as term and countdown read 0 when the key is missing, so "absent" and "zero"
	 * look the same.
	 */
	@SerializedName("term")
	private int term;
	@SerializedName("countdown")
	private int countdown;
	@SerializedName("status")
	private String status;
	/**
	 * Boolean wrapper: null when the key is absent, so unboxing it in an if or ! expression throws
	 * NullPointerException; compare with Boolean.TRUE.equals instead.
	 */
	@SerializedName("priceChanges")
	private Boolean priceChanges;
	@SerializedName("flightChange")
	private Boolean flightChange;
	@SerializedName("tof")
	private String tof;
	@SerializedName("remark")
	private String remark;
	@SerializedName("cabinText")
	private String cabinText;
	@SerializedName("state")
	private String state;
	@SerializedName("refundAdditionAmount")
	private String refundAdditionAmount;
	@SerializedName("amount")
	private String amount;
	@SerializedName("actCarrier")
	private String actCarrier;
	@SerializedName("flightCom")
	private String flightCom;
	@SerializedName("actFlightCom")
	private String actFlightCom;
	@SerializedName("flightNum")
	private String flightNum;
	/**
	 * The JSON key starts with a capital A while the field does not; the annotation is what joins
	 * them, so this key must not be normalized.
	 */
	@SerializedName("ActflightNum")
	private String actflightNum;
	/**
	 * Nullable like the other Boolean fields; getShare can return null.
	 */
	@SerializedName("share")
	private Boolean share;
	@SerializedName("flightType")
	private String flightType;
	@SerializedName("flightTimes")
	private String flightTimes;
	@SerializedName("cabin")
	private String cabin;
	@SerializedName("arf")
	private String arf;
	@SerializedName("deptCity")
	private String deptCity;
	@SerializedName("deptAirport")
	private String deptAirport;
	@SerializedName("deptTerminal")
	private String deptTerminal;
	@SerializedName("deptAirportCode")
	private String deptAirportCode;
	@SerializedName("deptDate")
	private String deptDate;
	@SerializedName("deptTime")
	private String deptTime;
	@SerializedName("arrCity")
	private String arrCity;
	@SerializedName("arrAirport")
	private String arrAirport;
	@SerializedName("arrTerminal")
	private String arrTerminal;
	@SerializedName("arrAirportCode")
	private String arrAirportCode;
	@SerializedName("arrDate")
	private String arrDate;
	@SerializedName("arrTime")
	private String arrTime;
	@SerializedName("carrier")
	private String carrier;
	/**
	 * A JSON number with a fractional part fails to parse into this int and makes Gson throw
	 * JsonSyntaxException for the whole order.
	 */
	@SerializedName("stop")
	private int stop;

	/**
	 * Null, not empty, when the order JSON has no passengers key.
	 */
	@SerializedName("passengers")
	private List<PassengersDTO> passengers;
	/**
	 * Holds the refund and change rule; null when the key is missing, so reach into it only after
	 * a null check.
	 */
	@SerializedName("tgqRule")
	private TgqRuleDTO tgqRule;
	@SerializedName("createTime")
	private String createTime;
	@SerializedName("supplyType")
	private int supplyType;
	@SerializedName("flightChangeDetail")
	private FlightChangeDTO flightChangeDetail;

    public FlightChangeDTO getFlightChangeDetail() {
        return flightChangeDetail;
    }

    public void setFlightChangeDetail(FlightChangeDTO flightChangeDetail) {
        this.flightChangeDetail = flightChangeDetail;
    }

    public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getTerm() {
		return term;
	}

	public void setTerm(int term) {
		this.term = term;
	}

	public int getCountdown() {
		return countdown;
	}

	public void setCountdown(int countdown) {
		this.countdown = countdown;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTof() {
		return tof;
	}

	public void setTof(String tof) {
		this.tof = tof;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCabinText() {
		return cabinText;
	}

	public void setCabinText(String cabinText) {
		this.cabinText = cabinText;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getRefundAdditionAmount() {
		return refundAdditionAmount;
	}

	public void setRefundAdditionAmount(String refundAdditionAmount) {
		this.refundAdditionAmount = refundAdditionAmount;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getActCarrier() {
		return actCarrier;
	}

	public void setActCarrier(String actCarrier) {
		this.actCarrier = actCarrier;
	}

	public String getFlightCom() {
		return flightCom;
	}

	public void setFlightCom(String flightCom) {
		this.flightCom = flightCom;
	}

	public String getActFlightCom() {
		return actFlightCom;
	}

	public void setActFlightCom(String actFlightCom) {
		this.actFlightCom = actFlightCom;
	}

	public String getFlightNum() {
		return flightNum;
	}

	public void setFlightNum(String flightNum) {
		this.flightNum = flightNum;
	}

	public String getActflightNum() {
		return actflightNum;
	}

	public void setActflightNum(String actflightNum) {
		this.actflightNum = actflightNum;
	}

	public Boolean getShare() {
		return share;
	}

	public void setShare(Boolean share) {
		this.share = share;
	}

	public String getFlightType() {
		return flightType;
	}

	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}

	public String getFlightTimes() {
		return flightTimes;
	}

	public void setFlightTimes(String flightTimes) {
		this.flightTimes = flightTimes;
	}

	public String getCabin() {
		return cabin;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	public String getArf() {
		return arf;
	}

	public void setArf(String arf) {
		this.arf = arf;
	}

	public String getDeptCity() {
		return deptCity;
	}

	public void setDeptCity(String deptCity) {
		this.deptCity = deptCity;
	}

	public String getDeptAirport() {
		return deptAirport;
	}

	public void setDeptAirport(String deptAirport) {
		this.deptAirport = deptAirport;
	}

	public String getDeptTerminal() {
		return deptTerminal;
	}

	public void setDeptTerminal(String deptTerminal) {
		this.deptTerminal = deptTerminal;
	}

	public String getDeptAirportCode() {
		return deptAirportCode;
	}

	public void setDeptAirportCode(String deptAirportCode) {
		this.deptAirportCode = deptAirportCode;
	}

	public String getDeptDate() {
		return deptDate;
	}

	public void setDeptDate(String deptDate) {
		this.deptDate = deptDate;
	}

	public String getDeptTime() {
		return deptTime;
	}

	public void setDeptTime(String deptTime) {
		this.deptTime = deptTime;
	}

	public String getArrCity() {
		return arrCity;
	}

	public void setArrCity(String arrCity) {
		this.arrCity = arrCity;
	}

	public String getArrAirport() {
		return arrAirport;
	}

	public void setArrAirport(String arrAirport) {
		this.arrAirport = arrAirport;
	}

	public String getArrTerminal() {
		return arrTerminal;
	}

	public void setArrTerminal(String arrTerminal) {
		this.arrTerminal = arrTerminal;
	}

	public String getArrAirportCode() {
		return arrAirportCode;
	}

	public void setArrAirportCode(String arrAirportCode) {
		this.arrAirportCode = arrAirportCode;
	}

	public String getArrDate() {
		return arrDate;
	}

	public void setArrDate(String arrDate) {
		this.arrDate = arrDate;
	}

	public String getArrTime() {
		return arrTime;
	}

	public void setArrTime(String arrTime) {
		this.arrTime = arrTime;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public int getStop() {
		return stop;
	}

	public void setStop(int stop) {
		this.stop = stop;
	}

	public Boolean getPriceChanges() {
		return priceChanges;
	}

	public void setPriceChanges(Boolean priceChanges) {
		this.priceChanges = priceChanges;
	}

	public Boolean getFlightChange() {
		return flightChange;
	}

	public void setFlightChange(Boolean flightChange) {
		this.flightChange = flightChange;
	}

	public List<PassengersDTO> getPassengers() {
		return passengers;
	}

	public void setPassengers(List<PassengersDTO> passengers) {
		this.passengers = passengers;
	}

	public TgqRuleDTO getTgqRule() {
		return tgqRule;
	}

	public void setTgqRule(TgqRuleDTO tgqRule) {
		this.tgqRule = tgqRule;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getSupplyType() {
		return supplyType;
	}

	public void setSupplyType(int supplyType) {
		this.supplyType = supplyType;
	}

	/**
	 * Describes a change to the booked flight: what kind, its status, and the new airports, date,
	 * times and flight number. Every field is bound by Java name, so renaming one silently stops
	 * it from filling.
	 */
	public static class FlightChangeDTO {
		/**
		 * Gson maps this from a JSON string equal to a constant name. A string naming no constant
		 * yields null, not an error.
		 */
		private FlightChangeTypeEnum changeType;
		private String changeStatus;
		private String newDptAirportCode;
		private String newArrAirportCode;
		private String newDptDate;
		private String newDptTime;
		private String newArrTime;
		private String newFlightNum;

		public String getNewFlightNum() {
			return newFlightNum;
		}

		public void setNewFlightNum(String newFlightNum) {
			this.newFlightNum = newFlightNum;
		}

		public String getNewDptDate() {
			return newDptDate;
		}

		public void setNewDptDate(String newDptDate) {
			this.newDptDate = newDptDate;
		}

		public String getNewDptTime() {
			return newDptTime;
		}

		public void setNewDptTime(String newDptTime) {
			this.newDptTime = newDptTime;
		}

		public String getNewArrTime() {
			return newArrTime;
		}

		public void setNewArrTime(String newArrTime) {
			this.newArrTime = newArrTime;
		}

		public String getNewDptAirportCode() {
			return newDptAirportCode;
		}

		public void setNewDptAirportCode(String newDptAirportCode) {
			this.newDptAirportCode = newDptAirportCode;
		}

		public String getNewArrAirportCode() {
			return newArrAirportCode;
		}

		public void setNewArrAirportCode(String newArrAirportCode) {
			this.newArrAirportCode = newArrAirportCode;
		}

		public String getChangeStatus() {
			return changeStatus;
		}

		public void setChangeStatus(String changeStatus) {
			this.changeStatus = changeStatus;
		}

		public FlightChangeTypeEnum getChangeType() {
			return changeType;
		}

		public void setChangeType(FlightChangeTypeEnum changeType) {
			this.changeType = changeType;
		}

		/**
		 * The constant names are the wire values. Renaming or removing one makes that value parse
		 * as null in changeType.
		 */
		public enum FlightChangeTypeEnum{
			CANCEL,
			PROTECT_CANCEL,
			COME_BACK_TO_NORMAL,
			CHANGE
		}
	}

	/**
	 * Refund and change rule for the order: a text summary, three nullable permission flags, an
	 * airline flag and a list of fee points.
	 */
	public static class TgqRuleDTO {
		@SerializedName("tgqText")
		private String tgqText;
		@SerializedName("allowChange")
		private Boolean allowChange;
		@SerializedName("allowCharge")
		private Boolean allowCharge;
		@SerializedName("allowRefund")
		private Boolean allowRefund;
		@SerializedName("airlineTgq")
		private Boolean airlineTgq;
		/**
		 * Entries keep the order they have in the JSON array; nothing here sorts them by time.
		 */
		@SerializedName("tgqPointCharges")
		private List<TgqPointChargesDTO> tgqPointCharges;

		public List<TgqPointChargesDTO> getTgqPointCharges() {
			return tgqPointCharges;
		}

		public void setTgqPointCharges(List<TgqPointChargesDTO> tgqPointCharges) {
			this.tgqPointCharges = tgqPointCharges;
		}

		public Boolean getAllowChange() {
			return allowChange;
		}

		public void setAllowChange(Boolean allowChange) {
			this.allowChange = allowChange;
		}

		public Boolean getAllowCharge() {
			return allowCharge;
		}

		public void setAllowCharge(Boolean allowCharge) {
			this.allowCharge = allowCharge;
		}

		public Boolean getAllowRefund() {
			return allowRefund;
		}

		public void setAllowRefund(Boolean allowRefund) {
			this.allowRefund = allowRefund;
		}

		public String getTgqText() {
			return tgqText;
		}

		public void setTgqText(String tgqText) {
			this.tgqText = tgqText;
		}

		public Boolean getAirlineTgq() {
			return airlineTgq;
		}

		public void setAirlineTgq(Boolean airlineTgq) {
			this.airlineTgq = airlineTgq;
		}

		/**
		 * One fee point, pairing a time value and its text with a return fee and a change fee. All
		 * three numbers are ints that default to 0 when absent.
		 */
		public static class TgqPointChargesDTO {
			@SerializedName("time")
			private int time;
			@SerializedName("timeText")
			private String timeText;
			@SerializedName("returnFee")
			private int returnFee;
			@SerializedName("changeFee")
			private int changeFee;

			public int getTime() {
				return time;
			}

			public void setTime(int time) {
				this.time = time;
			}

			public String getTimeText() {
				return timeText;
			}

			public void setTimeText(String timeText) {
				this.timeText = timeText;
			}

			public int getReturnFee() {
				return returnFee;
			}

			public void setReturnFee(int returnFee) {
				this.returnFee = returnFee;
			}

			public int getChangeFee() {
				return changeFee;
			}

			public void setChangeFee(int changeFee) {
				this.changeFee = changeFee;
			}
		}
	}

	/**
	 * One passenger. gender, ageType and cardType are plain int codes whose meanings are not
	 * defined in this class; each reads 0 when missing.
	 */
	public static class PassengersDTO {
		@SerializedName("gender")
		private int gender;
		@SerializedName("name")
		private String name;
		@SerializedName("birthday")
		private String birthday;
		@SerializedName("ageType")
		private int ageType;
		@SerializedName("cardType")
		private int cardType;
		@SerializedName("cardNo")
		private String cardNo;

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getAgeType() {
			return ageType;
		}

		public void setAgeType(int ageType) {
			this.ageType = ageType;
		}

		public String getCardNo() {
			return cardNo;
		}

		public void setCardNo(String cardNo) {
			this.cardNo = cardNo;
		}

		public int getCardType() {
			return cardType;
		}

		public void setCardType(int cardType) {
			this.cardType = cardType;
		}

		public int getGender() {
			return gender;
		}

		public void setGender(int gender) {
			this.gender = gender;
		}

	}

}
