/*
 * Animates a component sliding into place from outside its area. layout takes the component's
 * current position as the target, moves the component just past one edge and works out a per-call
 * step. Each later call to move shifts the component by that step until the next step would reach
 * the end position, and then marks the slide finished. The settings come from deserialize, and an
 * optional start delay and a per-move score bonus run alongside the slide.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class SlideAction extends AbstractComponent {
  /**
   * 0 enters from the right moving left, 1 from the left moving right, 2 from the bottom moving
   * up, and 3 from the top moving down.
   */
  private int direction;
  /**
   * 0 divides the distance to travel by speed, which gives roughly speed moves per slide. Any
   * other value moves speed units on each call.
   */
  private int mode;
  private int speed = 5;
  private int step;
  /**
   * 1 uses the parent's size and local coordinates when a parent exists. Otherwise the logical
   * screen size and screen coordinates are used.
   */
  private int inParent;
  private int areaWidth;
  private int areaHeight;
  private int delay;
  private int countdown;
  private boolean resetScore;
  private int scoreBonus;

  public final void layout() {
    super.layout();
    int x;
    int y;
    if(this.inParent == 1 && this.component.getParent() != null) {
      this.areaWidth = this.component.getParent().getWidth();
      this.areaHeight = this.component.getParent().getHeight();
      x = this.component.getX();
      y = this.component.getY();
    } else {
      this.areaWidth = GameConfig.logicalWidth;
      this.areaHeight = GameConfig.logicalHeight;
      x = StreamUtil.getComponentX(this.component);
      y = StreamUtil.getComponentY(this.component);
    }

    // Example: areaWidth 240, target x 40, speed 5 and direction 0 give step (240 - 40) / 5 = 40.
    // speed must be non-zero in this mode, since it is a divisor.
    if(this.mode == 0) {
      switch(this.direction) {
      case 0:
        this.step = (this.areaWidth - x) / this.speed;
        break;
      case 1:
        this.step = (x + this.component.getWidth()) / this.speed;
        break;
      case 2:
        this.step = (this.areaHeight - y) / this.speed;
        break;
      case 3:
        this.step = (y + this.component.getHeight()) / this.speed;
      }
    } else {
      this.step = this.speed;
    }

    // This runs after step is computed, because step depends on the target position read above,
    // which this repositioning replaces.
    switch(this.direction) {
    case 0:
      this.component.setX(this.areaWidth - StreamUtil.getOffsetX(this.component));
      break;
    case 1:
      this.component.setX(-this.component.getWidth() - StreamUtil.getOffsetX(this.component));
      break;
    case 2:
      this.component.setY(this.areaHeight - StreamUtil.getOffsetY(this.component));
      break;
    case 3:
      this.component.setY(-this.component.getHeight() - StreamUtil.getOffsetY(this.component));
    }

    // Restarting the countdown here means every call to layout replays the start delay.
    this.countdown = this.delay;
    if(this.resetScore) {
      this.component.setScore(0);
    }

  }

  public final void move() {
    // wait out the start delay before sliding
    if(this.countdown > 0) {
      --this.countdown;
    } else {
      // The bonus is added on every call after the delay, including the call that ends the slide.
      if(this.resetScore) {
        this.component.setScore(this.component.getScore() + this.scoreBonus);
      }

      int next;
      switch(this.direction) {
      case 0:
        next = this.component.getX() - this.step;
        if(this.inParent == 1) {
          // When the next step would reach or pass the end position, the slide finishes without
          // moving onto that position.
          if(next > this.endX) {
            this.component.setX(next);
            return;
          }

          this.setFinished(true);
          return;
        }

        // Outside a parent the check uses the screen position, but setX still receives the local
        // next value.
        if(StreamUtil.getComponentX(this.component) - this.step > this.screenEndX) {
          this.component.setX(next);
          return;
        }

        this.setFinished(true);
        return;
      case 1:
        next = this.component.getX() + this.step;
        if(this.inParent == 1) {
          if(next < this.endX) {
            this.component.setX(next);
            return;
          }

          this.setFinished(true);
          return;
        }

        if(StreamUtil.getComponentX(this.component) + this.step < this.screenEndX) {
          this.component.setX(next);
          return;
        }

        this.setFinished(true);
        return;
      case 2:
        next = this.component.getY() - this.step;
        if(this.inParent == 1) {
          if(next > this.endY) {
            this.component.setY(next);
            return;
          }

          this.setFinished(true);
          return;
        }

        if(StreamUtil.getComponentY(this.component) - this.step > this.screenEndY) {
          this.component.setY(next);
          return;
        }

        this.setFinished(true);
        return;
      case 3:
        next = this.component.getY() + this.step;
        if(this.inParent == 1) {
          if(next < this.endY) {
            this.component.setY(next);
            return;
          }

          this.setFinished(true);
          return;
        }

        if(StreamUtil.getComponentY(this.component) + this.step < this.screenEndY) {
          this.component.setY(next);
          return;
        }

        this.setFinished(true);
        return;
      default:
      }
    }
  }

  public final byte[] serialize() {
    return null;
  }

  public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException {
    this.direction = StreamUtil.readInt(stream, 1);
    this.mode = StreamUtil.readInt(stream, 1);
    this.speed = StreamUtil.readInt(stream, 1);
    this.inParent = StreamUtil.readInt(stream, 1);
    this.delay = StreamUtil.readInt(stream, 1);
    this.resetScore = StreamUtil.readBoolean(stream);
    this.scoreBonus = StreamUtil.readInt(stream, 2);
    stream.close();
    return null;
  }

  public final int getType() {
    return 1011;
  }
}
