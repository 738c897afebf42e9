// Stand-in for Firebase In-App Messaging's CampaignProto (com.google.internal.firebase.inappmessaging.v1),
// which the registry does not serve: the type only.
package com.google.internal.firebase.inappmessaging.v1

class CampaignProto private constructor() {
    class ThickContent private constructor()
}
