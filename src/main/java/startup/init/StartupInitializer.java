package startup.init;

import com.google.firebase.FirebaseApp;
import com.welvanor.luv.luv_activity.LuvMainActivity;

/**
 * Runs before the home screen's super.onCreate: makes sure Firebase is initialized, since the
 * screen reads Remote Config, Firestore and Analytics right after. Initializing again is a no-op.
 */
public class StartupInitializer {
    public static void initialize(LuvMainActivity activity) {
        FirebaseApp.initializeApp(activity.getApplicationContext());
    }
}
