/*
 * Base for persistable custom controls, constructed with id -1 and printed together with their id.
 */
package unnamed;

public abstract class CustomControl extends Component implements Persistable {
   public CustomControl() {
      super(-1);
   }

   public String toString() {
      return "CustomControl- " + this.getId();
   }
}
