package com.jalvozo.du;

/**
 * A client that an IClientBuilder builds (map, translate, AIGC).
 */
public interface IClient {
}
