// Stand-in for Google Mobile Ads (no served version of play-services-ads has the API the app calls):
// only the members the app calls.
package com.google.android.gms.ads;

/**
 * Why an ad did not load.
 */
public final class LoadAdError {

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // The SDK's error gives JSON text here; this stub gives a short form.
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
