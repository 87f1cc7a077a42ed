package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimationSequence implements Persistable {
   private Vector frames = new Vector();
   private int currentFrame;
   private int frameCount;
   private Scene listener;

   public final AnimationSequence copy() {
      AnimationSequence result = new AnimationSequence();

      for(int i = 0; i < this.frames.size(); ++i) {
         result.frames.addElement(((ItemGroupList)this.frames.elementAt(i)).copy());
      }

      result.reset();
      result.listener = this.listener;
      return result;
   }

   public final boolean isFinished() {
      return this.currentFrame >= this.frameCount;
   }

   public final void paint(Graphics g, int x, int y, boolean loop) {
      for(int i = 0; i < this.frames.size(); ++i) {
         ItemGroupList group = (ItemGroupList)this.frames.elementAt(i);
         group.paintGroup(g, x, y, this.currentFrame, true, this);
      }

      this.advanceFrame(loop);
   }

   private void advanceFrame(boolean loop) {
      ++this.currentFrame;
      if(this.currentFrame > this.frameCount) {
         if(loop) {
            this.currentFrame = 0;
         } else {
            this.currentFrame = this.frameCount;
            if(this.listener != null) {
               this.listener.onAnimationEnd();
            }
         }
      }

   }

   public final void paintScaled(Graphics g, int x, int y, boolean loop, int offsetX, int offsetY, int width, int height) {
      for(int i = 0; i < this.frames.size(); ++i) {
         ItemGroupList group = (ItemGroupList)this.frames.elementAt(i);
         group.paintGroupAt(g, x, y, this.currentFrame, true, offsetX, offsetY, width, height, this);
      }

      this.advanceFrame(loop);
   }

   public final void setListener(Scene listener) {
      this.listener = listener;
   }

   public final void reset() {
      this.currentFrame = 0;
      int maxId = 0;

      for(int i = 0; i < this.frames.size(); ++i) {
         Vector groups = ((ItemGroupList)this.frames.elementAt(i)).getGroups();

         for(int j = 0; j < groups.size(); ++j) {
            ItemGroup group = (ItemGroup)groups.elementAt(j);
            if(group.getId() > maxId) {
               maxId = group.getId();
            }
         }
      }

      this.frameCount = maxId;
   }

   public final Vector getFrames() {
      return this.frames;
   }

   public final byte[] serialize() throws IOException {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      ValueSerializer.writeValue(this.frames, stream);
      stream.flush();
      byte[] data = stream.toByteArray();
      stream.close();
      return data;
   }

   public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException {
      this.frames = (Vector)ValueSerializer.readValue(stream, ControlFactory.getInstance());
      stream.close();
      return null;
   }

   public final int getType() {
      return 2000;
   }
}
