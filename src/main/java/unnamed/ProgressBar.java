/*
 * Tracks one pending item at a position and draws it in three phases chosen by active, the effect
 * animation and iconMover. While inactive, paint draws a sprite box with a bar filled from
 * progress out of maxProgress. Once active, it plays a copied effect animation over the box, then
 * a full-width message banner with the kind's icon at iconMover's position, and after the mover
 * finishes it draws a timer bar at the top right filled from elapsed out of duration. serialize
 * and deserialize carry positions, kind, flags and counters in one fixed byte order. Both
 * constructors fetch the sprite sheet and the effect from the shared RestaurantCanvas instance, so
 * that instance and its restaurant must already exist.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar implements Persistable {
      /**
       * progress over maxProgress sets the dark part of the bar drawn while inactive; neither
       * value is saved by serialize.
       */
      int progress = 0;
      int maxProgress = 200;
      /**
       * elapsed over duration sets the grey part of the top-right timer bar; duration is not saved
       * and keeps 400.
       */
      int duration = 400;
      /**
       * Frame animator over the getCounterSheet sprite sheet, starting at frame 0, drawn at posX,
       * posY.
       */
      FrameAnimator box;
      /**
       * Where the box is drawn; deserialize also uses it as the start point of the icon's flight.
       */
      int posX;
      int posY;
      /**
       * End point of the icon's flight; deserialize passes it to iconMover.setTarget.
       */
      int targetX;
      int targetY;
      /**
       * Chooses the banner color, message string and icon in paint; values 0 to 6 have banner
       * branches.
       */
      int kind;
      /**
       * False selects the progress-bar phase of paint; true selects the animation, banner and
       * timer phases.
       */
      boolean active;
      int elapsed;
      int pickupTicks = 0;
      int flightDelay = 20;
      /**
       * Gives the icon's position in the banner phase; its isFinished result switches paint to the
       * timer phase.
       */
      LinearMover iconMover;
      /**
       * Height of the banner, recomputed on every banner frame as wrapped line count times font
       * height.
       */
      int textHeight;
      /**
       * Copy of effect item 7, painted over the box; its isFinished result gates the banner.
       */
      AnimationSequence animation;
      /**
       * When true, the box and effect are no longer painted in the active phase.
       */
      boolean done;

      /**
       * Builds the sprite box and effect copy only; iconMover stays null until deserialize creates
       * it.
       */
      public ProgressBar() {
            box = new FrameAnimator(
              RestaurantCanvas.getInstance().getRestaurant().getCounterSheet(), 0);

            // If copyItem throws, the trace is printed and animation stays null.
            try {
                  animation = RestaurantCanvas.getInstance().getRestaurant()
                    .getEffects().copyItem(7);
            } catch (Exception e) {
                  e.printStackTrace();
                  return;
            }
      }

      /**
       * Writes posX, posY, targetX and targetY in 4 bytes each, kind in 1 byte, active, elapsed,
       * pickupTicks, textHeight and done; deserialize reads them back in this order.
       */
      public final byte[] serialize() {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            try {
                  StreamUtil.writeInt(baos, posX, 4);
                  StreamUtil.writeInt(baos, posY, 4);
                  StreamUtil.writeInt(baos, targetX, 4);
                  StreamUtil.writeInt(baos, targetY, 4);
                  StreamUtil.writeInt(baos, kind, 1);
                  StreamUtil.writeBoolean(baos, active);
                  StreamUtil.writeInt(baos, elapsed, 4);
                  StreamUtil.writeInt(baos, pickupTicks, 4);
                  StreamUtil.writeInt(baos, textHeight, 4);
                  StreamUtil.writeBoolean(baos, done);
            } catch (Exception e) {
                  e.printStackTrace();
            }

            return baos.toByteArray();
      }

      /**
       * Unlike the stream-closing deserializers, this one leaves the stream open and returns it so
       * the caller can keep reading.
       */
      public final ByteArrayInputStream deserialize(
        ByteArrayInputStream bais) throws IOException {
            posX = StreamUtil.readUnsigned(bais, 4);
            posY = StreamUtil.readUnsigned(bais, 4);
            targetX = StreamUtil.readUnsigned(bais, 4);
            targetY = StreamUtil.readUnsigned(bais, 4);
            kind = StreamUtil.readUnsigned(bais, 1);
            active = StreamUtil.readBoolean(bais);
            elapsed = StreamUtil.readUnsigned(bais, 4);
            pickupTicks = StreamUtil.readUnsigned(bais, 4);
            // A new mover from the restored position to the restored target is built between
            // reads; it does not touch the stream, so the byte order is unaffected.
            iconMover = new LinearMover();
            iconMover.setTarget(posX, posY, targetX, targetY);
            textHeight = StreamUtil.readUnsigned(bais, 4);
            done = StreamUtil.readBoolean(bais);
            return bais;
      }

      public final int getType() {
            return 10;
      }

      public final int getGiftKind() {
            return kind;
      }

      public final boolean isActive() {
            return active;
      }

      /**
       * Sets kind and position and builds a mover with no target set here; active, elapsed and
       * done keep their defaults.
       */
      public ProgressBar(int type, int x, int y) {
            kind = type;
            posX = x;
            posY = y;
            box = new FrameAnimator(
              RestaurantCanvas.getInstance().getRestaurant().getCounterSheet(), 0);

            try {
                  animation = RestaurantCanvas.getInstance().getRestaurant()
                    .getEffects().copyItem(7);
            } catch (Exception e) {
                  // On failure the trace is printed and construction continues, so iconMover is
                  // still created with animation left null.
                  e.printStackTrace();
            }

            iconMover = new LinearMover();
      }

      /**
       * Only one phase draws per call: the inactive branch returns, the banner branch returns, and
       * the timer bar is reached only once iconMover has finished.
       */
      public final void paint(Graphics g) {
            int x;
            g.setColor(0);
            if (!active) {
                  // The box is drawn with true here and false in the active phase.
                  box.paint(g, posX, posY, 0, true);
                  g.setColor(65280);
                  // The bar is as wide as frame 7 of the sheet and centered on posX; for a width
                  // of 40 and posX 100 it starts at x = 80.
                  x = posX
                    - (RestaurantCanvas.getInstance().getRestaurant().getCounterSheet()
                      .getWidth(7) >> 1);
                  // The bar sits half of layoutValue10 below posY and is half of hudBarHeight
                  // tall.
                  int y = posY + (GameData.layoutValue10 >> 1);
                  g.fillRect(x, y,
                    RestaurantCanvas.getInstance().getRestaurant().getCounterSheet().getWidth(7),
                    GameData.hudBarHeight >> 1);
                  g.setColor(0);
                  // Multiplying before dividing keeps integer precision: width 40, progress 50 and
                  // maxProgress 200 give 50 * 40 / 200 = 10 pixels.
                  int filled = progress
                    * RestaurantCanvas.getInstance().getRestaurant().getCounterSheet().getWidth(7)
                    / maxProgress;
                  // The dark part is anchored to the right edge, so with 10 of 40 pixels it covers
                  // x + 30 to x + 40 and grows leftward as progress rises.
                  g.fillRect(
                    x + RestaurantCanvas.getInstance().getRestaurant().getCounterSheet()
                      .getWidth(7) - filled, y, filled, GameData.hudBarHeight >> 1);
                  return;
            }
            // The box and effect stop once the animation ends or done is set; the effect is drawn
            // above the box, centered half a frame height higher.
            if (!animation.isFinished() && !done) {
                  box.paint(g, posX, posY, 0, false);
                  animation.paint(g, posX, posY
                    - (box.getFrameHeight() >> 1), false);
            }
            if (!iconMover.isFinished()) {
                  // While the effect still plays, the banner and icon wait, and the timer bar is
                  // not drawn either.
                  if (!animation.isFinished())
                        return;

                  String message;
                  x = 0;
                  // The banner runs the full screen width and is vertically centered on the middle
                  // of the screen.
                  int y = GameData.screenHeight >> 1;
                  GameData.gameFont.setStyle(1);
                  // Each branch differs only in fill color, message string id, outline color and
                  // icon: kind 0 uses 150, 4 uses 151, 1 uses 152, 2 uses 153, 3 uses 154, 5 uses
                  // 155 and 6 uses 156.
                  if (kind == 0) {
                        g.setColor(41727);
                        message = RestaurantCanvas.getLangString(
                          150);
                        // The wrap width is the screen width less twice powerImage1's width; with
                        // a 240 screen and a 20-wide icon, text wraps at 200, and 3 lines of a
                        // 12-pixel font give textHeight 36.
                        textHeight = (new WrappedLines(GameData.gameFont,
                          message, GameData.screenWidth
                            - (GameData.powerImage1.getImage().getWidth() << 1))
                          .wrap(
                            RestaurantCanvas
                              .getLangString(150),
                            GameData.screenWidth
                              - (GameData.powerImage1.getImage().getWidth() << 1))).length
                          * GameData.gameFont.getHeight();

                        // The fill and outline start half of textHeight above the screen middle,
                        // so 36 pixels of height on a 320-high screen span y 142 to 178.
                        g.fillRect(x, y - (textHeight >> 1),
                          GameData.screenWidth, textHeight);
                        g.setColor(1);
                        g.drawRect(x, y - (textHeight >> 1),
                          GameData.screenWidth, textHeight);
                        // The text starts twice powerImage1's width from the left, the same margin
                        // removed from the wrap width; powerImage1 sets this margin for every
                        // kind.
                        GameData.gameFont
                          .drawWrapped(
                            g,
                            message,
                            GameData.powerImage1.getImage().getWidth() << 1,
                            y - (textHeight >> 1),
                            GameData.screenWidth
                              - (GameData.powerImage1.getImage().getWidth() << 1),
                            -1, Graphics.TOP | Graphics.LEFT);

                        // The icon is centered on the mover's current point, so it moves across
                        // the banner as iconMover advances.
                        g.drawImage(GameData.powerImage1.getImage(),
                          iconMover.getX(), iconMover.getY(), Graphics.HCENTER | Graphics.VCENTER);
                  } else if (kind == 4) {
                        g.setColor(16754946);
                        message = RestaurantCanvas.getLangString(
                          151);
                        textHeight = (new WrappedLines(GameData.gameFont,
                          message, GameData.screenWidth
                            - (GameData.powerImage1.getImage().getWidth() << 1))
                          .wrap(
                            RestaurantCanvas
                              .getLangString(151),
                            GameData.screenWidth
                              - (GameData.powerImage1.getImage().getWidth() << 1))).length
                          * GameData.gameFont.getHeight();

                        g.fillRect(x, y - (textHeight >> 1),
                          GameData.screenWidth, textHeight);
                        g.setColor(0);
                        g.drawRect(x, y - (textHeight >> 1),
                          GameData.screenWidth, textHeight);
                        GameData.gameFont
                          .drawWrapped(
                            g,
                            message,
                            GameData.powerImage1.getImage().getWidth() << 1,
                            y - (textHeight >> 1),
                            GameData.screenWidth
                              - (GameData.powerImage1.getImage().getWidth() << 1),
                            -1, Graphics.TOP | Graphics.LEFT);

                        // Kind 4 uses powerImage7 for its icon while keeping powerImage1's width
                        // for the text margin.
                        g.drawImage(GameData.powerImage7.getImage(),
                          iconMover.getX(), iconMover.getY(), Graphics.HCENTER | Graphics.VCENTER);
                  } else if (kind == 1) {
                        g.setColor(16754946);
                        message = RestaurantCanvas.getLangString(
                          152);
                        textHeight = (new WrappedLines(GameData.gameFont,
                          message, GameData.screenWidth
                            - (GameData.powerImage1.getImage().getWidth() << 1))
                          .wrap(
                            RestaurantCanvas
                              .getLangString(152),
                            GameData.screenWidth
                              - (GameData.powerImage1.getImage().getWidth() << 1))).length
                          * GameData.gameFont.getHeight();

                        g.fillRect(x, y - (textHeight >> 1),
                          GameData.screenWidth, textHeight);
                        g.setColor(1);
                        g.drawRect(x, y - (textHeight >> 1),
                          GameData.screenWidth, textHeight);
                        GameData.gameFont
                          .drawWrapped(
                            g,
                            message,
                            GameData.powerImage1.getImage().getWidth() << 1,
                            y - (textHeight >> 1),
                            GameData.screenWidth
                              - (GameData.powerImage1.getImage().getWidth() << 1),
                            -1, Graphics.TOP | Graphics.LEFT);

                        g.drawImage(GameData.powerImage5.getImage(),
                          iconMover.getX(), iconMover.getY(), Graphics.HCENTER | Graphics.VCENTER);
                  } else if (kind == 2) {
                        g.setColor(16754946);
                        message = RestaurantCanvas.getLangString(
                          153);
                        textHeight = (new WrappedLines(GameData.gameFont,
                          message, GameData.screenWidth
                            - (GameData.powerImage1.getImage().getWidth() << 1))
                          .wrap(
                            RestaurantCanvas
                              .getLangString(153),
                            GameData.screenWidth
                              - (GameData.powerImage1.getImage().getWidth() << 1))).length
                          * GameData.gameFont.getHeight();

                        g.fillRect(x, y - (textHeight >> 1),
                          GameData.screenWidth, textHeight);
                        g.setColor(1);
                        g.drawRect(x, y - (textHeight >> 1),
                          GameData.screenWidth, textHeight);
                        GameData.gameFont
                          .drawWrapped(
                            g,
                            message,
                            GameData.powerImage1.getImage().getWidth() << 1,
                            y - (textHeight >> 1),
                            GameData.screenWidth
                              - (GameData.powerImage1.getImage().getWidth() << 1),
                            -1, Graphics.TOP | Graphics.LEFT);

                        g.drawImage(GameData.powerImage6.getImage(),
                          iconMover.getX(), iconMover.getY(), Graphics.HCENTER | Graphics.VCENTER);
                  } else if (kind == 3) {
                        g.setColor(41727);
                        message = RestaurantCanvas.getLangString(
                          154);
                        textHeight = (new WrappedLines(GameData.gameFont,
                          message, GameData.screenWidth
                            - (GameData.powerImage1.getImage().getWidth() << 1))
                          .wrap(
                            RestaurantCanvas
                              .getLangString(154),
                            GameData.screenWidth
                              - (GameData.powerImage1.getImage().getWidth() << 1))).length
                          * GameData.gameFont.getHeight();

                        g.fillRect(x, y - (textHeight >> 1),
                          GameData.screenWidth, textHeight);
                        g.setColor(1);
                        g.drawRect(x, y - (textHeight >> 1),
                          GameData.screenWidth, textHeight);
                        GameData.gameFont
                          .drawWrapped(
                            g,
                            message,
                            GameData.powerImage1.getImage().getWidth() << 1,
                            y - (textHeight >> 1),
                            GameData.screenWidth
                              - (GameData.powerImage1.getImage().getWidth() << 1),
                            -1, Graphics.TOP | Graphics.LEFT);

                        g.drawImage(GameData.powerImage3.getImage(),
                          iconMover.getX(), iconMover.getY(), Graphics.HCENTER | Graphics.VCENTER);
                  } else if (kind == 5) {
                        g.setColor(16070265);
                        message = RestaurantCanvas.getLangString(
                          155);
                        textHeight = (new WrappedLines(GameData.gameFont,
                          message, GameData.screenWidth
                            - (GameData.powerImage1.getImage().getWidth() << 1))
                          .wrap(
                            RestaurantCanvas
                              .getLangString(155),
                            GameData.screenWidth
                              - (GameData.powerImage1.getImage().getWidth() << 1))).length
                          * GameData.gameFont.getHeight();

                        g.fillRect(x, y - (textHeight >> 1),
                          GameData.screenWidth, textHeight);
                        g.setColor(1);
                        g.drawRect(x, y - (textHeight >> 1),
                          GameData.screenWidth, textHeight);
                        GameData.gameFont
                          .drawWrapped(
                            g,
                            message,
                            GameData.powerImage1.getImage().getWidth() << 1,
                            y - (textHeight >> 1),
                            GameData.screenWidth
                              - (GameData.powerImage1.getImage().getWidth() << 1),
                            -1, Graphics.TOP | Graphics.LEFT);

                        g.drawImage(GameData.powerImage2.getImage(),
                          iconMover.getX(), iconMover.getY(), Graphics.HCENTER | Graphics.VCENTER);
                  } else if (kind == 6) {
                        g.setColor(10449633);
                        message = RestaurantCanvas.getLangString(
                          156);
                        textHeight = (new WrappedLines(GameData.gameFont,
                          message, GameData.screenWidth
                            - (GameData.powerImage1.getImage().getWidth() << 1))
                          .wrap(
                            RestaurantCanvas
                              .getLangString(156),
                            GameData.screenWidth
                              - (GameData.powerImage1.getImage().getWidth() << 1))).length
                          * GameData.gameFont.getHeight();

                        g.fillRect(x, y - (textHeight >> 1),
                          GameData.screenWidth, textHeight);
                        g.setColor(1);
                        g.drawRect(x, y - (textHeight >> 1),
                          GameData.screenWidth, textHeight);
                        GameData.gameFont
                          .drawWrapped(
                            g,
                            message,
                            GameData.powerImage1.getImage().getWidth() << 1,
                            y - (textHeight >> 1),
                            GameData.screenWidth
                              - (GameData.powerImage1.getImage().getWidth() << 1),
                            -1, Graphics.TOP | Graphics.LEFT);

                        g.drawImage(GameData.powerImage4.getImage(),
                          iconMover.getX(), iconMover.getY(), Graphics.HCENTER | Graphics.VCENTER);
                  }

                  // Returning here keeps the timer bar hidden until iconMover reports it has
                  // finished.
                  return;
            }

            // The timer bar is right-aligned to the screen and placed below the stacked heights of
            // the dish and clock images plus half of layoutValue10.
            x = GameData.screenWidth - GameData.hudBarWidth;
            int y = GameData.dish2IconImage.getImage().getHeight()
              + GameData.clockBackgroundImage.getImage().getHeight()
              + (GameData.layoutValue10 >> 1);

            // hudBarWidth 60, elapsed 100 and duration 400 give 60 * 100 / 400 = 15 grey pixels.
            int filled = GameData.hudBarWidth * elapsed / duration;

            // Kinds 0 to 5 each draw their icon, a colored bar, a grey part anchored at the right
            // edge and a white outline drawn last over both fills.
            if (kind == 0) {

                  // The icon is centered half of powerImage1's width left of the bar and on the
                  // bar's middle row; every kind uses powerImage1's width for this offset.
                  g.drawImage(
                    GameData.powerImage1.getImage(),
                    x - (GameData.powerImage1.getImage().getWidth() >> 1),
                    y + (GameData.hudBarHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                  g.setColor(41727);
                  g.fillRect(x, y, GameData.hudBarWidth,
                    GameData.hudBarHeight);
                  g.setColor(8355696);
                  g.fillRect(x + GameData.hudBarWidth - filled, y, filled,
                    GameData.hudBarHeight);
                  g.setColor(16777215);
                  g.drawRect(x, y, GameData.hudBarWidth,
                    GameData.hudBarHeight);

            } else if (kind == 4) {

                  // Kind 4 draws powerImage7 with the same offset and colors as kinds 1 and 2.
                  g.drawImage(
                    GameData.powerImage7.getImage(),
                    x - (GameData.powerImage1.getImage().getWidth() >> 1),
                    y + (GameData.hudBarHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                  g.setColor(16754946);
                  g.fillRect(x, y, GameData.hudBarWidth,
                    GameData.hudBarHeight);
                  g.setColor(8355696);
                  g.fillRect(x + GameData.hudBarWidth - filled, y, filled,
                    GameData.hudBarHeight);
                  g.setColor(16777215);
                  g.drawRect(x, y, GameData.hudBarWidth,
                    GameData.hudBarHeight);

            } else if (kind == 1) {

                  // Kind 1 draws powerImage5.
                  g.drawImage(
                    GameData.powerImage5.getImage(),
                    x - (GameData.powerImage1.getImage().getWidth() >> 1),
                    y + (GameData.hudBarHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                  g.setColor(16754946);
                  g.fillRect(x, y, GameData.hudBarWidth,
                    GameData.hudBarHeight);
                  g.setColor(8355696);
                  g.fillRect(x + GameData.hudBarWidth - filled, y, filled,
                    GameData.hudBarHeight);
                  g.setColor(16777215);
                  g.drawRect(x, y, GameData.hudBarWidth,
                    GameData.hudBarHeight);

            } else if (kind == 2) {

                  // Kind 2 draws powerImage6.
                  g.drawImage(
                    GameData.powerImage6.getImage(),
                    x - (GameData.powerImage1.getImage().getWidth() >> 1),
                    y + (GameData.hudBarHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                  g.setColor(16754946);
                  g.fillRect(x, y, GameData.hudBarWidth,
                    GameData.hudBarHeight);
                  g.setColor(8355696);
                  g.fillRect(x + GameData.hudBarWidth - filled, y, filled,
                    GameData.hudBarHeight);
                  g.setColor(16777215);
                  g.drawRect(x, y, GameData.hudBarWidth,
                    GameData.hudBarHeight);

            } else if (kind == 3) {

                  // Kind 3 draws powerImage3 with kind 0's bar color.
                  g.drawImage(
                    GameData.powerImage3.getImage(),
                    x - (GameData.powerImage1.getImage().getWidth() >> 1),
                    y + (GameData.hudBarHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                  g.setColor(41727);
                  g.fillRect(x, y, GameData.hudBarWidth,
                    GameData.hudBarHeight);
                  g.setColor(8355696);
                  g.fillRect(x + GameData.hudBarWidth - filled, y, filled,
                    GameData.hudBarHeight);
                  g.setColor(16777215);
                  g.drawRect(x, y, GameData.hudBarWidth,
                    GameData.hudBarHeight);

            } else if (kind == 5) {

                  // Kind 5 draws powerImage2 on its own bar color.
                  g.drawImage(
                    GameData.powerImage2.getImage(),
                    x - (GameData.powerImage1.getImage().getWidth() >> 1),
                    y + (GameData.hudBarHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
                  g.setColor(16070265);
                  g.fillRect(x, y, GameData.hudBarWidth,
                    GameData.hudBarHeight);
                  g.setColor(8355696);
                  g.fillRect(x + GameData.hudBarWidth - filled, y, filled,
                    GameData.hudBarHeight);
                  g.setColor(16777215);
                  g.drawRect(x, y, GameData.hudBarWidth,
                    GameData.hudBarHeight);
            }
      }
}
