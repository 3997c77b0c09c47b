package app.transition;

import android.graphics.drawable.Drawable;

import coil.drawable.CrossfadeDrawable;
import coil.size.Scale;
import coil.transition.Transition;
import coil.transition.TransitionTarget;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;

/**
 * A transition that crossfades from the target's current drawable to the result's drawable.
 */
public final class CrossfadeTransition implements Transition {

    public final TransitionTarget target;
    public final ImageResult result;
    public final int durationMillis;
    public final boolean fadeStart;


    public CrossfadeTransition(TransitionTarget target,
                               ImageResult result,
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
        Drawable start = target.getDrawable();
        Drawable end = result.getDrawable();
        Scale scale = result.getRequest().getScale();

        boolean isSuccess = result instanceof SuccessResult;
        // Any result that is not a SuccessResult gives true; for a SuccessResult, the value is the
        // negation of its isPlaceholderCached flag.
        boolean isPlaceholderCached = !isSuccess || !((SuccessResult) result).isPlaceholderCached();

        CrossfadeDrawable cfDrawable = new CrossfadeDrawable(
                start, end, scale, durationMillis, isPlaceholderCached, fadeStart);

        // For a result that is neither a SuccessResult nor an ErrorResult, the drawable is built but
        // nothing is set on the target.
        if (isSuccess) {
            target.onSuccess(cfDrawable);
        } else if (result instanceof ErrorResult) {
            target.onError(cfDrawable);
        }
    }
}
