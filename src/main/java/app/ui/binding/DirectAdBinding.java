/*
 * Wraps a ConstraintLayout root containing a DirectAdBannerView. bind looks up
 * direct_ad_banner_view and throws a NullPointerException with its resource name when it is
 * absent; otherwise it returns an instance. The banner is reachable through two fields that refer
 * to the same view object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.cover.admob.direct.DirectAdBannerView;

public final class DirectAdBinding implements ViewBinding {

    public DirectAdBinding(@NonNull ConstraintLayout rootLayout, @NonNull DirectAdBannerView adBannerView) {
        this.rootLayout = rootLayout;
        this.adBannerView = adBannerView;
        // Both fields receive the same argument and are final, so adBannerView ==
        // directAdBannerView always holds.
        this.directAdBannerView = adBannerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final DirectAdBannerView adBannerView;

    @NonNull
    public final DirectAdBannerView directAdBannerView;

    @NonNull
    public static DirectAdBinding bind(@NonNull View rootView) {
        // Only one view is needed, so the id is used directly without a labeled block to record
        // it.
        DirectAdBannerView adBannerView = (DirectAdBannerView) ViewBindings.findChildViewById(rootView, R.id.direct_ad_banner_view);
        if (adBannerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.direct_ad_banner_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout or this cast throws ClassCastException.
        return new DirectAdBinding((ConstraintLayout) rootView, adBannerView);
    }
}
