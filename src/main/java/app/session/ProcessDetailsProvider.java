/*
 * Lists the app's running processes and identifies the current one. getAppProcesses asks
 * ActivityManager for running processes, keeps those sharing the app's uid and turns each into
 * ProcessDetails, marking the one whose name equals the application's process name.
 * getCurrentProcess picks the entry whose pid matches this process and builds a fallback when none
 * matches. SessionFileNames calls getCurrentProcessName while its class loads.
 */
package app.session;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;

import app.collections.ListUtils;
import app.process.ProcessNameReader;
import app.util.Checks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProcessDetailsProvider {
    /**
     * Single shared instance; the private constructor keeps others from being made.
     */
    public static final ProcessDetailsProvider instance = new ProcessDetailsProvider();

    private ProcessDetailsProvider() {
    }

    @NonNull
    private final ProcessDetails createDetails(@NonNull String processName, int pid, int importance, boolean defaultProcess) {
        return new ProcessDetails(processName, pid, importance, defaultProcess);
    }

    @NonNull
    public final List getAppProcesses(@NonNull Context context) {
        Checks.checkParameter(context, "context");
        int currentUid = context.getApplicationInfo().uid;
        String defaultProcessName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager, or a null list from it, gives an empty result instead of an
        // exception.
        ActivityManager activityManager = (systemService instanceof ActivityManager) ? (ActivityManager) systemService : null;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessList = null;
        if (activityManager != null) {
            runningAppProcessList = activityManager.getRunningAppProcesses();
        }

        Iterable runningProcesses = ListUtils.filterNotNull(runningAppProcessList == null ? ListUtils.emptyList() : runningAppProcessList);
        ArrayList sameUidProcesses = new ArrayList();

        // keep only the processes that belong to this app
        for (Object element : runningProcesses) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) element;
            if (info.uid == currentUid) {
                sameUidProcesses.add(element);
            }
        }

        ArrayList processDetailsList = new ArrayList(ListUtils.collectionSizeOrDefault(sameUidProcesses, 10));

        for (Object item : sameUidProcesses) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) item;
            String processName = info.processName;
            Checks.checkExpression(processName, "runningAppProcessInfo.processName");
            // An entry whose name differs from the application's processName gets defaultProcess
            // false.
            ProcessDetails details = new ProcessDetails(processName, info.pid, info.importance, Checks.areEqual(info.processName, defaultProcessName));
            processDetailsList.add(details);
        }

        return processDetailsList;
    }

    @NonNull
    public final ProcessDetails getCurrentProcess(@NonNull Context context) {
        Checks.checkParameter(context, "context");
        int currentPid = Process.myPid();
        Iterator iterator = this.getAppProcesses(context).iterator();
        Object element;

        // Leaves element as the first entry whose pid equals currentPid, or null once the list
        // runs out.
        while(true) {
            if (iterator.hasNext()) {
                element = iterator.next();
                ProcessDetails details = (ProcessDetails) element;
                if (details.getPid() != currentPid) {
                    continue;
                }
                break;
            }

            element = null;
            break;
        }

        ProcessDetails currentDetails = (ProcessDetails) element;
        // The fallback uses importance 0 and defaultProcess false, because no ActivityManager
        // entry supplied these values.
        return currentDetails == null ? this.createDetails(this.getCurrentProcessName(), currentPid, 0, false) : currentDetails;
    }

    @NonNull
    public final String getCurrentProcessName() {
        String currentName;
        // Tries Process.myProcessName on API 33 and above, then Application.getProcessName on API
        // 28 and above when it is non-null, then ProcessNameReader. A null from ProcessNameReader
        // becomes an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            currentName = Process.myProcessName();
            Checks.checkExpression(currentName, "myProcessName()");
            return currentName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (processName != null) {
                return processName;
            }
        }
        currentName = ProcessNameReader.currentProcessName();
        return currentName == null ? "" : currentName;
    }
}
