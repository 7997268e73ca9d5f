package com.jalvozo.magictool.aigc;

import com.jalvozo.du.IClient;

/**
 * @ClassName : IAigcClient
 * @Description: AI 接口
 */
public interface IAigcClient extends IClient {
    /**
     * Sends the query text; the result comes back only through callBack.
     */
    void aigcQuery(String query,AigcCallBack callBack);
}
