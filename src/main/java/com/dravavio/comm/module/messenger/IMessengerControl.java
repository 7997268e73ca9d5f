/*
 * Contract for the messenger facade: start-up and sending one log line.
 */
package com.dravavio.comm.module.messenger;

public interface IMessengerControl {
    void init();

    void saveLog(String logInfo);
}
