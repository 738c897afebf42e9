package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evnetra.welnezo.R;

/**
 * Only the LinearLayout root is exposed. The banner and row views found in bind are not kept as
 * fields.
 */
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
     * The view passed in must be a LinearLayout that contains the banner holder and rows 1 to 12.
     * If any of these is missing, bind throws before it returns.
     */
    @NonNull
    public static TripleRowBinding bind(@NonNull View view) {
        // Each lookup is null-checked before its nested binding is built, so a missing ID fails
        // with a NullPointerException that names the resource.
        View layoutHolderAdmobHorizontalBanner = h3.b_2.a(R.id.layout_holder_admob_horizontal_banner, view);
        if (layoutHolderAdmobHorizontalBanner == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_holder_admob_horizontal_banner);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The nested binding's result is discarded; the call only runs BackgroundViewBinding.bind
        // over the holder.
        BackgroundViewBinding.bind(layoutHolderAdmobHorizontalBanner);

        // Rows are checked in name order: 1, 10, 11, 12, then 2 to 9. When several are missing,
        // the first in this order is the one reported, so row 10 is reported before row 2.
        View layoutTripleRow1 = h3.b_2.a(R.id.layout_triple_row_1, view);
        if (layoutTripleRow1 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_1);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // As with the banner, the StoryCardBinding result is not stored. Callers that need row
        // views must look them up again.
        StoryCardBinding.bind(layoutTripleRow1);

        View layoutTripleRow10 = h3.b_2.a(R.id.layout_triple_row_10, view);
        if (layoutTripleRow10 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_10);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow10);

        View layoutTripleRow11 = h3.b_2.a(R.id.layout_triple_row_11, view);
        if (layoutTripleRow11 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_11);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow11);

        View layoutTripleRow12 = h3.b_2.a(R.id.layout_triple_row_12, view);
        if (layoutTripleRow12 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_12);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow12);

        View layoutTripleRow2 = h3.b_2.a(R.id.layout_triple_row_2, view);
        if (layoutTripleRow2 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow2);

        View layoutTripleRow3 = h3.b_2.a(R.id.layout_triple_row_3, view);
        if (layoutTripleRow3 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_3);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow3);

        View layoutTripleRow4 = h3.b_2.a(R.id.layout_triple_row_4, view);
        if (layoutTripleRow4 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_4);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow4);

        View layoutTripleRow5 = h3.b_2.a(R.id.layout_triple_row_5, view);
        if (layoutTripleRow5 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_5);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow5);

        View layoutTripleRow6 = h3.b_2.a(R.id.layout_triple_row_6, view);
        if (layoutTripleRow6 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_6);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow6);

        View layoutTripleRow7 = h3.b_2.a(R.id.layout_triple_row_7, view);
        if (layoutTripleRow7 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_7);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow7);

        View layoutTripleRow8 = h3.b_2.a(R.id.layout_triple_row_8, view);
        if (layoutTripleRow8 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_8);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow8);

        View layoutTripleRow9 = h3.b_2.a(R.id.layout_triple_row_9, view);
        if (layoutTripleRow9 == null) {
            String missingId = view.getResources().getResourceName(R.id.layout_triple_row_9);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        StoryCardBinding.bind(layoutTripleRow9);

        // The cast comes after all thirteen lookups, so a root that is not a LinearLayout fails
        // only here, with ClassCastException.
        return new TripleRowBinding((LinearLayout) view);
    }
}
