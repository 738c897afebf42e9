/*
 * Gives typed access to an AdmobStoryCoverSmallView under a ConstraintLayout root. bind finds the
 * child by R.id.native_cover_view, the same id the big cover binding uses, so the id alone does
 * not tell the two apart: the view found must be an AdmobStoryCoverSmallView or the assignment
 * throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.cover.admob.vertical.AdmobStoryCoverSmallView;

public final class AdmobStoryCoverSmallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdmobStoryCoverSmallView nativeCoverView;

    public AdmobStoryCoverSmallBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AdmobStoryCoverSmallView nativeCoverView) {
        this.rootView = rootView;
        this.nativeCoverView = nativeCoverView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdmobStoryCoverSmallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.native_cover_view;
            AdmobStoryCoverSmallView nativeCoverView = ViewBindings.findChildViewById(rootView, id);
            if (nativeCoverView == null) {
                // Leaves the block with id still holding R.id.native_cover_view, which the message
                // below reports.
                break missingId;
            }
            return new AdmobStoryCoverSmallBinding((ConstraintLayout) rootView, nativeCoverView);
        }
        // getResourceName throws Resources.NotFoundException instead if the root's resources do
        // not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
