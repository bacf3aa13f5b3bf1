package material;

import common.CommonKt;

import enums.EnumEntries;

/**
 * Direction of a swipe, or Settled when there is none.
 */
public enum SwipeDirection {
    /**
     * Entries follow declaration order, so reordering them changes ordinals and the order of
     * $ENTRIES.
     */
    StartToEnd,
    EndToStart,
    Settled;

    private static final EnumEntries $ENTRIES = CommonKt.enumEntries(values());

    SwipeDirection() {}
}
