/*
 * Int codes for a driving order's state, held as interface constants; the values are sparse, so
 * match exact codes rather than ranges.
 */
package com.dravavio.qiwu.bean.skillstate;

public interface DrivingOrderState {

    //0=未支付, 1=进行中 (代驾已接单) 3=已完成 4=取消
    int STATE_UNPAID = 0;
    int STATE_WORKING = 1;
    int STATE_COMPLETED = 3;
    int STATE_SEND_FAIL = 4;
    int STATE_CANCEL_USER = 7;

    int STATE_SEND = 10;
    int STATE_DEPARTURE = 15;
    int STATE_RECEIVE = 17;
    int STATE_ARRIVAL = 18;
    int STATE_CANCEL_DRIVER = 19;
}
