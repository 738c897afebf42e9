// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest), which the registry does not serve.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
