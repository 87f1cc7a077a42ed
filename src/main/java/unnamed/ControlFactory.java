/*
 * Builds persistable objects from a numeric type code and shares one lazily created factory
 * instance. getInstance makes the factory on its first call and then returns that same object.
 * createItem turns each known code into a fresh object and returns null for any other code.
 */
package unnamed;

public final class ControlFactory extends ValueSerializer {
   private static ControlFactory instance = null;

   private ControlFactory() {
   }

   public static ControlFactory getInstance() {
      if (instance == null) {
         instance = new ControlFactory();
      }

      return instance;
   }

   /**
    * Codes 2000 to 2003 build objects without using id, while codes 2010 to 2020 pass id to the
    * constructor; for example, typeId 2011 with id 7 yields new Slider(7).
    */
   public final Persistable createItem(int typeId, int id, int reserved) {
      switch(typeId) {
      case 2000:
         return new AnimationSequence();
      case 2001:
         return new ItemGroupList();
      case 2002:
         return new ItemGroup();
      case 2003:
         return new ItemList();
      case 2010:
         return new ArcShape(id);
      case 2011:
         return new Slider(id);
      case 2012:
         return new Checkbox(id);
      case 2013:
         return new GFrame(id);
      case 2014:
         return new ModuleControl(id);
      case 2015:
         return new ImageControl(id);
      case 2016:
         return new LineShape(id);
      case 2017:
         return new PolyShape(id);
      case 2018:
         return new TriangleShape(id);
      case 2019:
         return new RectShape(id);
      case 2020:
         return new Chart(id);
      // Codes such as 2004 or 2021 fall here, so callers must handle a null result.
      default:
         return null;
      }
   }
}
