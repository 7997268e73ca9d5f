package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;

/**
 * A kind of seat on a train (TrainTicketEntity's allSeats); kept Serializable with the ticket. The SDK keeps it as the service gives it and reads none of its fields.
 */
public class TrainSeatTypeEntity implements Serializable {
}
