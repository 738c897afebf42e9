/*
 * Binds a ConstraintLayout root holding three ProductAdPassView children under first_ad_pass,
 * second_ad_pass and third_ad_pass. bind looks them up in that order and throws a
 * NullPointerException naming the first ID it cannot find. When all three are present it stores
 * them in matching fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.ProductAdPassView;

public final class ProductAdPassBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProductAdPassView firstAdPass;

    @NonNull
    public final ProductAdPassView secondAdPass;

    @NonNull
    public final ProductAdPassView thirdAdPass;

    /**
     * The three ad pass parameters share a type and are matched only by position.
     */
    public ProductAdPassBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProductAdPassView firstAdPass,
            @NonNull ProductAdPassView secondAdPass,
            @NonNull ProductAdPassView thirdAdPass) {
        this.rootView = rootView;
        this.firstAdPass = firstAdPass;
        this.secondAdPass = secondAdPass;
        this.thirdAdPass = thirdAdPass;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductAdPassBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break to one error path, with id still set to
        // the ID that was just tried.
        missingId: {
            id = R.id.first_ad_pass;
            ProductAdPassView firstAdPass = ViewBindings.findChildViewById(rootView, id);
            if (firstAdPass == null) {
                break missingId;
            }

            id = R.id.second_ad_pass;
            ProductAdPassView secondAdPass = ViewBindings.findChildViewById(rootView, id);
            if (secondAdPass == null) {
                break missingId;
            }

            id = R.id.third_ad_pass;
            ProductAdPassView thirdAdPass = ViewBindings.findChildViewById(rootView, id);
            if (thirdAdPass == null) {
                break missingId;
            }
            // The cast throws a ClassCastException if the root is not a ConstraintLayout.
            return new ProductAdPassBinding((ConstraintLayout) rootView, firstAdPass, secondAdPass,
                    thirdAdPass);
        }
        // If second_ad_pass is absent, the third lookup never runs, and the message ends with
        // id/second_ad_pass.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
