/*
 * Wraps a preferences DataStore obtained from the context. Reads are exposed through a flow built
 * on the store's data, and saveReviewVersion writes a string under one key as a suspending edit.
 */
package com.britefen.user.data.prefs;

import android.content.Context;

import androidx.datastore.preferences.core.PreferencesKt;

import app.datastore.ReviewPrefsKeys;
import app.datastore.UserDataStores;

import app.flow.TrashFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

public final class ReviewPreferenceStore {
   public final Context context;
   public final TrashFlow<Boolean> reviewVersionFlow;

   public ReviewPreferenceStore(Context context) {
      this.context = context;
      Flow obj = UserDataStores.getDataStore2(context).getData();
      this.reviewVersionFlow = new TrashFlow<>(obj, this, 2);
   }

   public final Object saveReviewVersion(String value, Continuation continuation) {
      // The lambda runs inside the DataStore edit transaction and stores value under the
      // review-version key, replacing any earlier value.
      Object result = PreferencesKt.edit(UserDataStores.getDataStore2(this.context), (preferences, cont) -> {
         preferences.set(ReviewPrefsKeys.appstoreReviewVersionKey, value);
         return Unit.INSTANCE;
      }, continuation);
      // Passes on the suspension marker while the edit is pending; once finished, returns Unit
      // instead of the edit's own result.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
