/*
 * Single-method callback contract whose implementers receive an ApiCache that is annotated
 * @NonNull.
 */
package app.events;

import androidx.annotation.NonNull;

import app.process.ApiCache;

public interface EventListener {

    void onEvent(@NonNull ApiCache cache);
}
