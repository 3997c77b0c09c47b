package app.transition;

import coil.transition.Transition;
import coil.transition.TransitionTarget;

import result.c_2;
import result.g;
import result.l;

/**
 * A transition that sets the result's drawable immediately without any animations.
 */
public final class InstantTransition implements Transition {

    public final TransitionTarget target;
    public final g result;

    public InstantTransition(TransitionTarget target,
                             g result) {
        this.target = target;
        this.result = result;
    }

    @Override
    public final void transition() {
        // An l result goes to j and a c_2 result goes to k; any other result leaves the target
        // unchanged.
        if (result instanceof l) {
            target.j(((l) result).a);
        } else if(result instanceof c_2) {
            target.k(((c_2) result).a);
        }
    }
}
