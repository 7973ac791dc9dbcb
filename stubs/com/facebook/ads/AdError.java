// Stand-in for the Facebook Audience Network SDK (not served by any registry this build reaches):
// the error that every ad request of the stand-ins ends in.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
