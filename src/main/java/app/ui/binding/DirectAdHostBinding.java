/*
 * Binds a ConstraintLayout root to the DirectAdBannerView inside it. bind finds
 * direct_ad_banner_view among the root's descendants and returns a new instance, or throws a
 * NullPointerException naming that id when the view is absent; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.cover.admob.direct.DirectAdBannerView;

public final class DirectAdHostBinding implements ViewBinding {

    public DirectAdHostBinding(@NonNull ConstraintLayout rootLayout, @NonNull DirectAdBannerView adBannerView) {
        this.rootLayout = rootLayout;
        this.adBannerView = adBannerView;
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
    public static DirectAdHostBinding bind(@NonNull View rootView) {
        // A null result means no descendant of rootView carries this id.
        DirectAdBannerView adBannerView = (DirectAdBannerView) ViewBindings.findChildViewById(rootView, R.id.direct_ad_banner_view);
        if (adBannerView == null) {
            // The message carries the full resource name, so a layout without the banner is named
            // directly in the error.
            String missingId = rootView.getResources().getResourceName(R.id.direct_ad_banner_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting requires rootView to be a ConstraintLayout.
        return new DirectAdHostBinding((ConstraintLayout) rootView, adBannerView);
    }
}
