/*
 * Holds a list of AnimationSequence values, written and read as one serialized value through
 * ValueSerializer.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class ItemList implements Persistable {
   private Vector items = new Vector();

   public final int getCount() {
      return this.items.size();
   }

   public final AnimationSequence getItem(int index) {
      return (AnimationSequence)this.items.elementAt(index);
   }

   public final byte[] serialize() throws IOException {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      ValueSerializer.writeValue(this.items, stream);
      stream.flush();
      byte[] bytes = stream.toByteArray();
      stream.close();
      return bytes;
   }

   /**
    * Returns the result of copy() on the stored item, not the item itself.
    */
   public final AnimationSequence copyItem(int index) {
      return this.getItem(index).copy();
   }

   public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException {
      // Replaces the whole list with the decoded value, passing the ControlFactory instance to the
      // reader, then closes the stream and returns null.
      this.items = (Vector)ValueSerializer.readValue(stream, ControlFactory.getInstance());
      stream.close();
      return null;
   }

   public final int getType() {
      return 2003;
   }
}
