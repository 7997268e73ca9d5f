/*
 * Fluent builder contract: each with... setter stores one credential and returns the builder for
 * chaining, and builder() turns the collected values into an IClient.
 */
package com.jalvozo.magictool;

import com.jalvozo.du.IClient;

/**
 * @ClassName : IClientBuilder
 * @Description: 客户端构建接口
 */
public interface IClientBuilder {
    IClient builder();
    IClientBuilder withBundleId(String bundleId) ;
    IClientBuilder withClientId(String clientId);
    IClientBuilder withClientSecret(String clientSecret);
    IClientBuilder withDeviceId(String deviceId);
}
