package com.dravavio.comm.module.event;

/**
 * A receiver of the SDK's events (a module): EventManager hands it each event it registered for.
 * It answers true when it handled the event.
 */
public interface IModule {
    boolean onEvent(int eventId, Object obj);
}
