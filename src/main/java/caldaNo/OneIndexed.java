/*
 * IndexKind subclass; INSTANCE is one shared object built with 1.
 */
package caldaNo;

public final class OneIndexed extends IndexKind {
    public static final OneIndexed INSTANCE = new OneIndexed(1);

    public OneIndexed(int i) {
        super(i);
    }
}
