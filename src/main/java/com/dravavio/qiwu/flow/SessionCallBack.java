/*
 * Single-method callback through which the next session step, as a NextSession, is delivered.
 */
package com.dravavio.qiwu.flow;

import com.dravavio.qiwu.flow.bean.NextSession;

public interface SessionCallBack {

    /**
     * 指定下一步操作
     *
     * @param nextSession 下一步操作数据
     */
    void onNext(NextSession nextSession);

}
