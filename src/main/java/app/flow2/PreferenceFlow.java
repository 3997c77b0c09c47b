/*
 * Wraps an upstream Flow so that collecting it collects the upstream through one of two
 * collectors, each given the downstream collector and the AppPreferenceImpl store from
 * construction; the int variant alone picks which.
 */
package app.flow2;

import com.britefen.zip.data.preferenceStore.AppPreferenceImpl;
import com.britefen.zip.data.preferenceStore.UsedTimesWhenUnzipCollector;
import com.britefen.zip.data.preferenceStore.UsedTimesWhenZipCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PreferenceFlow implements Flow {
    public final int variant;
    public final Flow upstream;
    public final AppPreferenceImpl store;

    public PreferenceFlow(Flow flow, AppPreferenceImpl appPreferenceImpl, int variant) {
        this.variant = variant;
        this.upstream = flow;
        this.store = appPreferenceImpl;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Only variant 0 selects UsedTimesWhenZipCollector; every other value, negative ones
        // included, selects UsedTimesWhenUnzipCollector.
        if (this.variant != 0) {
            Object collect = this.upstream.collect(new UsedTimesWhenUnzipCollector(flowCollector, this.store), continuation);
            // A suspension marker is passed back as is; otherwise the upstream result is replaced
            // by z5.c_2.a.
            if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return collect;
            }
            return z5.c_2.a;
        }
        Object collect2 = this.upstream.collect(new UsedTimesWhenZipCollector(flowCollector, this.store), continuation);
        if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect2;
        }
        return z5.c_2.a;
    }
}
