package app.sequences;

import java.util.Iterator;

import collections.EmptyIterator;

/**
 * The source of no elements at all.
 */
public final class EmptyIterable implements IterableSource {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    /**
     * Every call returns the same shared iterator, because this source holds no state.
     */
    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
