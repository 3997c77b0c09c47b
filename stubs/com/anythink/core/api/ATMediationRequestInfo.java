// Stand-in for AnyThink ads (not served here): base of a network's fallback request for a splash ad.
package com.anythink.core.api;

public abstract class ATMediationRequestInfo {
}
