package com.tormeria.howear.model.event;

/**
 * Posted to start (1) or stop (2) the step counter service.
 */
public class StepServiceEvent {
    private int type;

    public StepServiceEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
