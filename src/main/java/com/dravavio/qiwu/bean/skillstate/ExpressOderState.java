/*
 * Int codes for an express order's state; the values are not contiguous and NO_ORDER is declared
 * after higher codes, so match exact values.
 */
package com.dravavio.qiwu.bean.skillstate;

public interface ExpressOderState {

    //         订单状态。1/N=下单成功 2=待中转  3=已中转  5=配送失败（商户取消）
//        7=配送失败（配送员拒单或取消）8=交易关闭  13=下单成功（出票失败派券中）15=签收成功 0/10=未下单或没有订单

    int UNPAID = 0;
    int MAKE_ORDER = 1;
    int TO_TRANSIT = 2;
    int HAVE_TRANSIT = 3;
    int DELIVERYMAN_CANCEL = 5;
    int CANCELED = 7;
    int DEAL_CLOSE = 8;
    int MAKE_ORDER_TICKET_FAIL = 13;
    int DELIVER_SUCCEED = 15;
    int NO_ORDER = 10;

}
