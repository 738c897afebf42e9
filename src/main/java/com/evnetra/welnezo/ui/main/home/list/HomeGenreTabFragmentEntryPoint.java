/*
 * Injection hook that the genre tab fragment's generated component is cast to.
 */
package com.evnetra.welnezo.ui.main.home.list;

public interface HomeGenreTabFragmentEntryPoint {
    void inject();
}
