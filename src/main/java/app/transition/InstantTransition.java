/*
 * Shows an image result without animation by passing its own drawable straight to the target's
 * success or error callback.
 */
package app.transition;

import coil.transition.Transition;
import coil.transition.TransitionTarget;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;

/**
 * A transition that sets the result's drawable immediately without any animations.
 */
public final class InstantTransition implements Transition {

    public final TransitionTarget target;
    public final ImageResult result;

    public InstantTransition(TransitionTarget target,
                             ImageResult result) {
        this.target = target;
        this.result = result;
    }

    @Override
    public final void transition() {
        // A result that is neither a SuccessResult nor an ErrorResult leaves the target untouched.
        if (result instanceof SuccessResult) {
            target.onSuccess(((SuccessResult) result).getDrawable());
        } else if(result instanceof ErrorResult) {
            target.onError(((ErrorResult) result).getDrawable());
        }
    }
}
