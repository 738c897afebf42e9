/*
 * Models items in a paged story list, each either a story cover with its position or a native ad
 * slot, and each carrying its section's tracking parameter.
 */
package app.home.state

import solrizo.SolriZoAdmobEventParam
import com.google.android.gms.ads.nativead.NativeAd
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.home.VerticalStoryCover

sealed class StoryCoverItem {
    data class StoryCover(
        val story: VerticalStoryCover,
        val index: Int,
        val sectionGaParam: String,
    ) : StoryCoverItem()

    /**
     * nativeAd is mutable and starts null, so a slot can exist before its ad is assigned.
     */
    data class AdmobStoryCover(
        var nativeAd: NativeAd? = null,
        val admobType: AdmobType,
        val sectionGaParam: String,
        val solriZoEventParam: SolriZoAdmobEventParam,
    ) : StoryCoverItem()
}
