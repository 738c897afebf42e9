/*
 * Cast target for the fragment component; both onAttach overloads call injectAdultCertification on
 * it.
 */
package com.evnetra.welnezo.ui.adult.certification;

public interface AdultCertificationFragmentInjector {
    void injectAdultCertification();
}
