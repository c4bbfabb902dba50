/*
 * Immutable value pairing an event type with the session data and application info it concerns.
 * The constructor passes all three to Checks.checkParameter before storing them. equals compares
 * eventType by reference and the other two through Checks.areEqual, so equality of events depends
 * on SessionData's and ApplicationInfo's own equals.
 */
package app.session;

import androidx.annotation.NonNull;

import app.util.Checks;

public final class SessionEvent {
    @NonNull
    private final SessionEventType eventType;
    @NonNull
    private final SessionData sessionData;
    @NonNull
    private final ApplicationInfo applicationInfo;

    public SessionEvent(@NonNull SessionEventType eventType, @NonNull SessionData sessionData, @NonNull ApplicationInfo applicationInfo) {
        Checks.checkParameter(eventType, "eventType");
        Checks.checkParameter(sessionData, "sessionData");
        Checks.checkParameter(applicationInfo, "applicationInfo");
        this.eventType = eventType;
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;

    }

    @NonNull
    public final ApplicationInfo getApplicationInfo() { return applicationInfo; }

    @NonNull
    public final SessionEventType getEventType() { return eventType; }

    @NonNull
    public final SessionData getSessionData() { return sessionData; }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionEvent)) return false;
        SessionEvent o = (SessionEvent) other;
        if (this.eventType != o.eventType) return false;
        if (!Checks.areEqual(this.sessionData, o.sessionData)) return false;
        if (!Checks.areEqual(this.applicationInfo, o.applicationInfo)) return false;
        return true;
    }

    @Override public int hashCode() {
        // Combines the three fields' hash codes with multiplier 31, in the same order equals
        // compares them.
        int result = eventType.hashCode();
        result = result * 31 + sessionData.hashCode();
        result = result * 31 + applicationInfo.hashCode();
        return result;
    }

    @NonNull
    @Override public String toString() {
        return "SessionEvent(eventType=" + eventType + ", sessionData=" + sessionData + ", applicationInfo=" + applicationInfo + ")";
    }
}
