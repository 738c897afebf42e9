/*
 * Binds a collection progress layout: a profile image, description and title texts, a percentage
 * text, a ProgressBar and a date. inflate() creates R.layout.ending_collection_collection detached
 * from the parent, attaches it only on request, and passes the root to bind(). bind() checks the
 * six children in declaration order. It either returns a full binding or throws an error naming
 * the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class EndingCollectionCollectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEndingProfileCollection;

  @NonNull
  public final TextView textCollectionDescription1;

  @NonNull
  public final TextView textCollectionTitle;

  /**
   * Nothing in this binding links this text to progressCollection, so each must be updated
   * separately to show the same value.
   */
  @NonNull
  public final TextView textCollectionPercent;

  @NonNull
  public final ProgressBar progressCollection;

  @NonNull
  public final TextView textDate;

  public EndingCollectionCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEndingProfileCollection,
      @NonNull TextView textCollectionDescription1,
      @NonNull TextView textCollectionTitle,
      @NonNull TextView textCollectionPercent,
      @NonNull ProgressBar progressCollection,
      @NonNull TextView textDate) {
    this.rootView = rootView;
    this.imgEndingProfileCollection = imgEndingProfileCollection;
    this.textCollectionDescription1 = textCollectionDescription1;
    this.textCollectionTitle = textCollectionTitle;
    this.textCollectionPercent = textCollectionPercent;
    this.progressCollection = progressCollection;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndingCollectionCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout's own root. Passing true would
    // return the parent, and bind() would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.ending_collection_collection, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndingCollectionCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break carries the ID of the first child that could not
    // be found to the error below.
    missingId: {
      id = R.id.img_ending_profile_collection;
      ImageView imgEndingProfileCollection = ViewBindings.findChildViewById(rootView, id);
      if (imgEndingProfileCollection == null) {
        break missingId;
      }

      id = R.id.text_collection_description1;
      TextView textCollectionDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textCollectionDescription1 == null) {
        break missingId;
      }

      id = R.id.text_collection_title;
      TextView textCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCollectionTitle == null) {
        break missingId;
      }

      id = R.id.text_collection_percent;
      TextView textCollectionPercent = ViewBindings.findChildViewById(rootView, id);
      if (textCollectionPercent == null) {
        break missingId;
      }

      id = R.id.progress_collection;
      ProgressBar progressCollection = ViewBindings.findChildViewById(rootView, id);
      if (progressCollection == null) {
        break missingId;
      }

      // Other bindings also look up text_date; this search stays under this rootView, so the same
      // ID in other layouts does not clash.
      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }
      // Reached only when all six children exist. The root must be a ConstraintLayout for this
      // cast to succeed.
      return new EndingCollectionCollectionBinding((ConstraintLayout) rootView,
          imgEndingProfileCollection, textCollectionDescription1, textCollectionTitle,
          textCollectionPercent, progressCollection, textDate);
    }
    // For example, if progress_collection is absent, the five earlier lookups have passed, id
    // holds that ID, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
