/*
 * Binds a ConstraintLayout row to the one TextView it holds. bind looks up text_policy and returns
 * a new instance, or throws a NullPointerException naming that id when the text is absent; getRoot
 * returns the row root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class StorePolicyItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textView;

    public StorePolicyItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static StorePolicyItemBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break can only carry R.id.text_policy to the throw.
        missingId: {
            id = R.id.text_policy;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout or the cast throws ClassCastException.
            return new StorePolicyItemBinding((ConstraintLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
