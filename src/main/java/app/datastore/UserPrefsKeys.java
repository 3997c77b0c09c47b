/*
 * Declares typed DataStore preference keys for user state: one string token, four long values, one
 * boolean flag and one int counter. Each key's type fixes which value type can be read or written
 * under its name, so the same name must not be redeclared with another type.
 */
package app.datastore;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class UserPrefsKeys {

    public static final Preferences.Key<String> tokenKey = PreferencesKeys.stringKey("TOKEN_KEY");

    public static final Preferences.Key<Long> lastUpdateUserInfoKey = PreferencesKeys.longKey("LAST_UPDATE_USER_INFO_KEY");
    public static final Preferences.Key<Long> lastCheckTimeKey = PreferencesKeys.longKey("LAST_CHECK_TIME");
    public static final Preferences.Key<Long> firstInstallTimeKey = PreferencesKeys.longKey("FIRST_INSTALL_TIME");
    public static final Preferences.Key<Long> timesOfAppUsedKey = PreferencesKeys.longKey("TIMES_OF_APP_USED");


    public static final Preferences.Key<Boolean> hasShowBargainDialogKey = PreferencesKeys.booleanKey("HAS_SHOW_BARGAIN_DIALOG_KEY");

    public static final Preferences.Key<Integer> enterVipScreenTimesKey = PreferencesKeys.intKey("ENTER_VIP_SCREEN_TIMES");

}
