package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class PlacedObject implements Persistable {
   ResourceLoader primaryDrawable;
   ResourceLoader secondaryDrawable;
   FrameAnimator primaryView;
   FrameAnimator secondaryView;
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
   int offset;
   boolean reachedExit = false;
   public boolean reachedSeat = false;
   private int mode;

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
      StreamUtil.writeInt(stream, this.mode, 1);
      int hasView;
      if(this.secondaryView != null) {
         hasView = 1;
      } else {
         hasView = 0;
      }

      StreamUtil.writeInt(stream, hasView, 1);
      if(this.secondaryView != null) {
         StreamUtil.writeInt(stream, this.secondaryView.getRow(), 2);
      }

      return stream.toByteArray();
   }

   public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException {
      this.posX = StreamUtil.readInt(stream, 4);
      this.posY = StreamUtil.readInt(stream, 4);
      this.targetX = StreamUtil.readInt(stream, 4);
      this.targetY = StreamUtil.readInt(stream, 4);
      this.mover = new LinearMover();
      this.mover.setTarget(this.posX, this.posY, this.targetX, this.targetY);
      this.facing = StreamUtil.readInt(stream, 1);
      this.prevFacing = StreamUtil.readInt(stream, 1);
      this.walking = StreamUtil.readBoolean(stream);
      this.path = (Vector)ValueSerializer.readValue(stream, ElementFactory.getInstance());
      this.offset = StreamUtil.readInt(stream, 1);
      this.reachedExit = StreamUtil.readBoolean(stream);
      this.reachedSeat = StreamUtil.readBoolean(stream);
      this.mode = StreamUtil.readInt(stream, 1);
      int viewRow;
      if(StreamUtil.readInt(stream, 1) != 0) {
         viewRow = StreamUtil.readInt(stream, 2);
      } else {
         viewRow = -1;
      }

      switch(this.mode) {
      case 0:
         this.primaryDrawable = RestaurantScene.getMan3Head();
         this.secondaryDrawable = RestaurantScene.getMan3Body();
         break;
      case 1:
         this.primaryDrawable = RestaurantScene.getOldManHead();
         this.secondaryDrawable = RestaurantScene.getOldManBody();
         break;
      case 2:
         this.primaryDrawable = RestaurantScene.getOldManHead();
         this.secondaryDrawable = RestaurantScene.getMan3Body();
         break;
      case 3:
         this.primaryDrawable = RestaurantScene.getMan3Head();
         this.secondaryDrawable = RestaurantScene.getOldManBody();
         break;
      case 4:
         this.primaryDrawable = RestaurantScene.getMan1Head();
         this.secondaryDrawable = RestaurantScene.getMan1Body();
         break;
      case 5:
         this.primaryDrawable = RestaurantScene.getMan2Head();
         this.secondaryDrawable = RestaurantScene.getMan2Body();
         break;
      case 6:
         this.primaryDrawable = RestaurantScene.getMan1Head();
         this.secondaryDrawable = RestaurantScene.getMan2Body();
         break;
      case 7:
         this.primaryDrawable = RestaurantScene.getMan2Head();
         this.secondaryDrawable = RestaurantScene.getMan1Body();
         break;
      case 8:
         this.primaryDrawable = RestaurantScene.getGirl1Head();
         this.secondaryDrawable = RestaurantScene.getGirl1Body();
         break;
      case 9:
         this.primaryDrawable = RestaurantScene.getGirl2Head();
         this.secondaryDrawable = RestaurantScene.getGirl2Body();
         break;
      case 10:
         this.primaryDrawable = RestaurantScene.getGirl1Head();
         this.secondaryDrawable = RestaurantScene.getGirl2Body();
         break;
      case 11:
         this.primaryDrawable = RestaurantScene.getGirl2Head();
         this.secondaryDrawable = RestaurantScene.getGirl1Body();
      }

      if(viewRow != -1) {
         this.secondaryView = new FrameAnimator(this.secondaryDrawable, viewRow);
         this.primaryView = new FrameAnimator(this.primaryDrawable, viewRow);
      }

      return stream;
   }

   public final int getType() {
      return 1;
   }

   public PlacedObject() {
   }

   public PlacedObject(ResourceLoader primaryDrawable, ResourceLoader secondaryDrawable, int x, int y, int offset, Squad squad, int targetX, int targetY, int mode) {
      this.primaryDrawable = primaryDrawable;
      this.secondaryDrawable = secondaryDrawable;
      this.mover = new LinearMover();
      this.path = new Vector();
      this.offset = offset;
      this.posX = x;
      this.posY = y - offset;
      this.squad = squad;
      this.mover.setTarget(x, this.posY, targetX, targetY);
      this.targetX = targetX;
      this.targetY = targetY;
      this.mode = mode;
   }
}
