/*
 * Takeaway order state codes, contiguous from 0 to 6, so a check such as code >=
 * STATE_CANCEL_TIMEOUT selects exactly the three cancel constants.
 */
package com.dravavio.qiwu.bean.skillstate;

public interface TakeawayOrderState {

    int STATE_UNPAID                   = 0;//未付款
    int STATE_RECEIVE                  = 1;//用户支付成功，商家接单
    int STATE_DISPATCHING              = 2;//商家配送中
    int STATE_COMPLETED                = 3;//交易完成
    int STATE_CANCEL_TIMEOUT           = 4;//交易关闭
    int STATE_CANCEL_BEFORE            = 5;//商家接单前取消
    int STATE_CANCEL_After             = 6;//用户支付成功后，商家接单后进行退单



}
