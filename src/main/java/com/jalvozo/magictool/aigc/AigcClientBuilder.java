/*
 * Collects the bundle, client, secret and device ids through chainable setters and passes itself
 * to AigcClientImpl when builder() is called. The getters expose the stored values, and any value
 * never set stays null.
 */
package com.jalvozo.magictool.aigc;

import com.jalvozo.du.IClient;
import com.jalvozo.magictool.IClientBuilder;

/**
 * @ClassName : AigcClientBuilder
 * @Description:    ai 识别
 */
public class AigcClientBuilder implements IClientBuilder {

    private String bundleId;
    private String clientId;
    private String clientSecret;
    private String deviceId;
    private String queryText;

    public String getBundleId() {
        return bundleId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public IClient builder() {
        // Each call wraps this same builder instance in a new client object, so builder() can be
        // called more than once on one set of values.
        return new AigcClientImpl(this);
    }

    @Override
    public IClientBuilder withBundleId(String bundleId) {
        this.bundleId = bundleId;
        return this;
    }

    @Override
    public IClientBuilder withClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    @Override
    public IClientBuilder withClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
        return this;
    }

    @Override
    public IClientBuilder withDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }



}
