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
   Squad source;
   int startValue;
   int rangeSize;
   int minValue;
   int maxValue;
   LinearMover valueRange;
   int stage;
   Vector items;
   boolean active;
   int count;
   int offset;
   boolean enabled = false;
   public boolean visible = false;
   private int mode;

   public final byte[] serialize() throws IOException {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      StreamUtil.writeInt(stream, this.startValue, 4);
      StreamUtil.writeInt(stream, this.rangeSize, 4);
      StreamUtil.writeInt(stream, this.minValue, 4);
      StreamUtil.writeInt(stream, this.maxValue, 4);
      StreamUtil.writeInt(stream, this.stage, 1);
      StreamUtil.writeInt(stream, this.count, 1);
      StreamUtil.writeBoolean(stream, this.active);
      ValueSerializer.writeValue(this.items, stream);
      StreamUtil.writeInt(stream, this.offset, 1);
      StreamUtil.writeBoolean(stream, this.enabled);
      StreamUtil.writeBoolean(stream, this.visible);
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
      this.startValue = StreamUtil.readInt(stream, 4);
      this.rangeSize = StreamUtil.readInt(stream, 4);
      this.minValue = StreamUtil.readInt(stream, 4);
      this.maxValue = StreamUtil.readInt(stream, 4);
      this.valueRange = new LinearMover();
      this.valueRange.setTarget(this.startValue, this.rangeSize, this.minValue, this.maxValue);
      this.stage = StreamUtil.readInt(stream, 1);
      this.count = StreamUtil.readInt(stream, 1);
      this.active = StreamUtil.readBoolean(stream);
      this.items = (Vector)ValueSerializer.readValue(stream, ElementFactory.getInstance());
      this.offset = StreamUtil.readInt(stream, 1);
      this.enabled = StreamUtil.readBoolean(stream);
      this.visible = StreamUtil.readBoolean(stream);
      this.mode = StreamUtil.readInt(stream, 1);
      int viewRow;
      if(StreamUtil.readInt(stream, 1) != 0) {
         viewRow = StreamUtil.readInt(stream, 2);
      } else {
         viewRow = -1;
      }

      switch(this.mode) {
      case 0:
         this.primaryDrawable = RestaurantScene.getDinerAssets();
         this.secondaryDrawable = RestaurantScene.getKitchenAssets();
         break;
      case 1:
         this.primaryDrawable = RestaurantScene.getLayerH();
         this.secondaryDrawable = RestaurantScene.getLayerI();
         break;
      case 2:
         this.primaryDrawable = RestaurantScene.getLayerH();
         this.secondaryDrawable = RestaurantScene.getKitchenAssets();
         break;
      case 3:
         this.primaryDrawable = RestaurantScene.getDinerAssets();
         this.secondaryDrawable = RestaurantScene.getLayerI();
         break;
      case 4:
         this.primaryDrawable = RestaurantScene.getHeadModel();
         this.secondaryDrawable = RestaurantScene.getBodyModel();
         break;
      case 5:
         this.primaryDrawable = RestaurantScene.getCurrentMenu();
         this.secondaryDrawable = RestaurantScene.getDishAssets();
         break;
      case 6:
         this.primaryDrawable = RestaurantScene.getHeadModel();
         this.secondaryDrawable = RestaurantScene.getDishAssets();
         break;
      case 7:
         this.primaryDrawable = RestaurantScene.getCurrentMenu();
         this.secondaryDrawable = RestaurantScene.getBodyModel();
         break;
      case 8:
         this.primaryDrawable = RestaurantScene.getLayerD();
         this.secondaryDrawable = RestaurantScene.getLayerE();
         break;
      case 9:
         this.primaryDrawable = RestaurantScene.getLayerF();
         this.secondaryDrawable = RestaurantScene.getLayerG();
         break;
      case 10:
         this.primaryDrawable = RestaurantScene.getLayerD();
         this.secondaryDrawable = RestaurantScene.getLayerG();
         break;
      case 11:
         this.primaryDrawable = RestaurantScene.getLayerF();
         this.secondaryDrawable = RestaurantScene.getLayerE();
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

   public PlacedObject(ResourceLoader primaryDrawable, ResourceLoader secondaryDrawable, int startValue, int end, int offset, Squad source, int minValue, int maxValue, int mode) {
      this.primaryDrawable = primaryDrawable;
      this.secondaryDrawable = secondaryDrawable;
      this.valueRange = new LinearMover();
      this.items = new Vector();
      this.offset = offset;
      this.startValue = startValue;
      this.rangeSize = end - offset;
      this.source = source;
      this.valueRange.setTarget(startValue, this.rangeSize, minValue, maxValue);
      this.minValue = minValue;
      this.maxValue = maxValue;
      this.mode = mode;
   }
}
