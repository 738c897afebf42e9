/*
 * Injection call that the Hilt base invokes once through its component.
 */
package com.evnetra.welnezo.ui.nicksetting;

public interface NickSettingInjector {
    void injectNickSetting();
}
