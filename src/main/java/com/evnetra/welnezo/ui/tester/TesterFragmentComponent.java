/*
 * Declares the injection call TesterFragmentBase makes through injectIfNeeded.
 */
package com.evnetra.welnezo.ui.tester;

public interface TesterFragmentComponent {
    void injectTester();
}
