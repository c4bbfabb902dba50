package launcher.process;

import com.welvanor.luv.LuvMyApplication;
import com.welvanor.luv.luv_activity.LuvMainActivity;

/**
 * Runs first when the home screen is launched: records in the process state that the user is
 * back in the app (LuvMainActivity then marks the home screen as shown).
 */
public class ProcessLauncher {
    public static void process(LuvMainActivity activity) {
        LuvMyApplication.isUserGoneOut = false;
    }
}
