/*
 * Socket addresses opened by MessengerServer and MessengerClient; clients always send to
 * SERVER_ADDRESS.
 */
package com.dravavio.comm.module.messenger;

public interface MessengerConst {
    String SERVER_ADDRESS = "server.messenger";
    String CLIENT_ADDRESS = "client.messenger";
}
