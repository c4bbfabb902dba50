/*
 * Immutable value describing one running process of the app: its name, pid, importance and whether
 * it is the app's default process. equals and hashCode both cover all four fields, so two
 * snapshots of the same process are equal only when their importance also matches.
 */
package app.session;

import androidx.annotation.NonNull;

import app.util.Checks;

public final class ProcessDetails {
    @NonNull
    private final String processName;
    private final int pid;
    private final int importance;
    private final boolean defaultProcess;

    public ProcessDetails(@NonNull String processName, int pid, int importance, boolean defaultProcess) {
        Checks.checkParameter(processName, "processName");
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;

    }

    public final int getImportance() { return importance; }

    public final int getPid() { return pid; }

    @NonNull
    public final String getProcessName() { return processName; }

    public final boolean isDefaultProcess() { return defaultProcess; }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProcessDetails)) return false;
        ProcessDetails o = (ProcessDetails) other;
        if (!Checks.areEqual(this.processName, o.processName)) return false;
        if (this.pid != o.pid) return false;
        if (this.importance != o.importance) return false;
        if (this.defaultProcess != o.defaultProcess) return false;
        return true;
    }

    @Override public int hashCode() {
        // Folds the fields with multiplier 31. With pid 100, importance 0 and not default, the
        // result is ((h*31+100)*31+0)*31+0, where h is the name's hash code.
        int result = processName.hashCode();
        result = result * 31 + Integer.hashCode(pid);
        result = result * 31 + Integer.hashCode(importance);
        result = result * 31 + (defaultProcess ? 1 : 0);
        return result;
    }

    @NonNull
    @Override public String toString() {
        return "ProcessDetails(processName=" + processName + ", pid=" + pid + ", importance=" + importance + ", isDefaultProcess=" + defaultProcess + ")";
    }
}
