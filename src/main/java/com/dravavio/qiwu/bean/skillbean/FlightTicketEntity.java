package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;

/**
 * One flight ticket of a flight answer (FlightTicketInfoEntity's tickets); kept Serializable with them. The SDK keeps it as the service gives it and reads none of its fields.
 */
public class FlightTicketEntity implements Serializable {
}
