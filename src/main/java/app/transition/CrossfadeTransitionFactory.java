/*
 * Chooses how an image result is shown: a crossfade for a SuccessResult from any source other than
 * the memory cache, and an instant swap in every other case. The duration is checked once, at
 * construction. Equality covers both configuration fields, so factories with the same settings
 * compare equal and hash alike.
 */
package app.transition;

import coil.decode.DataSource;
import coil.transition.Transition;
import coil.transition.TransitionTarget;

import coil.request.ImageResult;
import coil.request.SuccessResult;

/**
 * A [Transition.Factory] that creates [CrossfadeTransition]s, or [InstantTransition]s for
 * other results and for results served from the memory cache.
 */
public final class CrossfadeTransitionFactory implements Transition.Factory {

    public final int durationMillis;
    public final boolean fadeStart;


    public CrossfadeTransitionFactory(int durationMillis) {
        this.durationMillis = durationMillis;
        // fadeStart is always false, because the only constructor sets it that way.
        this.fadeStart = false;
        if (!(durationMillis > 0)) {
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }
    }

    @Override
    public final Transition create(TransitionTarget target, ImageResult result) {
        if (!(result instanceof SuccessResult)) {
            return new InstantTransition(target, result);
        }

        DataSource dataSource = ((SuccessResult) result).getDataSource();
        // Memory-cache hits skip the animation; for example, an image that is already cached
        // appears at once instead of fading in.
        if (dataSource == DataSource.MEMORY_CACHE) {
            return new InstantTransition(target, result);
        }

        return new CrossfadeTransition(
                target,
                result,
                durationMillis,
                fadeStart);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof CrossfadeTransitionFactory)) {
            return false;
        }

        CrossfadeTransitionFactory other = (CrossfadeTransitionFactory) o;
        return (durationMillis == other.durationMillis) && (fadeStart == other.fadeStart);
    }

    @Override
    public final int hashCode() {
        int result = durationMillis;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, which keeps
        // hashCode consistent with equals.
        result = 31 * result + (fadeStart ? 1231 : 1237);
        return result;
    }
}
