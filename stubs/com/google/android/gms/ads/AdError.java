// Stand-in for the ads SDK's AdError (the SDK is not served): what went wrong.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
