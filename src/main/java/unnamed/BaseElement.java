package unnamed;

/**
 * An animation attached to a control (types 1009-1012): layout() takes the
 * control's place as the end point, then move() runs once a frame until the
 * animation sets itself finished.
 */
public abstract class BaseElement implements Persistable {

    /** The control that this animation moves. */
    Component component;

    /** The end point, in the parent's space and on screen. */
    int endX;
    int endY;
    int screenEndX;
    int screenEndY;

    private boolean finished = true;

    /** Starts the animation from the control's present place. */
    public void layout() {
        endX = component.getX();
        endY = component.getY();
        screenEndX = StreamUtil.getComponentX(component);
        screenEndY = StreamUtil.getComponentY(component);
        finished = false;
    }

    /** One frame of the animation. */
    public abstract void move();

    public final boolean isFinished() {
        return finished;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }
}
