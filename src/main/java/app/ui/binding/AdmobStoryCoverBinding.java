/*
 * Holds typed references to a ConstraintLayout root and three child views under it: one
 * AdmobStoryCoverGridView and two StoryCoverComposeVerticalView instances. The static bind method
 * looks up each child by resource ID in a fixed order. It stops at the first child that is absent
 * and throws a NullPointerException naming that ID. When all three are found it passes them to the
 * constructor. getRoot returns the same view that was given to bind, so the binding never creates
 * views itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.cover.admob.vertical.AdmobStoryCoverGridView;
import com.evnetra.welnezo.ui.common.cover.vertical.StoryCoverComposeVerticalView;

public final class AdmobStoryCoverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdmobStoryCoverGridView admobNativeVerticalStoryView;

    @NonNull
    public final StoryCoverComposeVerticalView defaultStoryView1;

    @NonNull
    public final StoryCoverComposeVerticalView defaultStoryView2;

    /**
     * admobNativeVerticalStoryView differs in type from the other two children, but
     * defaultStoryView1 and defaultStoryView2 share a type and are matched only by position, so
     * swapping those two arguments compiles.
     */
    public AdmobStoryCoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdmobStoryCoverGridView admobNativeVerticalStoryView,
            @NonNull StoryCoverComposeVerticalView defaultStoryView1,
            @NonNull StoryCoverComposeVerticalView defaultStoryView2) {
        this.rootView = rootView;
        this.admobNativeVerticalStoryView = admobNativeVerticalStoryView;
        this.defaultStoryView1 = defaultStoryView1;
        this.defaultStoryView2 = defaultStoryView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdmobStoryCoverBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to one shared error path below. id is
        // reassigned before each lookup so that, after a break, it still holds the ID that was not
        // found.
        missingId: {
            id = R.id.admob_native_vertical_story_view;
            // The lookup's generic result is assigned straight to the declared type, so a view of
            // another class under this ID fails with a ClassCastException rather than returning
            // null.
            AdmobStoryCoverGridView admobNativeVerticalStoryView = ViewBindings.findChildViewById(rootView, id);
            if (admobNativeVerticalStoryView == null) {
                break missingId;
            }

            id = R.id.default_story_view1;
            StoryCoverComposeVerticalView defaultStoryView1 = ViewBindings.findChildViewById(rootView, id);
            if (defaultStoryView1 == null) {
                break missingId;
            }

            id = R.id.default_story_view2;
            StoryCoverComposeVerticalView defaultStoryView2 = ViewBindings.findChildViewById(rootView, id);
            if (defaultStoryView2 == null) {
                break missingId;
            }
            // The cast requires the root itself to be a ConstraintLayout. A root of any other type
            // fails here with a ClassCastException, and only after all three children were found.
            return new AdmobStoryCoverBinding((ConstraintLayout) rootView,
                    admobNativeVerticalStoryView, defaultStoryView1, defaultStoryView2);
        }
        // This line is reached only through a break. getResourceName turns the integer ID into its
        // package:type/entry name, so when only the third lookup fails the message ends with
        // id/default_story_view2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
