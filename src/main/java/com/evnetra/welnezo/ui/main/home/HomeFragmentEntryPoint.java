/*
 * Injection hook that the home fragment's generated component is cast to.
 */
package com.evnetra.welnezo.ui.main.home;

public interface HomeFragmentEntryPoint {
    void inject();
}
