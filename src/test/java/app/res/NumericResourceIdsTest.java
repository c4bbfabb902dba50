package app.res;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumericResourceIdsTest {
    @Test
    public void numbersThatCodeReadsNameTheResourcesItsCallersNeed() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int[] ids = {ColorRes.resColorB, ColorRes.resColorC, ColorRes.resColorE, StyleRes.resStyleLowA, StyleRes.resStyleLowK,
                StyleRes.resStyleLowV, StringRes.resStringA, StringRes.resStringE, StringRes.resStringF};
        String[] names = {"raw/click", "raw/notification_sound", "raw/share_click", "string/appName", "string/noVideoSelected",
                "string/interstitialAdUnitId", "style/pagerTheme", "style/dialogTheme", "style/FullScreenDialogStyle"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(names[i], res.getResourceTypeName(ids[i]) + "/" + res.getResourceEntryName(ids[i]));
        }
    }
}
