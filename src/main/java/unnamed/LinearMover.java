/*
 * Moves a point in a straight line from a start to a target, keeping the offset travelled in fixed
 * point with 12 fraction bits so that diagonal motion stays smooth. setTarget computes a per-step
 * increment, advance adds it for a number of steps while the restaurant is in state 1, and
 * getX/getY turn the offset back into whole coordinates. All ten fields are saved and restored as
 * 4-byte values.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class LinearMover implements Persistable
{
    private int elapsed;
    private int duration;

    private int startX;
    private int startY;

    private int targetX;
    private int targetY;

    private int posX;
    private int posY;

    /** Movement of a single unit of time (fixed point, 12 fraction bits). */
    private int stepX;
    /** Movement of a single unit of time (fixed point, 12 fraction bits). */
    private int stepY;


    /**
     * Fields are written as 4-byte integers in the fixed order that deserialize reads them back;
     * any exception is swallowed and the bytes written so far are returned.
     */
    public final byte[] serialize() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try
        {
            StreamUtil.writeInt(out, startX, 4);
            StreamUtil.writeInt(out, startY, 4);
            StreamUtil.writeInt(out, targetX, 4);
            StreamUtil.writeInt(out, targetY, 4);
            StreamUtil.writeInt(out, this.posX, 4);
            StreamUtil.writeInt(out, this.posY, 4);            
            StreamUtil.writeInt(out, stepX, 4);
            StreamUtil.writeInt(out, stepY, 4);            
            StreamUtil.writeInt(out, this.elapsed, 4);
            StreamUtil.writeInt(out, duration, 4);
        } catch (Exception e) {
        }
        
        return out.toByteArray();
    }

    public final ByteArrayInputStream deserialize(ByteArrayInputStream in) throws IOException {
        this.startX = StreamUtil.readUnsigned(in, 4);
        this.startY = StreamUtil.readUnsigned(in, 4);
        this.targetX = StreamUtil.readUnsigned(in, 4);
        this.targetY= StreamUtil.readUnsigned(in, 4);
        this.posX = StreamUtil.readUnsigned(in, 4);
        this.posY = StreamUtil.readUnsigned(in, 4);
        this.stepX = StreamUtil.readInt(in, 4);
        this.stepY = StreamUtil.readInt(in, 4);
        this.elapsed = StreamUtil.readUnsigned(in, 4);
        this.duration = StreamUtil.readUnsigned(in, 4);
        return in;
    }

    public final int getType() {
        return 6;
    }

    public final void setTarget(int startX, int startY, int targetX, int targetY) {
        this.startX = startX;
        this.startY = startY;
        this.targetX = targetX;
        this.targetY = targetY;

        // posX and posY hold the offset from the start, not absolute positions, so they restart at
        // 0 for each new move.
        this.elapsed = this.posX = this.posY = 0;

        int dx  = Math.abs(this.startX - this.targetX);
        int dy  = Math.abs(this.startY - this.targetY);
        // Duration is the longer axis distance, so the dominant axis moves exactly one unit per
        // step. For example, start (0,0) to target (10,4) gives duration 10, stepX = (10<<12)/10 =
        // 4096 and stepY = 16384/10 = 1638.
        this.duration = Math.max(dx, dy);
        if (this.duration == 0) {
            // target equals start.
            this.elapsed = this.duration + 1; // the object arrives at target immediately.
            return;
        }

        // Steps come from absolute distances and are then negated toward the target. In the
        // example above, after 5 steps posY = 8190, so getY gives 8190>>12 = 1.
        this.stepX = (dx << 12) / this.duration;
        this.stepY = (dy << 12) / this.duration;
        if (this.targetX < this.startX) this.stepX = -this.stepX;
        if (this.targetY < this.startY) this.stepY = -this.stepY;
    }

    public final int getX() {
        // The arithmetic shift drops the fraction, rounding toward negative infinity for negative
        // offsets, so -1638 gives -1.
        return startX + (posX >> 12);
    }

    public final int getY() {
        return startY + (posY >> 12);
    }

    /**
     * @param steps the number of steps to advance
     */
    public final void advance(int steps) {
    	// Advancing is ignored unless the restaurant reports state 1, so movers freeze in any
    	// other state.
    	if(RestaurantCanvas.getInstance().getRestaurant().getCurrentState()!=1){
    		return;
    	}
    	
        this.posX += stepX * steps;
        this.posY += stepY * steps;
        this.elapsed += steps;
    }

    public final boolean isFinished() {
        // elapsed counts steps, so with duration 10 this becomes true after ten steps. A
        // zero-length move is marked finished in setTarget without any step.
        return this.elapsed >= duration;
    }
}
