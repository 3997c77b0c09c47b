/*
 * Produces a new InstantTransition for every result, so images are always shown without animation.
 */
package app.transition;

import coil.transition.Transition;
import coil.transition.TransitionTarget;

import coil.request.ImageResult;

/**
 * A [Transition.Factory] that creates [InstantTransition]s.
 */
public final class InstantTransitionFactory implements Transition.Factory {
    @Override
    public final Transition create(TransitionTarget target, ImageResult result) {
        return new InstantTransition(target, result);
    }

    @Override
    public final boolean equals(Object obj) {
        // All instances are interchangeable: any InstantTransitionFactory equals any other, and
        // hashCode uses the class hash to match.
        return (this == obj) || (obj instanceof InstantTransitionFactory);
    }

    @Override
    public final int hashCode() {
        return InstantTransitionFactory.class.hashCode();
    }

}
