/*
 * When the ad SDK reports that initialization is complete, marks the app's ads as initialized and
 * then cancels its ad scope.
 */
package com.evnetra.welnezo;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {

    public final WelneZoApp app;

    public AdInitListener(WelneZoApp app) {
        this.app = app;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        app.setAdsInitialized(true);
        app.cancelAdScope();
    }

}
