/*
 * Maps a numeric type code read from saved data to a new, empty object of the matching class, so
 * that its deserialize can fill it in. getInstance creates the single shared instance the first
 * time it is called. Many codes pass the stored id to the constructor, while layout and item codes
 * take none. Code 1004 picks a component subclass by variant, and unknown codes yield null.
 */
package unnamed;

public final class ObjectFactory extends ValueSerializer {
  private static ObjectFactory instance;

  private ObjectFactory() {
  }

  public static ObjectFactory getInstance() {
    if(instance == null) {
      instance = new ObjectFactory();
    }

    return instance;
  }

  /**
   * Returns null for any code not listed, so callers must check the result before using it.
   * SlideAction's getType returns 1011, which matches its case here.
   */
  public final Persistable createItem(int typeId, int id, int variant) {
    switch(typeId) {
      case 1000:
        return new Component(id);
      case 1001:
        return new ImageComponent(id);
      case 1002:
        return new MultilineTextControl(id);
      case 1003:
        return new DummyControl(id);
      case 1004:
        // Variant 2, and any value outside 0, 1, 3, 4 and 5, leaves item null and reaches the
        // exception. Variants 4 and 5 read their avatar from the RestaurantCanvas singleton when
        // the object is created.
        Component item;
        if((item = (variant == 0 ? new PurchasePanel()
            : (variant == 1 ? new IntroAnimation()
                : (variant == 3 ? new LoadingBar()
                    : (variant == 4 ? new HudLabelPanel(RestaurantCanvas.getInstance().getGirlAvatar())
                        : (variant == 5 ? new HudLabelPanel(RestaurantCanvas.getInstance().getBoyAvatar())
                            : null)))))) == null) {
          throw new RuntimeException("You forgot to add custom object declreations in MenuSerilize");
        }

        // These subclasses are built without an id, so the id is set here afterwards.
        item.setId(id);
        return item;
      case 1005:
        return new Menu(id);
      case 1006:
        return new GridLayout();
      case 1007:
        return new BoxLayout();
      case 1008:
        return new LinearLayout();
      case 1009:
        return new FloorItem();
      case 1010:
        return new TrashItem();
      case 1011:
        return new SlideAction();
      case 1012:
        return new LightItem();
      case 1013:
        return new ToggleIconControl(id);
      case 1014:
        return new ImageBar(id);
      case 1015:
        return new GradualUpdate(id);
      case 1016:
        return new TabControl(id);
      case 1017:
        return new TabPane(id);
      case 1018:
        return new GridArrangerLayout();
      default:
        return null;
    }
  }
}
