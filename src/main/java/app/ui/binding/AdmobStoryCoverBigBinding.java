/*
 * Binds a ConstraintLayout root to its one required AdmobStoryCoverBigView child, so callers reach
 * the cover view through a field instead of repeated lookups. bind does the lookup and the
 * constructor only stores what it is given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.cover.admob.vertical.AdmobStoryCoverBigView;

public final class AdmobStoryCoverBigBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdmobStoryCoverBigView nativeCoverView;

    public AdmobStoryCoverBigBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AdmobStoryCoverBigView nativeCoverView) {
        this.rootView = rootView;
        this.nativeCoverView = nativeCoverView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdmobStoryCoverBigBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.native_cover_view;
            // findChildViewById searches below rootView, and its result is cast to the declared
            // type at this assignment, so a view of another class under this id fails with
            // ClassCastException.
            AdmobStoryCoverBigView nativeCoverView = ViewBindings.findChildViewById(rootView, id);
            if (nativeCoverView == null) {
                break missingId;
            }
            // The cast needs the bound root to be a ConstraintLayout; a root of another type
            // throws ClassCastException here.
            return new AdmobStoryCoverBigBinding((ConstraintLayout) rootView, nativeCoverView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
