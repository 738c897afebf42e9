/*
 * Builds a page of three novel items: a ConstraintLayout root whose three child containers are
 * each wrapped in their own NovelItemBinding. bind finds layout_item_first, second and third in
 * turn and binds each one immediately after finding it, so a failure inside an item surfaces
 * before the next item is looked up. A missing container is reported through the shared throw
 * below, while a missing view inside an item comes from NovelItemBinding.bind with that view's own
 * id. getRoot returns the page root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class HomeAgePageItemBinding implements ViewBinding {

    /**
     * Takes nested bindings rather than views; the three share a type, so their order sets which
     * item is first, second and third.
     */
    public HomeAgePageItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull NovelItemBinding firstItem,
            @NonNull NovelItemBinding secondItem, @NonNull NovelItemBinding thirdItem) {
        this.rootLayout = rootLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final NovelItemBinding firstItem;
    @NonNull
    public final NovelItemBinding secondItem;
    @NonNull
    public final NovelItemBinding thirdItem;

            @NonNull
            public static HomeAgePageItemBinding bind(@NonNull View rootView) {
                        // Holds only the container ids; ids inside an item are tracked by
                        // NovelItemBinding.bind, not here.
                        int id;
                        missingId: {
                                    id = R.id.layout_item_first;
                                    View firstItem = ViewBindings.findChildViewById(rootView, id);
                                    if (firstItem == null) {
                                                break missingId;
                                    }
                                    // Each item root must satisfy NovelItemBinding.bind: a
                                    // ConstraintLayout with all six of its ids, or this call
                                    // throws and ends the page bind.
                                    NovelItemBinding binding_firstItem = NovelItemBinding.bind(firstItem);

                                    id = R.id.layout_item_second;
                                    View secondItem = ViewBindings.findChildViewById(rootView, id);
                                    if (secondItem == null) {
                                                break missingId;
                                    }
                                    NovelItemBinding binding_secondItem = NovelItemBinding.bind(secondItem);

                                    id = R.id.layout_item_third;
                                    View thirdItem = ViewBindings.findChildViewById(rootView, id);
                                    if (thirdItem == null) {
                                                break missingId;
                                    }
                                    NovelItemBinding binding_thirdItem = NovelItemBinding.bind(thirdItem);
                                    // By this point all three items are fully bound; the page root
                                    // must itself be a ConstraintLayout for the cast.
                                    return new HomeAgePageItemBinding((ConstraintLayout) rootView,
                                                            binding_firstItem, binding_secondItem,
                                                            binding_thirdItem);
                        }
                        // Only reached when an item container itself is absent, e.g. with
                        // R.id.layout_item_second when the second container is missing.
                        String missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
