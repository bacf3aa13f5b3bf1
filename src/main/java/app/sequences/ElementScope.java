/*
 * Abstract receiver whose emit takes a value and continuation, returning a suspension marker.
 */
package app.sequences;

import coroutines.Continuation;

import intrinsics.SuspensionMarker;

public abstract class ElementScope {
    public abstract SuspensionMarker emit(Object value, Continuation continuation);
}
