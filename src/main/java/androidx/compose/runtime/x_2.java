/*
 * Packs 22 single-argument callback bodies into one ComposableCallback type: c picks the body, d
 * and e hold the two captured values that body casts, and the invoke argument is read only where a
 * body needs it. Several bodies forward to static helpers on Recomposer, Operations, the parcel
 * creator and SerializableSaverKt and return their result. Three bodies add the captured item to a
 * collection on the captured owner and return a NoSelection tagged 2, 3 or 4 holding the same
 * pair. The rest emit signals, draw, place, scroll or clear state, and most of them return
 * Unit.INSTANCE.
 */
package androidx.compose.runtime;

import android.os.Bundle;
import android.os.Parcel;

import androidx.compose.runtime.changelist.Operations;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt;
import androidx.compose.runtime.snapshots.SnapshotStateList$Companion$CREATOR$1;

import codec.ValueCodec;

import collections.RunningStatus;

import dispatch.HandlerDispatcher;
import dispatch.ResumeTask;

import drawing.DrawingScope;

import effects.HostAwaitTask;

import functions.ComposableCallback;

import geometry.Offsets;

import gestures.ActiveTracker;
import gestures.Axis;
import gestures.DeltaEvent;
import gestures.DragAccumulator;
import gestures.DragConfig;
import gestures.ScrollDispatcher;
import gestures.ScrollNode;
import gestures.ScrollScope;
import gestures.TrackedItem;

import holders.SaveableHolder;
import holders.TransferNode;
import holders.TransferState;

import hosting.EmptyDisposal;
import hosting.Entry;
import hosting.EntryRegistry;
import hosting.HostListener;
import hosting.HostState;

import input.InputObserver;

import interaction.FocusSignal;
import interaction.InteractionTracker;
import interaction.PressSignal;

import java.util.Map;

import lang.Unit;

import layout.Measured;
import layout.PlacementHost;

import placement.OffsetNode;
import placement.ShiftNode;

import reflect.TypeToken;

import render.DrawHelpers;

import selection.NoSelection;

import shapes.FillBrush;
import shapes.OutlineShape;
import shapes.PathShape;

import tasks.PendingResult;
import tasks.StartMode;
import tasks.TaskScope;
import tasks.Tasks;

/**
 * Single-argument callback whose body is chosen by {@code c}; {@code d} and {@code e}
 * hold the values captured for that body.
 */
public final class x_2 implements ComposableCallback {
    /**
     * Selector fixed at construction. Values 0 to 20 pick the matching case, and any other value
     * builds a SaveableHolder.
     */
    public final int c;
    public final Object d;
    /**
     * Second captured value. Like d, its type depends on c, so a pair that does not match the
     * selected body throws ClassCastException.
     */
    public final Object e;

    public x_2(int kind, Object receiver, Object argument) {
        this.c = kind;
        this.d = receiver;
        this.e = argument;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.c) {
            case 0:
                // value is cast to Throwable alongside the captured one, so a non-Throwable
                // argument throws ClassCastException before Recomposer.g runs.
                return Recomposer.g((Recomposer) this.d, (Throwable) this.e, (Throwable) value);
            case 1:
                return Recomposer.b((ControlledComposition) this.d, (RunningStatus) this.e, value);
            case 2:
                return Operations.a((Operations) this.d, (String) this.e, value);
            case 3:
                return SnapshotStateList$Companion$CREATOR$1.a((Parcel) this.d, (ClassLoader) this.e, (Integer) value);
            case 4: {
                HandlerDispatcher view = (HandlerDispatcher) this.d;
                ResumeTask runnable = (ResumeTask) this.e;
                // Only the captured runnable is removed from the dispatcher's handler, and value
                // is ignored.
                view.handler.removeCallbacks(runnable);
                return Unit.INSTANCE;
            }
            case 5:
                return SerializableSaverKt.a((ValueCodec) this.d, (TypeToken) this.e, (Bundle) value);
            case 6: {
                EntryRegistry owner = (EntryRegistry) this.d;
                Entry state = (Entry) this.e;
                // The entry is added before visible is set to true. The returned NoSelection,
                // tagged 2, keeps the same registry and entry.
                owner.entries.add(state);
                owner.visible.setValue(Boolean.TRUE);
                return new NoSelection(2, owner, state);
            }
            case 7: {
                TaskScope scope = (TaskScope) this.d;
                HostState matrixStack = (HostState) this.e;
                // The task is launched with StartMode.UNDISPATCHED. The returned EmptyDisposal
                // holds neither the scope nor the state.
                Tasks.launch(scope, null, StartMode.UNDISPATCHED, new HostAwaitTask(matrixStack, null), 1);
                return new EmptyDisposal();
            }
            case 8: {
                HostState owner2 = (HostState) this.d;
                HostListener styleStack = (HostListener) this.e;
                owner2.listeners.add(styleStack);
                // Same shape as case 6 without a visibility flag: add the listener, then return a
                // NoSelection tagged 3 with the owner and listener.
                return new NoSelection(3, owner2, styleStack);
            }
            case 9: {
                InteractionTracker listener = (InteractionTracker) this.d;
                PressSignal callback = (PressSignal) this.e;
                listener.emit(callback);
                return Unit.INSTANCE;
            }
            case 10: {
                PathShape composerContext = (PathShape) this.d;
                FillBrush node = (FillBrush) this.e;
                DrawingScope scope2 = (DrawingScope) value;
                // Content is drawn first so the path filled with the brush lands on top of it.
                // Swapping the two calls would put the path beneath the content.
                scope2.drawContent();
                DrawHelpers.drawPath(scope2, composerContext, node, 0.0f, null, 60);
                return Unit.INSTANCE;
            }
            case 11: {
                OutlineShape context = (OutlineShape) this.d;
                FillBrush node2 = (FillBrush) this.e;
                DrawingScope scope3 = (DrawingScope) value;
                scope3.drawContent();
                // Same as case 10, but the path comes from the captured outline's path field.
                DrawHelpers.drawPath(scope3, context.path, node2, 0.0f, null, 60);
                return Unit.INSTANCE;
            }
            case 12: {
                InteractionTracker owner3 = (InteractionTracker) this.d;
                FocusSignal handler = (FocusSignal) this.e;
                owner3.emit(handler);
                return Unit.INSTANCE;
            }
            case 13: {
                ScrollNode mod3 = (ScrollNode) this.d;
                ScrollScope state2 = (ScrollScope) this.e;
                long event = ((DeltaEvent) value).delta;
                // A reversed node negates both components, so (3f, 12f) becomes (-3f, -12f). A
                // vertical axis then scrolls by the converted -12f, and any other axis by -3f.
                long b = mod3.isReversed() ? Offsets.scale(event, -1.0f) : Offsets.scale(event, 1.0f);
                // The packed offset keeps x in the high 32 bits and y in the low 32 bits.
                ScrollScope.scrollBy(state2, mod3.controller.convert(mod3.axis == Axis.Vertical ? Float.intBitsToFloat((int) (b & 4294967295L)) : Float.intBitsToFloat((int) (b >> 32))));
                return Unit.INSTANCE;
            }
            case 14: {
                ActiveTracker owner4 = (ActiveTracker) this.d;
                TrackedItem key = (TrackedItem) this.e;
                owner4.items.remove(key);
                return Unit.INSTANCE;
            }
            case 15: {
                ScrollDispatcher clickableNode = (ScrollDispatcher) this.d;
                DragConfig state3 = (DragConfig) this.e;
                DeltaEvent centerEvent = (DeltaEvent) value;
                long j = centerEvent.delta;
                // The local named delta holds only the sign: -1 for inverted events and 1
                // otherwise. It scales the single-axis projection of j before dispatch.
                float delta = centerEvent.inverted ? -1.0f : 1.0f;
                long direction = state3.axis == Axis.Horizontal ? Offsets.project(1, j) : Offsets.project(2, j);
                clickableNode.dispatch(1, Offsets.scale(direction, delta));
                return Unit.INSTANCE;
            }
            case 16: {
                DragAccumulator noClip = (DragAccumulator) this.d;
                ComposableCallback callback2 = (ComposableCallback) this.e;
                // pending is read and zeroed before the callback runs, so a callback that adds
                // more drag starts from zero. For example, 7.5f is delivered once and leaves 0f
                // behind.
                float dragAmount = noClip.pending;
                noClip.pending = 0.0f;
                callback2.invoke(dragAmount);
                return Unit.INSTANCE;
            }
            case 17: {
                OffsetNode borderModifier = (OffsetNode) this.d;
                Measured shape = (Measured) this.e;
                PlacementHost outline = (PlacementHost) value;
                // rtlAware chooses placeRelative over place. Both calls get x and y converted to
                // pixels by the same host.
                if (borderModifier.rtlAware) {
                    PlacementHost.placeRelative(outline, shape, outline.toPixels(borderModifier.x), outline.toPixels(borderModifier.y));
                } else {
                    PlacementHost.place(outline, shape, outline.toPixels(borderModifier.x), outline.toPixels(borderModifier.y));
                }
                return Unit.INSTANCE;
            }
            case 18: {
                ShiftNode borderModifier2 = (ShiftNode) this.d;
                Measured shape2 = (Measured) this.e;
                PlacementHost outline2 = (PlacementHost) value;
                // Same placement rule as case 17, reading rtlAware and the offsets from a
                // ShiftNode.
                if (borderModifier2.rtlAware) {
                    PlacementHost.placeRelative(outline2, shape2, outline2.toPixels(borderModifier2.x), outline2.toPixels(borderModifier2.y));
                } else {
                    PlacementHost.place(outline2, shape2, outline2.toPixels(borderModifier2.x), outline2.toPixels(borderModifier2.y));
                }
                return Unit.INSTANCE;
            }
            case 19: {
                TransferNode carousel = (TransferNode) this.d;
                TransferState behaviour = (TransferState) this.e;
                InputObserver observer = carousel.observer;
                // Both fields are cleared even when already null, so a second run neither disposes
                // nor resumes again.
                if (observer != null) {
                    observer.dispose();
                }
                carousel.observer = null;
                PendingResult pendingResult = behaviour.pending;
                if (pendingResult != null) {
                    pendingResult.resume(Unit.INSTANCE);
                }
                behaviour.pending = null;
                return Unit.INSTANCE;
            }
            case 20: {
                SaveableHolder composition = (SaveableHolder) this.d;
                Object contentKey = this.e;
                // Adds the key to activeKeys and returns a NoSelection tagged 4 that holds the
                // holder and the key.
                composition.activeKeys.add(contentKey);
                return new NoSelection(4, composition, contentKey);
            }
            default: {
                SaveableStateRegistry stateRegistry = (SaveableStateRegistry) this.d;
                SaveableStateHolder stateHolder = (SaveableStateHolder) this.e;
                // value must be a Map of saved states. Every call builds a fresh SaveableHolder
                // around it with the captured registry and holder.
                Map savedStates = (Map) value;
                return new SaveableHolder(stateRegistry, savedStates, stateHolder);
            }
        }
    }
}
