/*
 * Placement callback for a layout's placement phase. Given the placement scope as its argument, it
 * places the stored placeable either centred or at fixed coordinates, depending on kind.
 */
package material;

import functions.Function1;

import kotlin.Unit;

import math.MathKt;

import placement.Placeable;
import placement.PlacementScope;

/**
 * Kind 0 centres the placeable in a width by height area; other kinds place it at (width, height).
 */
public final class PlacementLambda implements Function1 {
    public final int kind;
    public final int width;
    public final Placeable placeable;
    public final int height;

    public PlacementLambda(int width, Placeable placeable, int height) {
        kind = 0;
        this.width = width;
        this.placeable = placeable;
        this.height = height;
    }

    @Override
    public final Object invoke(Object o1) {
        switch (this.kind) {
            case 0:
                {
                    PlacementScope scope = (PlacementScope) o1;
                    Placeable placeable = this.placeable;
                    int placeableWidth = placeable.width;
                    // For example, width 100 and placeable width 41 give 59 / 2.0 = 29.5, which
                    // rounds to 30; a placeable wider than the area yields a negative x.
                    int x = MathKt.roundToInt((width - placeableWidth) / 2.0F);
                    int placeableHeight = placeable.height;
                    // The vertical offset follows the same rule, so odd leftovers round the same
                    // way on both axes.
                    PlacementScope.place(scope, placeable, x, MathKt.roundToInt((this.height - placeableHeight) / 2.0F));
                    break;
                }
            case 1:
                {
                    int height = this.height;
                    PlacementScope.place((PlacementScope) o1, this.placeable, width, height);
                    break;
                }
            default:
                {
                    int height = this.height;
                    PlacementScope.place((PlacementScope) o1, this.placeable, width, height);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * With this constructor, width and height mean whatever the chosen kind needs: the area size
     * for 0, the x and y position otherwise.
     */
    public PlacementLambda(Placeable placeable, int width, int height, int kind) {
        this.kind = kind;
        this.placeable = placeable;
        this.width = width;
        this.height = height;
    }
}
