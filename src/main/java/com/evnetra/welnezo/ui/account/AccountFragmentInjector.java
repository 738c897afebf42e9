/*
 * Cast target for the fragment component; injectIfNecessary calls injectAccount on it.
 */
package com.evnetra.welnezo.ui.account;

public interface AccountFragmentInjector {
    void injectAccount();
}
