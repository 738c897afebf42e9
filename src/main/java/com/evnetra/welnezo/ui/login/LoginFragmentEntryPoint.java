/*
 * Single injection hook that the login fragment's generated component is cast to.
 */
package com.evnetra.welnezo.ui.login;

public interface LoginFragmentEntryPoint {
    void injectLogin();
}
