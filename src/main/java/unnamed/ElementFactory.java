/*
 * Turns a type id read from a stream into a new, empty object of that type for the reader to fill;
 * one instance, built on the first getInstance call, is shared by every read.
 */
package unnamed;

/**
 * Creates the game objects of the save and of the mid-day backup by type id
 * (the value each one's getType returns).
 */
public final class ElementFactory extends ValueSerializer {
    private static ElementFactory instance = null;

    private ElementFactory() {
    }

    public static ElementFactory getInstance() {
        if (instance == null) {
            instance = new ElementFactory();
        }

        return instance;
    }

    /**
     * The id and reserved arguments are not used, and an unknown type id gives null. Ids 3 and 11
     * take a sheet from the canvas's restaurant, so the canvas must already hold a restaurant when
     * such an item is read.
     */
    public final Persistable createItem(int typeId, int id, int reserved) {
        switch (typeId) {
            case 0:
                return new Squad();
            case 1:
                return new PlacedObject();
            case 2:
                return new StatusBubble();
            case 3:
                return new MenuPanel(RestaurantCanvas.getInstance().getRestaurant().getCounterSheet());
            case 4:
                return new PlayerUnit();
            case 5:
                return new ComponentList();
            case 6:
                return new LinearMover();
            case 7:
                return new Node();
            case 8:
                return new PairRecord();
            case 9:
                return new RestaurantState(0, false);
            case 10:
                return new ProgressBar();
            case 11:
                return new Slot(RestaurantCanvas.getInstance().getRestaurant().getChairSheet());
            default:
                return null;
        }
    }
}
