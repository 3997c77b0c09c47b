package app.transition;

import android.graphics.drawable.Drawable;

import coil.drawable.CrossfadeDrawable;
import coil.size.Scale;
import coil.transition.Transition;
import coil.transition.TransitionTarget;

import result.c_2;
import result.g;
import result.l;

/**
 * A transition that crossfades from the target's current drawable to the result's drawable.
 */
public final class CrossfadeTransition implements Transition {

    public final TransitionTarget target;
    public final g result;
    public final int durationMillis;
    public final boolean fadeStart;


    public CrossfadeTransition(TransitionTarget target,
                               g result,
                               int durationMillis,
                               boolean fadeStart) {
        this.target = target;
        this.result = result;
        this.durationMillis = durationMillis;
        this.fadeStart = fadeStart;
        // This is the same positive-duration rule as the factory, checked again for callers that
        // construct this class directly.
        if (!(durationMillis > 0)) {
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }
    }


    @Override
    public final void transition() {
        Drawable start = target.s();
        Drawable end = result.a();
        Scale scale = result.b().C;

        boolean isSuccess = result instanceof l;
        // Any result that is not an l counts as cached; for an l, the value is the negation of its
        // g flag.
        boolean isPlaceholderCached = !isSuccess || !((l) result).g;

        CrossfadeDrawable cfDrawable = new CrossfadeDrawable(
                start, end, scale, durationMillis, isPlaceholderCached, fadeStart);

        // For a result that is neither l nor c_2, the drawable is built but nothing is set on the
        // target.
        if (isSuccess) {
            target.j(cfDrawable);
        } else if (result instanceof c_2) {
            target.k(cfDrawable);
        }
    }
}
