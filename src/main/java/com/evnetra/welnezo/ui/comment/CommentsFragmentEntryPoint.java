/*
 * Injection hook that RepliesHiltFragment's sibling, CommentsHiltFragment, calls on its fragment
 * component.
 */
package com.evnetra.welnezo.ui.comment;

public interface CommentsFragmentEntryPoint {
  void injectCommentsFragment();
}
