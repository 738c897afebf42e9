/*
 * Holds typed references into an inflated layout whose root is a ConstraintLayout containing one
 * required AdmobNativeHorizontalStoryView. bind looks that child up under the root and passes both
 * to the constructor, and getRoot returns the same root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.cover.admob.AdmobNativeHorizontalStoryView;

public final class AdmobNativeHorizontalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdmobNativeHorizontalStoryView nativeStoryView;

    public AdmobNativeHorizontalBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AdmobNativeHorizontalStoryView nativeStoryView
    ) {
        this.rootView = rootView;
        this.nativeStoryView = nativeStoryView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdmobNativeHorizontalBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the return with break, leaving id set
        // to the view that was not found.
        missingId: {
            id = R.id.native_story_view;
            AdmobNativeHorizontalStoryView nativeStoryView = ViewBindings.findChildViewById(rootView, id);
            if (nativeStoryView == null) {
                break missingId;
            }
            return new AdmobNativeHorizontalBinding((ConstraintLayout) rootView, nativeStoryView);
        }
        // Reached only through the break. getResourceName turns the numeric id into its full
        // resource name, so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
