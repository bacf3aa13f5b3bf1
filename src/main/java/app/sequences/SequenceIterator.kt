/*
 * Turns either a generator-style PairIterable or a list source into a MutableIterator. For a
 * PairIterable, source() gives the first element and transform of the previous element gives each
 * later one, with null ending the sequence. Nothing is computed until hasNext or next asks. For
 * the list kinds, hasNext and next delegate to the nested iterator kept in nextValue.
 */
package app.sequences

import app.lists.ListIteratorBuilder
import app.lists.ListSource
import app.lists.MutableListIteratorBuilder
import app.lists.MutableListSource
import app.ui.components.createLazyValue

internal class SequenceIterator
    <T>
    private constructor(
        private val kind: Int, // 0 = generator sequence, 1 and 2 = builder-backed iterators
        private val source: Any, // PairIterable for kind 0, ListSource or MutableListSource otherwise
    ) : MutableIterator<T> {
        // For the generator kind, -2 means not started, -1 means the next element must be
        // computed, 0 means the sequence ended and 1 means nextValue holds an element not yet
        // returned.
        private var state = -1
        // For the generator kind this is the latest element and also the input to the next
        // transform; for the other kinds it is the nested iterator.
        private var nextValue: Any? = null
        // For the list kinds, the list index of the element that next returns next; state then
        // holds the index of the element last returned, or -1 when there is none to remove.
        private var position = 0

        constructor(source: PairIterable<T>) : this(0, source) {
            state = -2
        }

        constructor(source: ListSource<T>) : this(1, source) {
            state = -1
            nextValue = createLazyValue(ListIteratorBuilder(source, this))
        }

        constructor(source: MutableListSource<T>) : this(2, source) {
            state = -1
            nextValue = createLazyValue(MutableListIteratorBuilder(source, this))
        }

        // Example: if source() returns 5 and transform(5) returns null, next moves state from -2
        // to 1, returns 5 and resets state to -1; the following hasNext calls transform(5), gets
        // null and sets state 0.
        fun computeNext() {
            val pair = source as PairIterable<T>
            nextValue =
                if (state == -2) {
                    pair.source()
                } else {
                    pair.transform(nextValue!!)
                }
            state = if (nextValue == null) 0 else 1
        }

        override fun hasNext(): Boolean =
            when (kind) {
                0 -> {
                    // Repeated hasNext calls compute at most once, since state then becomes 0 or
                    // 1.
                    if (state < 0) computeNext()
                    state == 1
                }

                1 -> {
                    (nextValue as NestedIterator<*>).hasNext()
                }

                else -> {
                    (nextValue as NestedIterator<*>).hasNext()
                }
            }

        override fun next(): T =
            when (kind) {
                0 -> {
                    if (state < 0) computeNext()
                    if (state == 0) throw NoSuchElementException()
                    // nextValue must be of type T since the sequence emits T
                    val value = nextValue as T
                    state = -1
                    value
                }

                1 -> {
                    (nextValue as NestedIterator<T>).next().also { state = position++ }
                }

                else -> {
                    (nextValue as NestedIterator<T>).next().also { state = position++ }
                }
            }

        override fun remove() {
            when (kind) {
                0 -> {
                    throw UnsupportedOperationException("Operation is not supported for read-only collection")
                }

                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    val listSource = source as ListSource<*>
                    if (state != -1) {
                        listSource.list.removeAt(state)
                        position--
                        state = -1
                    }
                }

                else -> {
                    @Suppress("UNCHECKED_CAST")
                    val mutableListSource = source as MutableListSource<*>
                    if (state != -1) {
                        mutableListSource.list.removeAt(state)
                        position--
                        state = -1
                    }
                }
            }
        }
    }
