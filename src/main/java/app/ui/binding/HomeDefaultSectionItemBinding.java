/*
 * Gives one binding type to two different layouts. bind probes all eight ids and accepts null
 * results, so which fields are filled depends entirely on the root it receives. Apart from
 * rootView, no field is guaranteed non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds a home section (home_default_section_item) or a collected story (history_novel_collection_item);
 * the views of the other layout stay null.
 */
public final class HomeDefaultSectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final View viewBackground;

  public final TextView textTitle;

  public final TextView textSubtitle;

  public final RecyclerView recyclerStories;

  public final ShapeableImageView image;

  public final TextView title;

  public final TextView subtext;

  public final ImageView mark;

  /**
   * Only rootView is annotated; the eight view arguments are stored as passed, whether null or
   * not.
   */
  public HomeDefaultSectionItemBinding(@NonNull ConstraintLayout rootView,
      View viewBackground,
      TextView textTitle,
      TextView textSubtitle,
      RecyclerView recyclerStories,
      ShapeableImageView image,
      TextView title,
      TextView subtext,
      ImageView mark) {
    this.rootView = rootView;
    this.viewBackground = viewBackground;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.recyclerStories = recyclerStories;
    this.image = image;
    this.title = title;
    this.subtext = subtext;
    this.mark = mark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDefaultSectionItemBinding bind(@NonNull View rootView) {
    // Each view is present in only some of the layouts this binding serves.
    View viewBackground = ViewBindings.findChildViewById(rootView, R.id.view_background);
    TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
    TextView textSubtitle = ViewBindings.findChildViewById(rootView, R.id.text_subtitle);
    RecyclerView recyclerStories = ViewBindings.findChildViewById(rootView, R.id.recycler_stories);
    // The field names here do not mirror the ids. image comes from img_story, title from
    // text_story_title and subtext from text_story_subtext, so searching layout files by field
    // name will not find them.
    ShapeableImageView image = ViewBindings.findChildViewById(rootView, R.id.img_story);
    TextView title = ViewBindings.findChildViewById(rootView, R.id.text_story_title);
    TextView subtext = ViewBindings.findChildViewById(rootView, R.id.text_story_subtext);
    ImageView mark = ViewBindings.findChildViewById(rootView, R.id.img_mark);
    // No child is required, so the only way this method can throw is the cast of a root that is
    // not a ConstraintLayout.
    return new HomeDefaultSectionItemBinding((ConstraintLayout) rootView, viewBackground,
        textTitle, textSubtitle, recyclerStories, image, title, subtext, mark);
  }
}
