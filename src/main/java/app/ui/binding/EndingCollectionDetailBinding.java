/*
 * Binds the detail view of one collected ending. This covers its image, title and story name, and
 * a rarity icon with three texts (percent, description and text_rarity_null). It also covers a
 * scroll view, a summary text and a date. inflate() creates R.layout.ending_collection_detail
 * detached and optionally attaches it; bind() then resolves all ten children in a fixed order. A
 * single missing child stops the whole lookup with a NullPointerException naming its resource, so
 * no binding is returned with null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class EndingCollectionDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEndingCollection;

  @NonNull
  public final TextView textEndingTitle;

  @NonNull
  public final TextView textStoryName;

  @NonNull
  public final ImageView imgRarity;

  @NonNull
  public final TextView textRarityPercent;

  @NonNull
  public final TextView textRarityDes;

  @NonNull
  public final TextView textRarityNull;

  /**
   * scrollEndingSummary and textEndingSummary are each looked up from the root, so either can be
   * reached without going through the other.
   */
  @NonNull
  public final NestedScrollView scrollEndingSummary;

  @NonNull
  public final TextView textEndingSummary;

  @NonNull
  public final TextView textDate;

  public EndingCollectionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEndingCollection,
      @NonNull TextView textEndingTitle,
      @NonNull TextView textStoryName,
      @NonNull ImageView imgRarity,
      @NonNull TextView textRarityPercent,
      @NonNull TextView textRarityDes,
      @NonNull TextView textRarityNull,
      @NonNull NestedScrollView scrollEndingSummary,
      @NonNull TextView textEndingSummary,
      @NonNull TextView textDate) {
    this.rootView = rootView;
    this.imgEndingCollection = imgEndingCollection;
    this.textEndingTitle = textEndingTitle;
    this.textStoryName = textStoryName;
    this.imgRarity = imgRarity;
    this.textRarityPercent = textRarityPercent;
    this.textRarityDes = textRarityDes;
    this.textRarityNull = textRarityNull;
    this.scrollEndingSummary = scrollEndingSummary;
    this.textEndingSummary = textEndingSummary;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndingCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout's root instead of the parent, so bind() searches and
    // casts the right view while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.ending_collection_detail, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndingCollectionDetailBinding bind(@NonNull View rootView) {
    int id;
    // With ten lookups in a row, the label keeps a single error path. id is set just before each
    // search, so it names whichever child failed first.
    missingId: {
      id = R.id.img_ending_collection;
      ImageView imgEndingCollection = ViewBindings.findChildViewById(rootView, id);
      if (imgEndingCollection == null) {
        break missingId;
      }

      id = R.id.text_ending_title;
      TextView textEndingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEndingTitle == null) {
        break missingId;
      }

      id = R.id.text_story_name;
      TextView textStoryName = ViewBindings.findChildViewById(rootView, id);
      if (textStoryName == null) {
        break missingId;
      }

      id = R.id.img_rarity;
      ImageView imgRarity = ViewBindings.findChildViewById(rootView, id);
      if (imgRarity == null) {
        break missingId;
      }

      id = R.id.text_rarity_percent;
      TextView textRarityPercent = ViewBindings.findChildViewById(rootView, id);
      if (textRarityPercent == null) {
        break missingId;
      }

      id = R.id.text_rarity_des;
      TextView textRarityDes = ViewBindings.findChildViewById(rootView, id);
      if (textRarityDes == null) {
        break missingId;
      }

      id = R.id.text_rarity_null;
      TextView textRarityNull = ViewBindings.findChildViewById(rootView, id);
      if (textRarityNull == null) {
        break missingId;
      }

      // The local's declared type fixes the expected class. A view with this ID that is not a
      // NestedScrollView throws ClassCastException here instead of the missing-view error.
      id = R.id.scroll_ending_summary;
      NestedScrollView scrollEndingSummary = ViewBindings.findChildViewById(rootView, id);
      if (scrollEndingSummary == null) {
        break missingId;
      }

      id = R.id.text_ending_summary;
      TextView textEndingSummary = ViewBindings.findChildViewById(rootView, id);
      if (textEndingSummary == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }
      // All ten children were found when this line runs; the cast then requires the layout's root
      // to be a ConstraintLayout.
      return new EndingCollectionDetailBinding((ConstraintLayout) rootView, imgEndingCollection,
          textEndingTitle, textStoryName, imgRarity, textRarityPercent, textRarityDes,
          textRarityNull, scrollEndingSummary, textEndingSummary, textDate);
    }
    // For example, if text_rarity_null is absent, the six earlier lookups have succeeded, id holds
    // that ID, and the message ends with "id/text_rarity_null".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
