/*
 * Shows a loaded app open ad: if an ad is held, it attaches a new RelativeLayout to the activity's
 * content view and hands that layout and the bid token to the ad's splash handler.
 */
package mediation

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import mediationbase.BaseAppOpenAdAdapter

/**
 * A [MediationAppOpenAd] that renders an app open from Mintegral Bidding.
 */
class MBridgeAppOpenAdAdapter(
    configuration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : BaseAppOpenAdAdapter(configuration, callback) {
    /**
     * Must be assigned before showAd runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bidToken: String

    override fun showAd(context: Context) {
        // With no splashAd held, showing does nothing.
        splashAd?.let {
            // The layout is added to android.R.id.content before show is called, so it is already
            // in the view hierarchy when the handler receives it.
            val viewGroup =
                RelativeLayout(activity).also { relativeLayout ->
                    activity.window.decorView.findViewById<ViewGroup>(
                        android.R.id.content
                    ).addView(relativeLayout)
                }

            // A null splashHandler skips the show call without any error.
            it.splashHandler?.show(viewGroup, bidToken)
        }
    }
}
