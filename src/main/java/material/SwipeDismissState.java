/*
 * Wraps an AnchoredDraggableState that is set up with the given initial direction, confirm
 * callback and positional threshold. It adds a velocity threshold derived from density and the
 * default snap and decay specs. direction reads that state's offset to report which way the box is
 * swiped.
 */
package material;

import animation.DecaySpec;
import animation.SnapSpec;

import draggable.AnchoredDraggableDefaults;
import draggable.AnchoredDraggableState;

import functions.Function1;

import unit.Density;

/**
 * State of a swipe-to-dismiss box.
 */
public final class SwipeDismissState {
    public final AnchoredDraggableState draggableState;

    public SwipeDismissState(SwipeDirection initialValue, Density density, Function1 confirmValueChange,
            Function1 positionalThreshold) {
        SnapSpec animationSpec = AnchoredDraggableDefaults.SnapAnimationSpec;
        DecaySpec decayAnimationSpec = AnchoredDraggableDefaults.DecayAnimationSpec;
        DensityThreshold threshold = new DensityThreshold(density, 0);
        AnchoredDraggableState state = new AnchoredDraggableState(initialValue, confirmValueChange);
        // The thresholds and specs are set after construction, so they must be in place before the
        // state is used for dragging.
        state.positionalThreshold = positionalThreshold;
        state.velocityThreshold = threshold;
        state.animationSpec = animationSpec;
        state.decayAnimationSpec = decayAnimationSpec;
        this.draggableState = state;
    }

    /**
     * The current direction, or {@link SwipeDirection#Settled} while the offset is zero or unset.
     */
    public final SwipeDirection direction() {
        AnchoredDraggableState draggableState = this.draggableState;
        // The NaN check matters: every comparison with NaN is false, so an unset offset would
        // otherwise fall through to EndToStart.
        if (draggableState.offset.getFloatValue() == 0.0F || Float.isNaN(draggableState.offset.getFloatValue())) {
            return SwipeDirection.Settled;
        }
        if (draggableState.offset.getFloatValue() > 0.0F) {
            return SwipeDirection.StartToEnd;
        }
        // For example, an offset of -12.5 gives EndToStart.
        return SwipeDirection.EndToStart;
    }
}
