/*
 * Binds a ConstraintLayout root with three StoryCoverComposeVerticalView children under IDs
 * default_story_view_1, default_story_view_2 and default_story_view_3. Its bind checks each lookup
 * immediately and throws at the first missing one, instead of jumping to a shared error path with
 * a tracked id. As a result, each ID is written twice: once for the lookup and once for the
 * message.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.cover.vertical.StoryCoverComposeVerticalView;

public final class StoryCoverTripleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final StoryCoverComposeVerticalView defaultStoryView1;

    @NonNull
    public final StoryCoverComposeVerticalView defaultStoryView2;

    @NonNull
    public final StoryCoverComposeVerticalView defaultStoryView3;

    /**
     * The three story view parameters share a type and are matched only by position.
     */
    public StoryCoverTripleBinding(@NonNull ConstraintLayout rootView,
            @NonNull StoryCoverComposeVerticalView defaultStoryView1,
            @NonNull StoryCoverComposeVerticalView defaultStoryView2,
            @NonNull StoryCoverComposeVerticalView defaultStoryView3) {
        this.rootView = rootView;
        this.defaultStoryView1 = defaultStoryView1;
        this.defaultStoryView2 = defaultStoryView2;
        this.defaultStoryView3 = defaultStoryView3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryCoverTripleBinding bind(@NonNull View view) {
        // These IDs have an underscore before the digit and are separate resources from
        // default_story_view1 and default_story_view2 used by AdmobStoryCoverBinding. A view of
        // another class under this ID fails the cast with a ClassCastException.
        StoryCoverComposeVerticalView defaultStoryView1 = (StoryCoverComposeVerticalView) ViewBindings.findChildViewById(view, R.id.default_story_view_1);
        if (defaultStoryView1 == null) {
            // The ID passed to getResourceName must match the one in the lookup above, or the
            // message names a different view than the missing one.
            String missingId = view.getResources().getResourceName(R.id.default_story_view_1);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        StoryCoverComposeVerticalView defaultStoryView2 = (StoryCoverComposeVerticalView) ViewBindings.findChildViewById(view, R.id.default_story_view_2);
        if (defaultStoryView2 == null) {
            String missingId = view.getResources().getResourceName(R.id.default_story_view_2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when the first two views were found.
        StoryCoverComposeVerticalView defaultStoryView3 = (StoryCoverComposeVerticalView) ViewBindings.findChildViewById(view, R.id.default_story_view_3);
        if (defaultStoryView3 == null) {
            String missingId = view.getResources().getResourceName(R.id.default_story_view_3);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout. The cast runs only after all three children were
        // found.
        return new StoryCoverTripleBinding((ConstraintLayout) view, defaultStoryView1, defaultStoryView2,
                defaultStoryView3);
    }
}
