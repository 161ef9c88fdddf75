/*
 * Stand-in for the analytics SDK (outside code that no registry serves): report writes the event
 * to the log, where the analytics service would receive it.
 */
package core.sdk.stat;

import android.util.Log;

public class EventTracker {

    private final String name;

    private EventTracker(String name) {
        this.name = name;
    }

    public static EventTracker event(String name) {
        return new EventTracker(name);
    }

    public void report() {
        Log.i("EventTracker", name);
    }
}
