package unnamed;

import java.util.Vector;

/**
 * The scene's draw order: the player unit and the squads, sorted by level
 * (their vertical position), so that the lower ones are drawn over the higher ones.
 */
final class DrawList {
    static Vector items = new Vector();

    /** Inserts the item after every item whose level is not greater. */
    static void add(LevelProvider item) {
        int i = 0;
        while (i < items.size() && ((LevelProvider) items.elementAt(i)).getLevel() <= item.getLevel()) {
            ++i;
        }
        items.insertElementAt(item, i);
    }
}
