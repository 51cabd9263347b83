/* Stand-in for the Google Mobile Ads SDK (not served by a reachable registry): it serves no ads. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Stand-in only: how every load ends here, "No fill" answered on the main looper. */
    public static void postNoFill(Consumer<LoadAdError> onAdFailedToLoad) {
        new Handler(Looper.getMainLooper()).post(() -> onAdFailedToLoad.accept(
                new LoadAdError(ERROR_CODE_NO_FILL, "No fill", "com.google.android.gms.ads")));
    }
}
