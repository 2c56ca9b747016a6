// Stand-in for Appodeal (see Appodeal): why initialization failed.
package com.appodeal.ads.initializing;

public class ApdInitializationError extends Exception {
    public ApdInitializationError(String message) {
        super(message);
    }
}
