/*
 * Exposes the AdmobStoryCoverGridView inside a ConstraintLayout root through a typed field. bind
 * does the one lookup, by R.id.admob_native_vertical_story_view, and the constructor only stores
 * the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.cover.admob.vertical.AdmobStoryCoverGridView;

public final class AdmobStoryCoverGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdmobStoryCoverGridView nativeCoverView;

    public AdmobStoryCoverGridBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AdmobStoryCoverGridView nativeCoverView) {
        this.rootView = rootView;
        this.nativeCoverView = nativeCoverView;
    }

    @NonNull
    public static AdmobStoryCoverGridBinding bind(@NonNull View rootView) {
        // An explicit cast and a direct null check take the place of the labeled block; with a
        // single lookup there is only one id to report.
        AdmobStoryCoverGridView nativeCoverView = (AdmobStoryCoverGridView) ViewBindings.findChildViewById(rootView, R.id.admob_native_vertical_story_view);
        if (nativeCoverView == null) {
            // Reports the same id that was searched, resolved to its resource name for the
            // message.
            String resourceName = rootView.getResources().getResourceName(R.id.admob_native_vertical_story_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new AdmobStoryCoverGridBinding((ConstraintLayout) rootView, nativeCoverView);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
