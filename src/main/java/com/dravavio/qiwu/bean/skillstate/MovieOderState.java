package com.dravavio.qiwu.bean.skillstate;

public interface MovieOderState {

    //        1/N=下单成功  2=待放映  3=已放映
//        5=退票中   6=退票成功   7=交易取消
//        8=交易关闭
    int UNPAID = 0;//刚点好座位 生成订单 默认状态 为购票
    int MAKE_TICKET = 1;
    int TO_SHOWING = 2;
    int HAVE_SHOWING = 3;
    int REFUNDING = 5;
    int REFUNDED = 6;
    int CANCELED = 7;
    int DEAL_CLOSE = 8;
    /**
     * 11 and 13 are missing from the note above, and 11 is distinct from CANCELED (7).
     */
    int TO_CANCEL = 11;//手动取消订单
    int MAKE_TICKET_FAILED_REFUNDING = 13;//下单成功（出票失败退款中）

}
