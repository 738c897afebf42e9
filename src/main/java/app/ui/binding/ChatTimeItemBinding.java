/*
 * Holds a time label row: a ConstraintLayout root, the TextView showing the time and an inner
 * ConstraintLayout around it. bind checks text_time, then layout_time, and reports the first id it
 * cannot find in a NullPointerException; otherwise it builds the instance. getRoot returns the
 * outer root, not the inner layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class ChatTimeItemBinding implements ViewBinding {

    /**
     * Takes the title text first and the root second, unlike the field order; the root and
     * contentLayout share a type, so swapping those two compiles yet makes getRoot return the
     * inner layout.
     */
    public ChatTimeItemBinding(@NonNull TextView titleText, @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;

            @NonNull
            public static ChatTimeItemBinding bind(@NonNull View rootView) {
                        // Holds R.id.text_time or R.id.layout_time when a break occurs, naming
                        // whichever was missing first.
                        int id;
                        missingId: {
                                    id = R.id.text_time;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText == null) {
                                                break missingId;
                                    }

                                    id = R.id.layout_time;
                                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (contentLayout == null) {
                                                break missingId;
                                    }
                                    // Arguments follow the constructor's own order: text, then the
                                    // cast root, then the inner layout.
                                    return new ChatTimeItemBinding(titleText,
                                                            (ConstraintLayout) rootView,
                                                            contentLayout);
                        }
                        // Only a break leads here; the id becomes its full resource name for the
                        // message.
                        String missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
