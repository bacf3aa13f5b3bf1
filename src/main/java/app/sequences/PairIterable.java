/*
 * Pairs a source supplier with a transform; each iterator() call builds a fresh SequenceIterator
 * from this object, so iteration can start again.
 */
package app.sequences;

import java.util.Iterator;

import functions.Function0;
import functions.Function1;

public final class PairIterable implements IterableSource {
    public final Function0 source;
    public final Function1 transform;

    public PairIterable(Function0 source, Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        return new SequenceIterator(this);
    }
}
