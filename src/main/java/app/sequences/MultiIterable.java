package app.sequences;

import java.util.Iterator;

import functions.Function2;

import strings.CharSequenceIterator;

import util.Utils;

/**
 * The source of the elements of a builder block (kind 0), a ready iterator (kind 1)
 * or a character sequence (any other kind).
 */
public final class MultiIterable implements IterableSource {
    public final int kind;
    public final Object iterable;

    /**
     * The kind is not checked against the object. A wrong type fails with a cast error only when
     * iterator() is called.
     */
    public MultiIterable(Object iterable, int kind) {
        this.kind = kind;
        this.iterable = iterable;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return Utils.sequenceIterator((Function2) iterable);
            case 1:
                // The stored iterator itself is returned, so this source can be walked only once.
                return (Iterator) iterable;
            default:
                return new CharSequenceIterator((CharSequence) iterable);
        }
    }

    public MultiIterable(Function2 block) {
        kind = 0;
        iterable = block;
    }
}
