// Stand-in for the R class of the AdPopcorn SSP SDK (com.igaworks.ssp.R), which the registry does not serve: the
// two ids the code reaches through it, taken from the resources that define them.
package com.igaworks.ssp;

public final class R {
    private R() {}

    public static final class id {
        public static final int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
    }

    public static final class style {
        public static final int FullScreenDialog = com.evnetra.welnezo.R.style.FullScreenDialog;
    }
}
