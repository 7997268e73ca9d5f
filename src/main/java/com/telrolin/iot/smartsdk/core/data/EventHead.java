/*
 * Plain holder for an event's opcode, status, event flags and payload length, plus named status
 * codes; nothing here checks that status matches one of them.
 */
package com.telrolin.iot.smartsdk.core.data;

public class EventHead {
	public static final int STATUS_OK = 0;
	public static final int STATUS_ALREADY = 2;
	public static final int STATUS_ERROR = 1;
	
	public static final int STATUS_NULL = 11;
	public static final int STATUS_UNKNOWN = 12;
	
	public int opcode;
	public int status;
	public int eventFlags;
	public int length;
	
	public EventHead(int opcode, int status, int eventFlags, int length) {
		this.opcode = opcode;
		this.status = status;
		this.eventFlags = eventFlags;
		this.length = length;
	}
}
