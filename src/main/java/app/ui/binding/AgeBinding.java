/*
 * Pairs a root with four View slots that callers read by position, not by type. bind() fills them
 * from four fixed IDs and throws on the first one it cannot find. The constructors let a caller
 * fill the same slots from views it already holds.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

/**
 * Four views of an age section. bind() serves one story slot of home_age_page_item (home_age_item:
 * cover, editor, subtitle, title); HomeAgeSectionHolder passes the views of home_age_section_item
 * (button, guide, title, pager).
 */
public final class AgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View first;

  @NonNull
  public final View second;

  @NonNull
  public final View third;

  @NonNull
  public final View fourth;

  /**
   * Stores the root and the four views as given, with no lookup or check beyond the nullness
   * annotations.
   */
  public AgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View first,
      @NonNull View second,
      @NonNull View third,
      @NonNull View fourth) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  /** {@code variant} names the caller's layout; the arguments already tell them apart. */
  public AgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View first,
      @NonNull View second,
      @NonNull View third,
      @NonNull View fourth,
      int variant) {
    // variant is not stored. This constructor fills exactly the same fields as the five-argument
    // one.
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The slots are typed as plain View, so a caller needing an image or text view must cast the
      // field itself. Lookups run cover, editor, subtitle, title, and the first absent one is
      // reported.
      id = R.id.img_novel_cover;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.text_novel_cover_editor;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.text_novel_cover_sub;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.text_novel_cover_title;
      View fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }
      // Reached only when all four IDs were found. The cast requires the root to be a
      // ConstraintLayout.
      return new AgeBinding((ConstraintLayout) rootView, first, second, third, fourth);
    }
    // The failing ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
