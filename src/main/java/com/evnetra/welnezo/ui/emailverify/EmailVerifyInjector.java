/*
 * Contract the component is cast to when the email verification screen is injected.
 */
package com.evnetra.welnezo.ui.emailverify;

public interface EmailVerifyInjector {
    void injectEmailVerify();
}
