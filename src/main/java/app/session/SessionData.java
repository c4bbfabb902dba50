/*
 * Immutable wrapper around one SessionDetails, set in the constructor and only read afterwards;
 * null is stored as given.
 */
package app.session;

/**
 * The session a SessionEvent reports.
 */
public final class SessionData {
    private final SessionDetails sessionDetails;

    public SessionData(SessionDetails sessionDetails) {
        this.sessionDetails = sessionDetails;
    }

    public SessionDetails getSessionDetails() {
        return sessionDetails;
    }
}
