// Stand-in for the Alipay IoT agent SDK (com.alibaba.aliagentsdk, not served here): a payment
// service is not rebuilt, so its device-credential check always fails and nothing is connected.
package com.alibaba.aliagentsdk;

import android.content.Context;

import com.alibaba.aliagentsdk.api.IAliAgent;
import com.alibaba.aliagentsdk.api.IAliBt;
import com.alibaba.aliagentsdk.callback.IConnectCallback;
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback;

public class AliAgentSdk {
    private static final AliAgentSdk INSTANCE = new AliAgentSdk();

    private IAliAgent agent;

    public static AliAgentSdk getInstance() {
        return INSTANCE;
    }

    /** Makes a fresh agent. */
    public void init(Context context, boolean debug) {
        agent = new Agent();
    }

    /** The agent of the last init, null before it. */
    public IAliAgent getAgent() {
        return agent;
    }

    private static final class Agent implements IAliAgent {
        private IConnectCallback connectCallback;

        @Override
        public void setLpConnectedCallback(IConnectCallback callback) {
            connectCallback = callback;
        }

        @Override
        public void customBtImpl(IAliBt bt) {
        }

        /** No payment service here: the device credentials are never confirmed. */
        @Override
        public void checkFgsState(IFgsStateCheckCallback callback) {
            if (callback != null) {
                callback.onFgsCheckError("no Alipay IoT service", -1);
            }
        }

        @Override
        public void connectLp() {
            if (connectCallback != null) {
                connectCallback.onIotConnectFailure("no Alipay IoT service", -1);
            }
        }

        @Override
        public void disconnectLp() {
        }
    }
}
