/*
 * Stores a walking figure's position, target, facing, path and look, and round-trips them through
 * a byte stream. deserialize rebuilds the mover from the saved position and target and picks head
 * and body resources by the look code. It then recreates both frame animators from the single row
 * saved for the body view. The squad reference is not part of the stream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class PlacedObject implements Persistable {
   ResourceLoader head;
   ResourceLoader body;
   FrameAnimator headView;
   FrameAnimator bodyView;
   Squad squad;
   int posX;
   int posY;
   int targetX;
   int targetY;
   LinearMover mover;
   int facing;
   Vector path;
   boolean walking;
   int prevFacing;
   /**
    * Subtracted from the start y in the constructor, and saved alongside the already adjusted
    * posY.
    */
   int offset;
   boolean reachedExit = false;
   public boolean reachedSeat = false;
   /**
    * Code 0 to 11 that deserialize maps to a head and body pairing.
    */
   private int look;

   /**
    * Field order and the widths passed (4, 1, 2) must match deserialize exactly. The path is
    * nested through ValueSerializer, so it carries its own tag and length.
    */
   public final byte[] serialize() throws IOException {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      StreamUtil.writeInt(stream, this.posX, 4);
      StreamUtil.writeInt(stream, this.posY, 4);
      StreamUtil.writeInt(stream, this.targetX, 4);
      StreamUtil.writeInt(stream, this.targetY, 4);
      StreamUtil.writeInt(stream, this.facing, 1);
      StreamUtil.writeInt(stream, this.prevFacing, 1);
      StreamUtil.writeBoolean(stream, this.walking);
      ValueSerializer.writeValue(this.path, stream);
      StreamUtil.writeInt(stream, this.offset, 1);
      StreamUtil.writeBoolean(stream, this.reachedExit);
      StreamUtil.writeBoolean(stream, this.reachedSeat);
      StreamUtil.writeInt(stream, this.look, 1);
      // A presence flag precedes the body view row, so a figure without an animator saves only the
      // flag.
      int hasView;
      if(this.bodyView != null) {
         hasView = 1;
      } else {
         hasView = 0;
      }

      StreamUtil.writeInt(stream, hasView, 1);
      if(this.bodyView != null) {
         StreamUtil.writeInt(stream, this.bodyView.getRow(), 2);
      }

      return stream.toByteArray();
   }

   public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException {
      this.posX = StreamUtil.readInt(stream, 4);
      this.posY = StreamUtil.readInt(stream, 4);
      this.targetX = StreamUtil.readInt(stream, 4);
      this.targetY = StreamUtil.readInt(stream, 4);
      // The mover is not stored; it is rebuilt here from the saved position and target.
      this.mover = new LinearMover();
      this.mover.setTarget(this.posX, this.posY, this.targetX, this.targetY);
      this.facing = StreamUtil.readInt(stream, 1);
      this.prevFacing = StreamUtil.readInt(stream, 1);
      this.walking = StreamUtil.readBoolean(stream);
      // Path entries are rebuilt through ElementFactory.
      this.path = (Vector)ValueSerializer.readValue(stream, ElementFactory.getInstance());
      this.offset = StreamUtil.readInt(stream, 1);
      this.reachedExit = StreamUtil.readBoolean(stream);
      this.reachedSeat = StreamUtil.readBoolean(stream);
      this.look = StreamUtil.readInt(stream, 1);
      int viewRow;
      if(StreamUtil.readInt(stream, 1) != 0) {
         viewRow = StreamUtil.readInt(stream, 2);
      } else {
         viewRow = -1;
      }

      // Each look pairs one head with one body; for example, 2 combines getOldManHead with
      // getMan3Body. Values outside 0 to 11 leave head and body unchanged.
      switch(this.look) {
      case 0:
         this.head = RestaurantScene.getMan3Head();
         this.body = RestaurantScene.getMan3Body();
         break;
      case 1:
         this.head = RestaurantScene.getOldManHead();
         this.body = RestaurantScene.getOldManBody();
         break;
      case 2:
         this.head = RestaurantScene.getOldManHead();
         this.body = RestaurantScene.getMan3Body();
         break;
      case 3:
         this.head = RestaurantScene.getMan3Head();
         this.body = RestaurantScene.getOldManBody();
         break;
      case 4:
         this.head = RestaurantScene.getMan1Head();
         this.body = RestaurantScene.getMan1Body();
         break;
      case 5:
         this.head = RestaurantScene.getMan2Head();
         this.body = RestaurantScene.getMan2Body();
         break;
      case 6:
         this.head = RestaurantScene.getMan1Head();
         this.body = RestaurantScene.getMan2Body();
         break;
      case 7:
         this.head = RestaurantScene.getMan2Head();
         this.body = RestaurantScene.getMan1Body();
         break;
      case 8:
         this.head = RestaurantScene.getGirl1Head();
         this.body = RestaurantScene.getGirl1Body();
         break;
      case 9:
         this.head = RestaurantScene.getGirl2Head();
         this.body = RestaurantScene.getGirl2Body();
         break;
      case 10:
         this.head = RestaurantScene.getGirl1Head();
         this.body = RestaurantScene.getGirl2Body();
         break;
      case 11:
         this.head = RestaurantScene.getGirl2Head();
         this.body = RestaurantScene.getGirl1Body();
      }

      // Both animators take the body's saved row, so after loading, the head view always follows
      // the body row.
      if(viewRow != -1) {
         this.bodyView = new FrameAnimator(this.body, viewRow);
         this.headView = new FrameAnimator(this.head, viewRow);
      }

      // Returns the stream it was given, positioned after this object's bytes.
      return stream;
   }

   public final int getType() {
      return 1;
   }

   public PlacedObject() {
   }

   public PlacedObject(ResourceLoader head, ResourceLoader body, int x, int y, int offset, Squad squad, int targetX, int targetY, int look) {
      this.head = head;
      this.body = body;
      this.mover = new LinearMover();
      this.path = new Vector();
      this.offset = offset;
      this.posX = x;
      // The start y is raised by offset but the target is kept as given: y 100 with offset 20
      // starts at 80.
      this.posY = y - offset;
      this.squad = squad;
      this.mover.setTarget(x, this.posY, targetX, targetY);
      this.targetX = targetX;
      this.targetY = targetY;
      this.look = look;
   }
}
