/*
 * Mutable integer x and y pair; fields are public, and setPosition overwrites both together.
 */
package unnamed;

public final class Point {
    public int x;
    public int y;

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
