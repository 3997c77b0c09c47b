/*
 * Wraps an upstream Flow so that collecting it collects the upstream through a new
 * MappedFlowCollector, built around the downstream collector, whose kind number comes from the
 * integer variant fixed at construction. collect turns the variant into that kind in one switch.
 * It then starts the upstream collection with the wrapping collector and the caller's
 * continuation. Finally it either forwards the coroutine suspension marker or, when the upstream
 * finished without suspending, returns z5.c_2.a. The two final fields are the only state kept
 * between collections, and each call to collect builds its own collector.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Collects the upstream through a MappedFlowCollector whose kind is picked by the variant.
public final class IndexedFlow implements Flow {
    /**
     * Selects the MappedFlowCollector kind; it is read on every collect call and never changes, so
     * one instance always applies the same kind. Values 0 to 28 each have their own case, and
     * every other int, negative ones included, falls to the default.
     */
    public final int variant;
    /**
     * Source flow that collect delegates to; it is handed the wrapping collector, never the
     * downstream collector directly.
     */
    public final Flow upstream;

    /**
     * Stores both arguments as given without checking them; note the parameter order is flow then
     * variant, the reverse of the field order, and a null flow only fails once collect runs.
     */
    public IndexedFlow(Flow flow, int variant) {
        this.variant = variant;
        this.upstream = flow;
    }

    /**
     * Follows Kotlin's suspend calling convention as seen from Java: the continuation goes
     * straight to the upstream, so after a suspension the caller's coroutine is resumed directly
     * and this method is not re-entered.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Maps variant to kind: 0 to 7 become 1 to 8, 8 becomes 0, 9 to 28 keep their value, and
        // anything else becomes 29. So variant 3 gives kind 4, variant 8 gives kind 0, variant 15
        // gives kind 15, and variant 40 or -1 gives kind 29; every kind from 0 to 29 is reached by
        // at least one variant.
        switch (this.variant) {
            case 0:
                // The upstream emits into this new wrapper, which holds the downstream collector;
                // no wrapper is reused across collections.
                Object collect = this.upstream.collect(new MappedFlowCollector(collector, 1), continuation);
                // COROUTINE_SUSPENDED means the upstream has suspended; returning the same marker
                // unchanged makes the caller suspend too, and completion later arrives through the
                // continuation rather than through this return value.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                // Reached only when the upstream collection finished without suspending; the
                // upstream's own return value is dropped and z5.c_2.a is returned in its place.
                return z5.c_2.a;
            // Variants 1 to 7 shift the same way as case 0, one higher: variant 1 wraps with kind
            // 2, variant 7 with kind 8.
            case 1:
                Object collect2 = this.upstream.collect(new MappedFlowCollector(collector, 2), continuation);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return z5.c_2.a;
            case 2:
                Object collect3 = this.upstream.collect(new MappedFlowCollector(collector, 3), continuation);
                if (collect3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return z5.c_2.a;
            case 3:
                Object collect4 = this.upstream.collect(new MappedFlowCollector(collector, 4), continuation);
                if (collect4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect4;
                }
                return z5.c_2.a;
            case 4:
                Object collect5 = this.upstream.collect(new MappedFlowCollector(collector, 5), continuation);
                if (collect5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect5;
                }
                return z5.c_2.a;
            case 5:
                Object collect6 = this.upstream.collect(new MappedFlowCollector(collector, 6), continuation);
                if (collect6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect6;
                }
                return z5.c_2.a;
            case 6:
                Object collect7 = this.upstream.collect(new MappedFlowCollector(collector, 7), continuation);
                if (collect7 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect7;
                }
                return z5.c_2.a;
            case 7:
                Object collect8 = this.upstream.collect(new MappedFlowCollector(collector, 8), continuation);
                if (collect8 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect8;
                }
                return z5.c_2.a;
            // The one case where the kind is lower than the variant: variant 8 wraps with kind 0.
            case 8:
                Object collect9 = this.upstream.collect(new MappedFlowCollector(collector, 0), continuation);
                if (collect9 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect9;
                }
                return z5.c_2.a;
            // From here through case 28 the kind equals the variant, for example variant 20 wraps
            // with kind 20.
            case 9:
                Object collect10 = this.upstream.collect(new MappedFlowCollector(collector, 9), continuation);
                if (collect10 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect10;
                }
                return z5.c_2.a;
            case 10:
                Object collect11 = this.upstream.collect(new MappedFlowCollector(collector, 10), continuation);
                if (collect11 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect11;
                }
                return z5.c_2.a;
            case 11:
                Object collect12 = this.upstream.collect(new MappedFlowCollector(collector, 11), continuation);
                if (collect12 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect12;
                }
                return z5.c_2.a;
            case 12:
                Object collect13 = this.upstream.collect(new MappedFlowCollector(collector, 12), continuation);
                if (collect13 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect13;
                }
                return z5.c_2.a;
            case 13:
                Object collect14 = this.upstream.collect(new MappedFlowCollector(collector, 13), continuation);
                if (collect14 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect14;
                }
                return z5.c_2.a;
            case 14:
                Object collect15 = this.upstream.collect(new MappedFlowCollector(collector, 14), continuation);
                if (collect15 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect15;
                }
                return z5.c_2.a;
            case 15:
                Object collect16 = this.upstream.collect(new MappedFlowCollector(collector, 15), continuation);
                if (collect16 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect16;
                }
                return z5.c_2.a;
            case 16:
                Object collect17 = this.upstream.collect(new MappedFlowCollector(collector, 16), continuation);
                if (collect17 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect17;
                }
                return z5.c_2.a;
            case 17:
                Object collect18 = this.upstream.collect(new MappedFlowCollector(collector, 17), continuation);
                if (collect18 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect18;
                }
                return z5.c_2.a;
            case 18:
                Object collect19 = this.upstream.collect(new MappedFlowCollector(collector, 18), continuation);
                if (collect19 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect19;
                }
                return z5.c_2.a;
            case 19:
                Object collect20 = this.upstream.collect(new MappedFlowCollector(collector, 19), continuation);
                if (collect20 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect20;
                }
                return z5.c_2.a;
            case 20:
                Object collect21 = this.upstream.collect(new MappedFlowCollector(collector, 20), continuation);
                if (collect21 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect21;
                }
                return z5.c_2.a;
            case 21:
                Object collect22 = this.upstream.collect(new MappedFlowCollector(collector, 21), continuation);
                if (collect22 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect22;
                }
                return z5.c_2.a;
            case 22:
                Object collect23 = this.upstream.collect(new MappedFlowCollector(collector, 22), continuation);
                if (collect23 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect23;
                }
                return z5.c_2.a;
            case 23:
                Object collect24 = this.upstream.collect(new MappedFlowCollector(collector, 23), continuation);
                if (collect24 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect24;
                }
                return z5.c_2.a;
            case 24:
                Object collect25 = this.upstream.collect(new MappedFlowCollector(collector, 24), continuation);
                if (collect25 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect25;
                }
                return z5.c_2.a;
            case 25:
                Object collect26 = this.upstream.collect(new MappedFlowCollector(collector, 25), continuation);
                if (collect26 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect26;
                }
                return z5.c_2.a;
            case 26:
                Object collect27 = this.upstream.collect(new MappedFlowCollector(collector, 26), continuation);
                if (collect27 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect27;
                }
                return z5.c_2.a;
            case 27:
                Object collect28 = this.upstream.collect(new MappedFlowCollector(collector, 27), continuation);
                if (collect28 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect28;
                }
                return z5.c_2.a;
            case 28:
                Object collect29 = this.upstream.collect(new MappedFlowCollector(collector, 28), continuation);
                if (collect29 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect29;
                }
                return z5.c_2.a;
            // Catches every variant below 0 or above 28, so an out-of-range value still collects,
            // with kind 29, instead of failing.
            default:
                Object collect30 = this.upstream.collect(new MappedFlowCollector(collector, 29), continuation);
                if (collect30 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect30;
                }
                return z5.c_2.a;
        }
    }
}
