/*
 * The two directions along which a list lays out items.
 */
package orientation;

public enum Axis {
    Vertical,
    Horizontal
}
