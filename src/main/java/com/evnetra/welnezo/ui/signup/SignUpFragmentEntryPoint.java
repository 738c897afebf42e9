/*
 * Cast target for the component; injectSignUp injects the fragment.
 */
package com.evnetra.welnezo.ui.signup;

public interface SignUpFragmentEntryPoint {

    void injectSignUp();
}
