/*
 * Mutable pair of integer origin coordinates; both start at zero until their setters are called.
 */
package unnamed;

public final class OriginPoint {
   private int originX;
   private int originY;

   public final int getOriginX() {
      return this.originX;
   }

   public final void setOriginX(int originX) {
      this.originX = originX;
   }

   public final int getOriginY() {
      return this.originY;
   }

   public final void setOriginY(int originY) {
      this.originY = originY;
   }
}
