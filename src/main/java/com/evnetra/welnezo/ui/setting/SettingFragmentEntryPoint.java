/*
 * Cast target for the component; injectSetting performs the injection.
 */
package com.evnetra.welnezo.ui.setting;

public interface SettingFragmentEntryPoint {

    void injectSetting();
}
