/*
 * Exposes two TextViews inside a FrameLayout root, found by R.id.text_message and
 * R.id.text_confirm. bind checks them in that order and throws on the first one absent; the
 * constructor only stores the three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

/**
 * A {@link ViewBinding} implementation for a {@link FrameLayout} with two
 * {@link TextView}s.
 */
public final class CommentAlertDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull public final TextView firstText;
    @NonNull public final TextView secondText;

    public CommentAlertDialogBinding(@NonNull FrameLayout frameLayout,
                               @NonNull TextView firstText,
                               @NonNull TextView secondText) {
        // The root parameter is named frameLayout but stored in rootView, which getRoot returns.
        this.rootView = frameLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentAlertDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // text_message is stored as firstText and text_confirm as secondText. Both are
            // TextViews, so getting this pairing wrong still compiles.
            id = R.id.text_message;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.text_confirm;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            // The root must be a FrameLayout; a root of another type fails at this cast after both
            // children were found.
            return new CommentAlertDialogBinding((FrameLayout) rootView, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
