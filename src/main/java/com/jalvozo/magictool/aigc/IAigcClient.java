package com.jalvozo.magictool.aigc;

import com.jalvozo.du.c;

/**
 * @ClassName : IAigcClient
 * @Description: AI 接口
 */
public interface IAigcClient extends c {
    /**
     * Sends the query text; the result comes back only through callBack.
     */
    void aigcQuery(String query,AigcCallBack callBack);
}
