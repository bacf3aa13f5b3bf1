/*
 * IndexKind subclass; INSTANCE is one shared object built with 0.
 */
package caldaNo;

public final class ZeroIndexed extends IndexKind {
    public static final ZeroIndexed INSTANCE = new ZeroIndexed(0);

    public ZeroIndexed(int i) {
        super(i);
    }
}
