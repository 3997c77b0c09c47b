// Stand-in for the AnyThink GDT adapter (not served here): download-confirm details of a GDT ad (the
// stand-in loads no ad, so it never hands one out).
package com.anythink.network.gdt;

import com.anythink.core.api.ATNetworkConfirmInfo;

public class GDTDownloadFirmInfo extends ATNetworkConfirmInfo {
    public String appInfoUrl;
    public Object confirmCallBack;
}
