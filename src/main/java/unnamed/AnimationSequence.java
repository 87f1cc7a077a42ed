/*
 * Plays a list of ItemGroupList layers frame by frame: each paint draws every layer at the current
 * frame, then advances, either wrapping or stopping and notifying a Scene listener. reset derives
 * the last frame from the highest group id, so it must run after the layers change; copy calls it
 * for the new sequence. The layer vector round-trips through ValueSerializer.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimationSequence implements Persistable {
   private Vector layers = new Vector();
   private int currentFrame;
   private int lastFrame;
   private Scene listener;

   public final AnimationSequence copy() {
      AnimationSequence result = new AnimationSequence();

      for(int i = 0; i < this.layers.size(); ++i) {
         result.layers.addElement(((ItemGroupList)this.layers.elementAt(i)).copy());
      }

      // The copy starts at frame 0 with its own lastFrame, but it shares the listener reference.
      result.reset();
      result.listener = this.listener;
      return result;
   }

   public final boolean isFinished() {
      return this.currentFrame >= this.lastFrame;
   }

   public final void paint(Graphics g, int x, int y, boolean loop) {
      for(int i = 0; i < this.layers.size(); ++i) {
         ItemGroupList layer = (ItemGroupList)this.layers.elementAt(i);
         layer.paintGroup(g, x, y, this.currentFrame, true, this);
      }

      this.advanceFrame(loop);
   }

   private void advanceFrame(boolean loop) {
      ++this.currentFrame;
      // When not looping the frame is held at lastFrame. The increment runs on every call, so
      // onAnimationEnd fires again on each later paint.
      if(this.currentFrame > this.lastFrame) {
         if(loop) {
            this.currentFrame = 0;
         } else {
            this.currentFrame = this.lastFrame;
            if(this.listener != null) {
               this.listener.onAnimationEnd();
            }
         }
      }

   }

   public final void paintScaled(Graphics g, int x, int y, boolean loop, int offsetX, int offsetY, int width, int height) {
      for(int i = 0; i < this.layers.size(); ++i) {
         ItemGroupList layer = (ItemGroupList)this.layers.elementAt(i);
         layer.paintGroupAt(g, x, y, this.currentFrame, true, offsetX, offsetY, width, height, this);
      }

      this.advanceFrame(loop);
   }

   public final void setListener(Scene listener) {
      this.listener = listener;
   }

   public final void reset() {
      this.currentFrame = 0;
      int maxId = 0;

      for(int i = 0; i < this.layers.size(); ++i) {
         Vector groups = ((ItemGroupList)this.layers.elementAt(i)).getGroups();

         for(int j = 0; j < groups.size(); ++j) {
            ItemGroup group = (ItemGroup)groups.elementAt(j);
            if(group.getId() > maxId) {
               maxId = group.getId();
            }
         }
      }

      // Group ids act as frame numbers: ids 0, 3 and 7 give lastFrame 7, so frames 0 to 7 are
      // painted. With no groups, lastFrame is 0.
      this.lastFrame = maxId;
   }

   public final Vector getLayers() {
      return this.layers;
   }

   public final byte[] serialize() throws IOException {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      ValueSerializer.writeValue(this.layers, stream);
      stream.flush();
      byte[] data = stream.toByteArray();
      stream.close();
      return data;
   }

   public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException {
      this.layers = (Vector)ValueSerializer.readValue(stream, ControlFactory.getInstance());
      stream.close();
      // Frame counters are left as they were, so reset is needed before painting the loaded
      // layers.
      return null;
   }

   public final int getType() {
      return 2000;
   }
}
