/*
 * Injection hook the dialog base class calls once on first attach.
 */
package com.evnetra.welnezo.ui.birthdate;

public interface BirthDateSettingInjector {
    void injectBirthDateSetting();
}
