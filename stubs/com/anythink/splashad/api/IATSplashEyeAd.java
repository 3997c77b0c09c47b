// Stand-in for AnyThink ads (not served here): the small "splash eye" ad left after a splash.
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
