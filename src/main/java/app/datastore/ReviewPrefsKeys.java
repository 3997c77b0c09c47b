/*
 * Declares the single DataStore string key, appstore_review_version, under which a review version
 * is stored.
 */
package app.datastore;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class ReviewPrefsKeys {

    public static final Preferences.Key<String> appstoreReviewVersionKey =
            PreferencesKeys.stringKey("appstore_review_version");
}
