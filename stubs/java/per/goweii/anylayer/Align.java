// Stand-in for the AnyLayer dialog library: the alignment values a popup layer is placed by.
package per.goweii.anylayer;

/**
 * Where a popup layer lies against its anchor view.
 */
public final class Align {

    private Align() {
    }

    /** The side the popup is aligned on: VERTICAL puts it above or below the anchor. */
    public enum Direction {
        /**
         * Only VERTICAL is defined in this stub; the library's Direction also has HORIZONTAL.
         */
        VERTICAL
    }

    /** Horizontal placement against the anchor: CENTER centres it on the anchor. */
    public enum Horizontal {
        CENTER
    }

    /** Vertical placement against the anchor: BELOW puts its top at the anchor's bottom. */
    public enum Vertical {
        BELOW
    }
}
