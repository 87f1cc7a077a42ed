/*
 * Decodes level data whose first byte is a version, stored in DrawUtil.version before the ItemList
 * is read. It also searches a loaded ItemList for the first shape with id 950.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

public final class LevelParser {
   public static Shape findSpecialItem(ItemList list, int index) {
      for(int i = 0; i < list.getCount(); ++i) {
         AnimationSequence sequence = list.getItem(i);
         Vector frames = sequence.getLayers();
         int maxId = 0;

         for(int j = 0; j < frames.size(); ++j) {
            ItemGroupList groupList = (ItemGroupList)frames.elementAt(j);
            Vector groups = groupList.getGroups();

            for(int k = 0; k < groups.size(); ++k) {
               ItemGroup group = (ItemGroup)groups.elementAt(k);
               if(group.getId() > maxId) {
                  maxId = group.getId();
               }
            }
         }

         // Frames run from 0 to the highest group id, checking each layer in turn, so the earliest
         // frame holding id 950 wins within an item; items are tried in list order.
         for(int frame = 0; frame <= maxId; ++frame) {
            for(int j = 0; j < frames.size(); ++j) {
               ItemGroup group = ((ItemGroupList)frames.elementAt(j)).findGroup(frame);
               if(group != null) {
                  Vector items = group.getItems();

                  for(int k = 0; k < items.size(); ++k) {
                     Shape shape = (Shape)items.elementAt(k);
                     if(shape.getId() == 950) {
                        return shape;
                     }
                  }
               }
            }
         }
      }

      return null;
   }

   public static ItemList loadFromBytes(byte[] data) throws IOException {
      ByteArrayInputStream stream = new ByteArrayInputStream(data);
      // The version is set before readValue, so it is already in place while the rest of the
      // stream is parsed.
      DrawUtil.version = StreamUtil.readInt(stream, 1);
      return (ItemList)ValueSerializer.readValue(stream, ControlFactory.getInstance());
   }

   static {
      new Point();
   }
}
