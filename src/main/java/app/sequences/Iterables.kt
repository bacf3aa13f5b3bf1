/*
 * Drains an IterableSource's iterator into a List, using emptyList or listOf for zero or one
 * elements and a growing mutable list otherwise.
 */
package app.sequences

internal fun <T> IterableSource<T>.materialize(): List<T> =
    with(iterator()) {
        if (!hasNext()) return emptyList()
        val first = next()
        if (!hasNext()) return listOf(first)
        val result = mutableListOf(first)
        while (hasNext()) {
            result.add(next())
        }
        result
    }
