package com.welvanor.luv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.VideoCacheHolder;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void applicationFromTheManifestStartsAndBuildsTheVideoCache() {
        LuvMyApplication app = (LuvMyApplication) RuntimeEnvironment.getApplication();

        assertSame(app, LuvMyApplication.getInstance());
        // the cache is built once a process, so an earlier test's application may have made it
        assertNotNull(LuvMyApplication.simpleCache);
        assertSame(VideoCacheHolder.getCache(app), LuvMyApplication.simpleCache);
    }
}
