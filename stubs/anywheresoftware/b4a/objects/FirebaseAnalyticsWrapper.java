// Stand-in for the Firebase Analytics library: sends nothing, records each event in a list tests can read.
package anywheresoftware.b4a.objects;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseAnalyticsWrapper {
    /** Test switch: whether Google Play services are there. Off by default. */
    public static boolean playServicesAvailable = false;
    /** Every event sent, in order; a test clears it. */
    public static final java.util.List<SentEvent> sentEvents = new ArrayList<>();

    /** One sent event: its name and a copy of its parameters (null when it had none). */
    public static class SentEvent {
        public final String name;
        public final java.util.Map<Object, Object> params;

        SentEvent(String name, java.util.Map<Object, Object> params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + (params == null ? "" : params.toString());
        }
    }

    private boolean initialized;

    public boolean getIsGooglePlayServicesAvailable() {
        return playServicesAvailable;
    }

    public void Initialize() {
        initialized = true;
    }

    public boolean IsInitialized() {
        return initialized;
    }

    /** Records the event; like the real wrapper, it must be initialized first. */
    public void SendEvent(String name, Map params) {
        if (!initialized) {
            throw new RuntimeException("Object should first be initialized (FirebaseAnalyticsWrapper).");
        }
        java.util.Map<Object, Object> p = params == null ? null : params.getObjectOrNull();
        sentEvents.add(new SentEvent(name, p == null ? null : new LinkedHashMap<>(p)));
    }
}
