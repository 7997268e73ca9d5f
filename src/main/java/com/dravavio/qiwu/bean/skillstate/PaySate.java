/*
 * Payment result codes; 0 is not defined, so an unset int matches none.
 */
package com.dravavio.qiwu.bean.skillstate;

public interface PaySate {
 //成功1 失败2 超时3

    int PAY_SATE_SUCCEED = 1;
    int PAY_SATE_FAIL = 2;
    int PAY_SATE_TIMEOUT = 3;
}
