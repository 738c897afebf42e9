/*
 * Checks a LinearLayout root for one banner holder (layout_holder_admob_horizontal_banner) and
 * twelve row holders (layout_triple_row_1 to layout_triple_row_12). It runs a nested bind on each
 * one found: BackgroundViewBinding.bind on the banner holder and StoryCardBinding.bind on every
 * row. The returned binding holds only the root. Any exception from a lookup or a nested bind ends
 * the whole call, so a caller receives either a fully checked tree or an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class TripleRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public TripleRowBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order written: the banner first, then rows 1, 10, 11, 12, and then 2
     * through 9. When row 2 and row 10 are both missing, the message names layout_triple_row_10.
     */
    @NonNull
    public static TripleRowBinding bind(@NonNull View view) {
        // Looked up as plain View. The null check must come before the nested bind, which receives
        // the view directly.
        View layoutHolderAdmobHorizontalBanner = ViewBindings.findChildViewById(view, R.id.layout_holder_admob_horizontal_banner);
        if (layoutHolderAdmobHorizontalBanner == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_holder_admob_horizontal_banner);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The nested binding is not stored. If it throws, this bind ends before any row is looked
        // up.
        BackgroundViewBinding.bind(layoutHolderAdmobHorizontalBanner);

        // Each row goes through the same three steps: find the view, throw with its resource name
        // if it is null, then run the nested bind.
        View layoutTripleRow1 = ViewBindings.findChildViewById(view, R.id.layout_triple_row_1);
        if (layoutTripleRow1 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_1);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A failure inside row 1's nested bind stops the call before row 10 is looked up.
        StoryCardBinding.bind(layoutTripleRow1);

        // Row 10 is checked directly after row 1, following the order of the ID names rather than
        // their numbers.
        View layoutTripleRow10 = ViewBindings.findChildViewById(view, R.id.layout_triple_row_10);
        if (layoutTripleRow10 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_10);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow10);

        View layoutTripleRow11 = ViewBindings.findChildViewById(view, R.id.layout_triple_row_11);
        if (layoutTripleRow11 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_11);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow11);

        View layoutTripleRow12 = ViewBindings.findChildViewById(view, R.id.layout_triple_row_12);
        if (layoutTripleRow12 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_12);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow12);

        // Row 2 comes after row 12.
        View layoutTripleRow2 = ViewBindings.findChildViewById(view, R.id.layout_triple_row_2);
        if (layoutTripleRow2 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow2);

        View layoutTripleRow3 = ViewBindings.findChildViewById(view, R.id.layout_triple_row_3);
        if (layoutTripleRow3 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_3);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow3);

        View layoutTripleRow4 = ViewBindings.findChildViewById(view, R.id.layout_triple_row_4);
        if (layoutTripleRow4 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_4);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow4);

        View layoutTripleRow5 = ViewBindings.findChildViewById(view, R.id.layout_triple_row_5);
        if (layoutTripleRow5 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_5);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow5);

        View layoutTripleRow6 = ViewBindings.findChildViewById(view, R.id.layout_triple_row_6);
        if (layoutTripleRow6 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_6);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow6);

        View layoutTripleRow7 = ViewBindings.findChildViewById(view, R.id.layout_triple_row_7);
        if (layoutTripleRow7 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_7);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow7);

        View layoutTripleRow8 = ViewBindings.findChildViewById(view, R.id.layout_triple_row_8);
        if (layoutTripleRow8 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_8);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow8);

        // Row 9 is the last row checked.
        View layoutTripleRow9 = ViewBindings.findChildViewById(view, R.id.layout_triple_row_9);
        if (layoutTripleRow9 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_9);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow9);

        // The cast to LinearLayout runs only after all 13 lookups and nested binds succeed, so a
        // wrong root type is reported only when every child is present.
        return new TripleRowBinding((LinearLayout) view);
    }
}
