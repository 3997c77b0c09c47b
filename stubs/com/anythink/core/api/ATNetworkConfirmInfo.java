// Stand-in for AnyThink ads (not served here): base of a network's download-confirm details.
package com.anythink.core.api;

public abstract class ATNetworkConfirmInfo {
}
