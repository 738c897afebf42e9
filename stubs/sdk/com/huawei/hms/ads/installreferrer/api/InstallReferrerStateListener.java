// Stand-in for Huawei's install-referrer API (com.huawei.hms.ads.installreferrer.api), which the registry does not
// serve and which the Branch SDK calls at session start: the listener the client reports to.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
