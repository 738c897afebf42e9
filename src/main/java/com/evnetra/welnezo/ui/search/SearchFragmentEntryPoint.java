/*
 * Cast target for the component; injectSearch injects the fragment.
 */
package com.evnetra.welnezo.ui.search;

public interface SearchFragmentEntryPoint {

    void injectSearch();
}
