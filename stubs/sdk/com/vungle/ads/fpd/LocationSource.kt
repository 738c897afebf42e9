// Stand-in for the Vungle SDK's com.vungle.ads.fpd.LocationSource, which the registry does not serve.
package com.vungle.ads.fpd

enum class LocationSource(val id: Int) {
    UNKNOWN(0),
    GPS(1),
    IP(2),
    USER(3),
}
