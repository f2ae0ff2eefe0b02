// Stand-in for the ad SDK's AdRequest, which is not rebuilt here: a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** The code a listener hears for every request: this stand-in never has an ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
