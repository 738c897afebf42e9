/*
 * Single-method contract the fragment's component is cast to for injection.
 */
package com.evnetra.welnezo.ui.details.webnovel;

public interface WebNovelDetailsInjector {
    void inject();
}
