package com.welvanor.luv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void applicationFromTheManifestStartsAndBuildsTheVideoCache() {
        LuvMyApplication app = (LuvMyApplication) RuntimeEnvironment.getApplication();

        assertSame(app, LuvMyApplication.getInstance());
        assertNotNull(LuvMyApplication.simpleCache);
        assertTrue(new File(app.getCacheDir(), "exoCache").isDirectory());
    }
}
