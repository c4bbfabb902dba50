// Stand-in for Google Mobile Ads (play-services-ads, not served here): the status initialisation reports.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    @Override
    public String toString() {
        return "InitializationStatus(ready)";
    }
}
