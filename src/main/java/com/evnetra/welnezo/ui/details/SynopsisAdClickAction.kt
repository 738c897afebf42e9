/*
 * Handles a click on a synopsis ad by starting an ACTION_VIEW intent for the ad's parsed link from
 * the host activity, but only for ads that are not flagged isAdPopcornAnalytics and that carry a
 * link.
 */
package com.evnetra.welnezo.ui.details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.evnetra.welnezo.model.DirectAd

/** Opens the ad destination URL from a synopsis ad. */
internal class SynopsisAdClickAction(
    private val fragment: DetailsFragment,
) : (DirectAd) -> Unit {

    override fun invoke(ad: DirectAd) {
        @Suppress("UNUSED_EXPRESSION")
        fragment.viewModel
        when {
            // Ads with the flag set match no branch, so the click does nothing for them.
            !ad.isAdPopcornAnalytics -> {
                ad.link?.let {
                    // A missing handler activity and any other exception, including one from
                    // requireActivity, are caught and dropped, so a bad link does not crash the
                    // click.
                    try {
                        fragment.requireActivity()
                            .startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(it)
                                )
                            )
                    } catch (ignored: ActivityNotFoundException) {
                        // ToDo Toast 처리
                    } catch (ignored: Exception) {
                        // ignored
                    }
                }
            }
        }
    }
}
