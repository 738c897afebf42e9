package com.evnetra.welnezo.ui.signup;

import android.text.util.Linkify;

import java.util.regex.Matcher;

// Every matched link is turned into an empty URL.
public final class SignUpLinkTransformFilter implements Linkify.TransformFilter
{
  @Override
  public final String transformUrl(final Matcher match, String url)
  {
    // Both arguments are ignored, so every match gets the same target.
    return "";
  }
}
