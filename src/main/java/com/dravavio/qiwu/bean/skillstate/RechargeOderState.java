/*
 * Recharge order state codes; the values skip numbers, so compare exact codes.
 */
package com.dravavio.qiwu.bean.skillstate;

public interface RechargeOderState {

    int UNPAID = 0;
    int MAKE_RECHARGE = 1;
    int RECHARGE_SUCCEED = 3;
    int REFUNDING = 5;
    int REFUNDED = 6;
    int MAKE_RECHARGE_FAILED_REFUNDING = 13;//下单成功（充值失败退款中）

}
