/*
 * Immutable pair of an app id and its ProcessDetails, both set once in the constructor and stored
 * as given, null included.
 */
package app.session;

/**
 * The application a SessionEvent comes from.
 */
public final class ApplicationInfo {
    private final String appId;
    private final ProcessDetails processDetails;

    public ApplicationInfo(String appId, ProcessDetails processDetails) {
        this.appId = appId;
        this.processDetails = processDetails;
    }

    public String getAppId() {
        return appId;
    }

    public ProcessDetails getProcessDetails() {
        return processDetails;
    }
}
