package caldaNo;

/**
 * Base of the index kinds: the number an index of this kind starts from.
 */
public abstract class IndexKind {
    public final int start;

    protected IndexKind(int start) {
        this.start = start;
    }
}
