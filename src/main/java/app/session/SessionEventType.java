/*
 * Two session event kinds: EVENT_TYPE_UNKNOWN has ordinal 0 and SESSION_START has ordinal 1.
 */
package app.session;

public enum SessionEventType {
    EVENT_TYPE_UNKNOWN,
    SESSION_START
}
