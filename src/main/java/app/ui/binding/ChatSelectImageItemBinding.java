/*
 * Resolves a chat selection row: a ConstraintLayout root holding a thumbnail image, a name text
 * and an info text. bind checks img_select, text_select_name and text_select_info in that order
 * and returns a new instance only if all three exist. The first absent id ends the search and is
 * reported by name in a NullPointerException. getRoot gives back the root passed to bind.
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

public final class ChatSelectImageItemBinding implements ViewBinding {

    /**
     * Fields are assigned exactly as passed; nameText and infoText share a type, so their order
     * matters.
     */
    public ChatSelectImageItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView thumbnail,
            @NonNull TextView nameText, @NonNull TextView infoText) {
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.nameText = nameText;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView infoText;

            @NonNull
            public static ChatSelectImageItemBinding bind(@NonNull View rootView) {
                        // After a break this holds the id that failed; if only text_select_info is
                        // absent it is R.id.text_select_info.
                        int id;
                        missingId: {
                                    id = R.id.img_select;
                                    // A null here means the row layout has no descendant with that
                                    // id.
                                    ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
                                    if (thumbnail == null) {
                                                break missingId;
                                    }

                                    id = R.id.text_select_name;
                                    TextView nameText = ViewBindings.findChildViewById(rootView, id);
                                    if (nameText == null) {
                                                break missingId;
                                    }

                                    id = R.id.text_select_info;
                                    TextView infoText = ViewBindings.findChildViewById(rootView, id);
                                    if (infoText == null) {
                                                break missingId;
                                    }
                                    // The root must itself be a ConstraintLayout, otherwise this
                                    // cast throws ClassCastException.
                                    return new ChatSelectImageItemBinding((ConstraintLayout) rootView,
                                                            thumbnail, nameText, infoText);
                        }
                        // Only reached through a break; the full resource name is placed in the
                        // exception message.
                        String missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
