// Stand-in for Google Mobile Ads (play-services-ads, not served here): a request with nothing to configure.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
