/*
 * Implements a Flow that collects an upstream flow by wrapping the downstream collector in a
 * TransformingCollector tagged with an integer variant. The variant comes from the index fixed at
 * construction: collect passes indices 0 to 10 through unchanged and maps any other value to 11.
 * It then hands the wrapper and the caller's continuation straight to upstream.collect. If
 * upstream suspends, the COROUTINE_SUSPENDED marker goes back to the caller unchanged; any other
 * upstream result is replaced with z5.c_2.a.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a {@link TransformingCollector} selected by index.
 */
public final class IndexedFlow implements Flow {

    /**
     * Selects the wrapper variant; collect keeps 0 to 10 as they are and turns every other value,
     * negative ones included, into 11.
     */
    public final int index;

    /**
     * Flow whose collect receives the wrapping collector each time this flow is collected.
     */
    public final Flow upstream;


    /**
     * No range check is done here, so any int is accepted; out-of-range values only take effect
     * later, in the default branch of collect.
     */
    public IndexedFlow(Flow upstream, int index) {
        this.index = index;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector,
                                Continuation continuation) {

        // Each branch builds a fresh wrapper per collect call, so two collections of the same
        // IndexedFlow never share a wrapper instance.
        switch (index) {
            case 0: {
                TransformingCollector trCollector = new TransformingCollector(collector, 0);

                Object result = upstream.collect(trCollector, continuation);
                // Returning the suspended marker as-is keeps the suspension visible to the
                // coroutine machinery; any non-suspended upstream result is dropped in favour of
                // z5.c_2.a.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : z5.c_2.a;
            }
            case 1: {
                TransformingCollector trCollector = new TransformingCollector(collector, 1);

                Object result = upstream.collect(trCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : z5.c_2.a;
            }
            case 2: {
                TransformingCollector trCollector = new TransformingCollector(collector, 2);

                Object result = upstream.collect(trCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : z5.c_2.a;
            }
            case 3: {
                TransformingCollector trCollector = new TransformingCollector(collector, 3);

                Object result = upstream.collect(trCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : z5.c_2.a;
            }
            case 4: {
                TransformingCollector trCollector = new TransformingCollector(collector, 4);

                Object result = upstream.collect(trCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : z5.c_2.a;
            }
            case 5: {
                TransformingCollector trCollector = new TransformingCollector(collector, 5);

                Object result = upstream.collect(trCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : z5.c_2.a;
            }
            case 6: {
                TransformingCollector trCollector = new TransformingCollector(collector, 6);

                Object result = upstream.collect(trCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : z5.c_2.a;
            }
            case 7: {
                TransformingCollector trCollector = new TransformingCollector(collector, 7);

                Object result = upstream.collect(trCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : z5.c_2.a;
            }
            case 8: {
                TransformingCollector trCollector = new TransformingCollector(collector, 8);

                Object result = upstream.collect(trCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : z5.c_2.a;
            }
            case 9: {
                TransformingCollector trCollector = new TransformingCollector(collector, 9);

                Object result = upstream.collect(trCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : z5.c_2.a;
            }
            case 10: {
                TransformingCollector trCollector = new TransformingCollector(collector, 10);

                Object result = upstream.collect(trCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : z5.c_2.a;
            }
            // Example: index 12 and index -1 both reach this branch and build the wrapper with 11,
            // so they behave the same.
            default: {
                TransformingCollector trCollector = new TransformingCollector(collector, 11);

                Object result = upstream.collect(trCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : z5.c_2.a;
            }
        }
    }
}
