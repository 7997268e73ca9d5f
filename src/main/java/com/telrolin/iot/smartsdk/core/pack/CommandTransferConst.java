/*
 * Builds outgoing command packets and tracks the events that come back for them. The constructor
 * encodes an opcode, an integer parameter and an optional byte block into the payload, and the
 * inherited pack methods then add the transport header. Events are added through addEvt, which
 * wakes a thread blocked in waitEvt and fires the completion callback once a complete event
 * arrives. A separate Timer can call an OnTimeout hook if no cancelTimeout call comes first.
 */
package com.telrolin.iot.smartsdk.core.pack;

import com.telrolin.iot.smartsdk.core.callback.OnEventReceiver;
import com.telrolin.iot.smartsdk.core.callback.OnTimeout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CommandTransferConst extends TransmissionPacked {
    private static final String TAG = "CommandTransferConst";

    public static final int OP_SET_SERVICE_TYPE = 0x00000001;
    public static final int OP_SET_KEEP_ALIVE = 0x00000002;
    public static final int OP_GET_SUPPORTED_CAMERA_DEVICES = 0x00000003;
    public static final int OP_GET_SUPPORTED_LCD_DEVICES = 0x00000004;
    public static final int OP_GET_SUPPORTED_MIC_DEVICES = 0x00000005;
    public static final int OP_GET_SUPPORTED_SPEAKER_DEVICES = 0x00000006;
    public static final int OP_SET_CAMERA_TURN_ON = 0x00000007;
    public static final int OP_SET_CAMERA_TURN_OFF = 0x00000008;
    public static final int OP_GET_CAMERA_STATUS = 0x00000009;
    public static final int OP_SET_AUDIO_TURN_ON = 0x0000000A;
    public static final int OP_SET_AUDIO_TURN_OFF = 0x0000000B;
    public static final int OP_GET_AUDIO_STATUS = 0x0000000C;
    public static final int OP_SET_DISPLAY_TURN_ON = 0x0000000D;
    public static final int OP_SET_DISPLAY_TURN_OFF = 0x0000000E;
    public static final int OP_GET_DISPLAY_STATUS = 0x0000000F;
    public static final int OP_SET_ACOUSTICS = 0x00000010;

    public static final int OP_INVALID = 0xFFFFFFFF;
    public static final int OP_PING = 0x00000064;

    /**
     * Synchronized because events are added by the receiving side while waiting or polling threads
     * read the list.
     */
    private final List<EventTransferConst> evtList = Collections.synchronizedList(new ArrayList<>());

    private int opcode = OP_INVALID;
    private final Object lock = new Object();
    /**
     * Volatile so notifyEvt, which may run on another thread, sees that a waiter has started;
     * notifyEvt sends nothing while this is false.
     */
    private volatile boolean isWait = false;
    private OnEventReceiver onEventReceiver = null;
    private Timer timeout = null;
    private TimeoutTask timeoutTask = null;
    private OnTimeout onTimeout = null;


    /**
     * Acts only when an OnTimeout hook has been set, and then cancels its own Timer after the
     * first call, so a hooked timeout fires at most once.
     */
    private class TimeoutTask extends TimerTask {
        @Override
        public void run() {
            if (onTimeout != null) {
                onTimeout.onTimeout();
                timeout.cancel();
                timeout = null;
            }
        }
    }

    /**
     * Equivalent to the three-argument form with param1 of 0 and no extra bytes, giving a 10-byte
     * payload.
     */
    public CommandTransferConst(int opcode) {
        super(null);
        this.opcode = opcode;
        payload = build(opcode, 0, null);
    }

    public CommandTransferConst(int opcode, int param1, byte[] param2) {
        super(null);
        this.opcode = opcode;
        payload = build(opcode, param1, param2);
    }

    /**
     * The layout is a 4-byte opcode, a 4-byte param1, a 2-byte length of param2, then param2
     * itself, all little-endian because BIG_ENDIAN is false. For example, opcode 7 with param1 0
     * and param2 {0x11, 0x22} gives 07 00 00 00 00 00 00 00 02 00 11 22. A null or empty param2
     * still writes the zero length field.
     */
    private byte[] build(int opcode, int param1, byte[] param2) {

        byte[] result = byteArrayMerge(int2bytes(opcode), int2bytes(param1));
        if (param2 == null || param2.length == 0) {
            result = byteArrayMerge(result, short2bytes(0));
        } else {
            result = byteArrayMerge(result, short2bytes(param2.length));
            result = byteArrayMerge(result, param2);
        }
        return result;
    }

    public byte[] pack() {
        return super.pack();
    }

    public byte[] packExpand() {
        return super.packExpand();
    }


    public int getOpcode() {
        return opcode;
    }

    /**
     * Every event is stored, but the waiter is woken and the callback invoked only for an event
     * whose continue flag is clear.
     */
    public void addEvt(EventTransferConst etc) {
        evtList.add(etc);
        if (etc.isComplete()) {
            notifyEvt();
            if (onEventReceiver != null)
                onEventReceiver.onComplete(this);
        }
    }

    public void setOnEventComplete(OnEventReceiver onEventReceiver) {
        this.onEventReceiver = onEventReceiver;
    }

    public List<EventTransferConst> getEvtList() {
        return evtList;
    }

    /**
     * The flag is set before entering the monitor so a concurrent notifyEvt knows to signal. A
     * duration of 0 waits with no limit, as Object.wait does. The call returns on notify or when
     * the duration expires, and the caller must check getEvtList to tell which. On interrupt the
     * flag is cleared and the exception is rethrown.
     */
    public void waitEvt(int duration) throws InterruptedException {
        isWait = true;
        try {
            synchronized (lock) {
                lock.wait(duration);
            }
        } catch (InterruptedException e) {
            isWait = false;
            e.printStackTrace();
            throw e;
        }
    }

    public synchronized void notifyEvt() {
        if (isWait) {
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    /**
     * Returns 11 when no event has arrived and 12 when more than one has. Only a single event
     * yields that event's own status byte.
     */
    public int getEventStatus() {
        if (evtList.size() == 0)
            return 11;
        else if (evtList.size() > 1)
            return 12;
        else
            return evtList.get(0).getStatus();
    }

    /**
     * Returns the first complete event in arrival order. If none is complete, it returns the last
     * one scanned, or null when the list is empty.
     */
    public EventTransferConst getEvent() {
        EventTransferConst evt = null;
        for (int i = 0; i < evtList.size(); i++) {
            evt = evtList.get(i);
            if (evt.isComplete())
                return evt;
        }
        return evt;
    }

    /******************************************************************************
     *
     * set timeout
     *
     *****************************************************************************/
    public void startTimeout() {
        // The task runs at once and then every 15000 ms, but it does nothing unless an OnTimeout
        // hook was set by an earlier call to the other overload. Any scheduling exception is
        // swallowed.
        timeout = new Timer();
        timeoutTask = new TimeoutTask();
        try {
            timeout.schedule(timeoutTask, 0, 15000);
        } catch (Exception e) {

        }
    }

    /**
     * Safe to call repeatedly; after the first call the field is null and later calls do nothing.
     */
    public void cancelTimeout() {
        if (timeout != null) {
            timeout.cancel();
            timeout = null;
        }
    }

    /**
     * The first run comes after 10000 ms. Because the task cancels the Timer once the hook is
     * called, this works as a single 10-second timeout unless cancelTimeout runs first.
     */
    public void startTimeout(OnTimeout onTimeout) {
        timeout = new Timer();
        timeoutTask = new TimeoutTask();
        this.onTimeout = onTimeout;
        try {
            timeout.schedule(timeoutTask, 10000, 10000);
        } catch (Exception e) {

        }
    }


}
