/*
 * Immutable value for one session: its id, the id of the first session, an index and a start
 * timestamp. Both ids go through Checks.checkParameter in the constructor. equals, hashCode and
 * toString cover all four fields, so two sessions that differ only in index or timestamp are not
 * equal.
 */
package app.session;

import androidx.annotation.NonNull;

import app.util.Checks;

public final class SessionDetails {
    @NonNull
    private final String sessionId;
    @NonNull
    private final String firstSessionId;
    private final int sessionIndex;
    private final long sessionStartTimestampUs;

    public SessionDetails(@NonNull String sessionId, @NonNull String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        Checks.checkParameter(sessionId, "sessionId");
        Checks.checkParameter(firstSessionId, "firstSessionId");
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;

    }

    @NonNull
    public final String getFirstSessionId() { return firstSessionId; }

    @NonNull
    public final String getSessionId() { return sessionId; }

    public final int getSessionIndex() { return sessionIndex; }

    public final long getSessionStartTimestampUs() { return sessionStartTimestampUs; }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionDetails)) return false;
        SessionDetails o = (SessionDetails) other;
        if (!Checks.areEqual(this.sessionId, o.sessionId)) return false;
        if (!Checks.areEqual(this.firstSessionId, o.firstSessionId)) return false;
        if (this.sessionIndex != o.sessionIndex) return false;
        if (this.sessionStartTimestampUs != o.sessionStartTimestampUs) return false;
        return true;
    }

    @Override public int hashCode() {
        int result = sessionId.hashCode();
        result = result * 31 + firstSessionId.hashCode();
        result = result * 31 + Integer.hashCode(sessionIndex);
        // Long.hashCode xors the upper and lower 32 bits of the timestamp. A value of 2^32 + 5
        // hashes to 1 ^ 5 = 4, so distinct timestamps can share a hash.
        result = result * 31 + Long.hashCode(sessionStartTimestampUs);
        return result;
    }

    @NonNull
    @Override public String toString() {
        return "SessionDetails(sessionId=" + sessionId + ", firstSessionId=" + firstSessionId + ", sessionIndex=" + sessionIndex + ", sessionStartTimestampUs=" + sessionStartTimestampUs + ")";
    }
}
