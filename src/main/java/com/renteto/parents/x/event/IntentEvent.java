package com.renteto.parents.x.event;

/**
 * A value handed back to the screen that is waiting for it (e.g. the result of a mini-program
 * payment).
 */
public class IntentEvent {
    private final int intentData;

    public IntentEvent(int intentData) {
        this.intentData = intentData;
    }

    public int getIntentData() {
        return intentData;
    }
}
