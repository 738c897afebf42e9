package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.welnezo.ui.common.ProductAdPassView;

/**
 * Three ad pass views under one ConstraintLayout root.
 */
public final class ProductAdPassBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProductAdPassView productAdPassContainerView1;

    @NonNull
    public final ProductAdPassView productAdPassContainerView2;

    @NonNull
    public final ProductAdPassView productAdPassContainerView3;

    /**
     * The three views share a type and are matched by position, so passing them out of order
     * compiles and fills the wrong fields.
     */
    public ProductAdPassBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProductAdPassView productAdPassContainerView1,
            @NonNull ProductAdPassView productAdPassContainerView2,
            @NonNull ProductAdPassView productAdPassContainerView3) {
        this.rootView = rootView;
        this.productAdPassContainerView1 = productAdPassContainerView1;
        this.productAdPassContainerView2 = productAdPassContainerView2;
        this.productAdPassContainerView3 = productAdPassContainerView3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
