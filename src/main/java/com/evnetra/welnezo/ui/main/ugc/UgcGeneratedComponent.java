/*
 * Declares the single injection call run by the UGC fragment base.
 */
package com.evnetra.welnezo.ui.main.ugc;

public interface UgcGeneratedComponent {
    void injectUgcFragment();
}
