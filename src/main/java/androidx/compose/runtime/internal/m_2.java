/*
 * Holds three captured arguments plus a selector so one ComposableContent object can replay one of
 * four composable calls, given a Composer and an integer. The constructor maps receiver to f,
 * second to d, third to g and the flags to e, so the field letters do not follow argument order.
 * Selectors 0 and 1 forward both the stored flags and the incoming integer and return their
 * target's result. Selector 2 and the default branch pass only the stored flags with bit 0 set,
 * through updateChangedFlags, and return Unit.INSTANCE.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.lifecycle.v_2;

import functions.ComposableCallback;
import functions.ComposableContent;

import holders.SaveableHolder;

import lang.Unit;

import owners.OwnerProviders;

import saved.EntryRecord;

/**
 * Composable content with three captured values; {@code c} selects the body and
 * {@code e} holds the changed flags of the original call.
 */
public final class m_2 implements ComposableContent {
    public final int c;
    public final Object f;
    public final Object d;
    public final Object g;
    /**
     * Stored flags. Branches 0 and 1 read them unchanged and the others read e | 1, so 4 becomes
     * 5.
     */
    public final int e;

    public m_2(Object receiver, Object second, Object third, int changedFlags, int kind) {
        this.c = kind;
        this.f = receiver;
        this.d = second;
        this.g = third;
        this.e = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.c) {
            case 0: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.f;
                Composer composer = (Composer) composerValue;
                int intValue = (Integer) changedValue;
                Object firstArg = this.d;
                Object secondArg = this.g;
                return ComposableLambdaImpl.l(lambda, firstArg, secondArg, this.e, composer, intValue);
            }
            case 1: {
                RetainedValuesStoreRegistry store = (RetainedValuesStoreRegistry) this.f;
                Object key = this.d;
                ComposableContent content = (ComposableContent) this.g;
                Composer composer2 = (Composer) composerValue;
                int intValue = (Integer) changedValue;
                // Unlike the two branches below, the flags go through without bit 0 set or
                // updateChangedFlags, and the registry call also receives the caller's integer.
                return RetainedValuesStoreRegistry.b(store, key, content, this.e, composer2, intValue);
            }
            case 2: {
                v_2 storeOwner = (v_2) this.f;
                EntryRecord receiver = (EntryRecord) this.d;
                ComposableCallback receiverProvider = (ComposableCallback) this.g;
                Composer composer3 = (Composer) composerValue;
                OwnerProviders.provide(storeOwner, receiver, receiverProvider, composer3, RecomposeScopeImplKt.updateChangedFlags(this.e | 1));
                return Unit.INSTANCE;
            }
            default: {
                SaveableHolder saveableStateHolder = (SaveableHolder) this.f;
                Object key2 = this.d;
                ComposableContent content2 = (ComposableContent) this.g;
                Composer composer4 = (Composer) composerValue;
                saveableStateHolder.SaveableStateProvider(key2, content2, composer4, RecomposeScopeImplKt.updateChangedFlags(this.e | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
