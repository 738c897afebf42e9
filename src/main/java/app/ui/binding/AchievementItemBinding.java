/*
 * Gives callers typed, pre-resolved references to a ConstraintLayout row and its cover image,
 * title text and divider, so later code reads fields instead of searching the view tree. The
 * static bind method resolves the three children by resource id in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names that id. When all three are
 * present it wraps the root and the children in a new instance, and getRoot returns that same
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AchievementItemBinding implements ViewBinding {

    /**
     * Only stores its arguments; nothing here checks that the views belong together, which is what
     * bind ensures.
     */
    public AchievementItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView coverImage,
            @NonNull TextView titleText, @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerView;

            @NonNull
            public static AchievementItemBinding bind(@NonNull View rootView) {
                        // Overwritten before each lookup, so after a break it holds the first id
                        // not found; with img_cover present and text_title absent it ends as
                        // R.id.text_title and the divider is never searched.
                        int id;
                        missingId: {
                                    id = R.id.img_cover;
                                    // ViewBindings searches the root's descendants and returns
                                    // null when none carries this id.
                                    ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                                    if (coverImage == null) {
                                                break missingId;
                                    }

                                    id = R.id.text_title;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText == null) {
                                                break missingId;
                                    }

                                    id = R.id.view_divider;
                                    View dividerView = ViewBindings.findChildViewById(rootView, id);
                                    if (dividerView == null) {
                                                break missingId;
                                    }
                                    // The cast throws ClassCastException unless bind was given the
                                    // row's top view, which must itself be a ConstraintLayout.
                                    return new AchievementItemBinding((ConstraintLayout) rootView,
                                                            coverImage, titleText, dividerView);
                        }
                        // Reached only through a break; getResourceName expands the recorded id to
                        // its full name, of the form package:id/text_title, for the message.
                        String missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
