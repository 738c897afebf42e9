// Stand-in for the R class of the Airbridge SDK (co.ab180.airbridge.R; the registry does not serve the SDK): its one
// resource the SDK code reads, defined in the app's resources.
package co.ab180.airbridge;

public final class R {
    private R() {}

    public static final class array {
        public static final int co_ab180_airbridge_custom_domains =
                com.evnetra.welnezo.R.array.co_ab180_airbridge_custom_domains;
    }
}
