/*
 * Drives a unit that walks a node path through the restaurant and serves tables: each call to
 * update walks it leg by leg with a LinearMover and, once the path is used up, handleTarget acts
 * on the node held in target. At a table stop the seated squad's state decides whether the unit
 * opens a request, takes an order into its hands, delivers a finished dish or collects payment; at
 * two other stops it hands carried orders to the kitchen counter or picks finished ones up, and
 * every path that adds an order first checks that fewer than two are held. updateAnimation turns
 * state, facing and load into a sprite row, and update then pins each carried StatusBubble to
 * offsets taken from the current frame. serialize and deserialize share one fixed field order, so
 * a change to one must be mirrored in the other. Tables, money, power-up and the waiter graph come
 * from the RestaurantCanvas singleton, while stock, stop numbers and tutorial progress are static
 * GameData fields shared with the rest of the game.
 */
package unnamed;

import com.garlevel.util.LogReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Saving goes through serialize, deserialize and getType, and getLevel hands out posY; all mutable
 * state lives in the instance fields below, except the restaurant and tutorial data read through
 * static calls.
 */
public final class PlayerUnit implements Persistable, LevelProvider {
    /**
     * State 0 means standing still; both update and updateAnimation also handle state 1, in which
     * the unit walks its waypoints, and any other value makes both of their switch statements do
     * nothing.
     */
    public static final int STATE_IDLE = 0;
    /**
     * Facing codes chosen in update from the angle to the next waypoint and mapped by
     * updateAnimation to sprite rows; DIR_ANGLE also shifts a single carried item by one frame
     * width while the unit moves.
     */
    static final int DIR_RIGHT = 0;
    static final int DIR_LEFT = 1;
    static final int DIR_ANGLE = 2;
    static final int DIR_UP = 3;
    /**
     * Zero-based table indices, used both as the index into getTables() and into
     * GameData.waiterStops, while StatusBubble.getTable() counts tables from one, so TABLE_3
     * (value 2) pairs with orders that report table 3.
     */
    static final int TABLE_1 = 0;
    static final int TABLE_2 = 1;
    static final int TABLE_3 = 2;
    static final int TABLE_4 = 3;
    static final int TABLE_5 = 4;
    static final int TABLE_6 = 5;
    /**
     * Written only through setState and deserialize; serialize stores it in one byte, so it must
     * stay within what a single byte holds.
     */
    int state;
    /**
     * Current position, copied from the mover after every advance; carried items are placed
     * relative to it and getLevel returns the y value.
     */
    int posX;
    int posY;
    /**
     * End point of the current mover leg; it is kept so that deserialize can rebuild the mover
     * with setTarget(posX, posY, targetX, targetY) for a unit that was walking when saved.
     */
    private int targetX;
    private int targetY;
    /**
     * StatusBubble orders held by the unit; each path in this class that adds one first checks the
     * size against two, and the size selects the sprite row group (none, one, two or more) in
     * updateAnimation.
     */
    Vector carriedOrders;
    /**
     * Remaining Node path; update treats element 0 as the next node to walk to and removes each
     * node as it is taken, so the Vector shrinks to empty as the walk ends.
     */
    Vector waypoints;
    /**
     * Moves the position along one straight leg between nodes; update uses isFinished, advance,
     * getX and getY, and setTarget aims a new leg.
     */
    private LinearMover mover;
    /**
     * One of the DIR values; updateAnimation resets it to DIR_RIGHT every time it runs in state 0.
     */
    int facing;
    /**
     * Node the unit is heading for; handleTarget dispatches on its getNumber(), the first loop of
     * update compares it with each table's stop, and serialize stores its number in two bytes, so
     * it must be set before update meets a speaking squad or serialize runs.
     */
    Node target;
    /**
     * Round-tripped through serialize and deserialize as a single byte.
     */
    private int phase;
    /**
     * True while a path is being walked; update advances the mover only while it is set, and each
     * idle reset in handleTarget clears it.
     */
    boolean moving;
    /**
     * Set whenever messageBox receives new text; case 10 of handleTarget checks it so that the
     * full-hands message is not set again while it is still marked shown.
     */
    boolean messageShown = false;
    int messageTicks;
    /**
     * Chooses which sprite sheet the no-argument constructor loads; it is serialized too, but
     * deserialize only restores the flag and keeps the loader already present.
     */
    boolean isBoy = false;
    /**
     * Bubble whose text handleTarget fills from language strings 85, 86 and 87 when the unit acts
     * at a table stop.
     */
    Bubble messageBox = new Bubble();
    /**
     * Scratch buffer filled by fillOffsets calls; only elements 0 and 1 are read here, as the x
     * and y amounts added to a base position.
     */
    private int[] offsets;
    /**
     * Sprite source that every FrameAnimator in this class is built from; only the no-argument
     * constructor creates one.
     */
    ResourceLoader assetLoader;
    /**
     * Current sprite animation, or null; getWidth and getHalfHeight fall back to 10 while it is
     * null, and update creates it through updateAnimation when the unit is idle.
     */
    FrameAnimator animation;

    /**
     * Reads the global RestaurantState.boyWaiter choice instead of taking a parameter, creates
     * fresh empty vectors and a mover, and loads the matching sprite sheet; no animation is built
     * here, so the first update in state 0 creates it.
     */
    public PlayerUnit() {
        this.waypoints = new Vector();
        this.mover = new LinearMover();
        this.carriedOrders = new Vector();
        this.offsets = new int[4];
        this.isBoy = RestaurantState.boyWaiter;
        if (this.assetLoader != null) {
            this.assetLoader.release();
        }
        this.assetLoader = new ResourceLoader();
        // The early return keeps the two sheet loads exclusive: exactly one of the two resources
        // is loaded per construction.
        if (this.isBoy) {
            this.assetLoader.load(ResourceLoader.readResource("/boy1.GT"), true);
            return;
        }
        this.assetLoader.load(ResourceLoader.readResource("/girl.GT"), true);
    }

    /**
     * Record layout in order: state (1 byte), posX, posY, targetX, targetY (4 bytes each), the two
     * vectors through ValueSerializer, facing and phase (1 byte each), the moving and isBoy flags,
     * then the target node number and the animation row (2 bytes each). Any exception inside the
     * try is swallowed and the bytes written up to that point are returned, so a null target or
     * animation yields a record that stops after the isBoy flag.
     */
    public final byte[] serialize() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            StreamUtil.writeInt(out, this.state, 1);
            StreamUtil.writeInt(out, this.posX, 4);
            StreamUtil.writeInt(out, this.posY, 4);
            StreamUtil.writeInt(out, this.targetX, 4);
            StreamUtil.writeInt(out, this.targetY, 4);
            ValueSerializer.writeValue(this.carriedOrders, out);
            ValueSerializer.writeValue(this.waypoints, out);
            StreamUtil.writeInt(out, this.facing, 1);
            StreamUtil.writeInt(out, this.phase, 1);
            StreamUtil.writeBoolean(out, this.moving);
            StreamUtil.writeBoolean(out, this.isBoy);
            // Only the node number is stored; deserialize turns it back into a Node through the
            // restaurant's waiter graph.
            StreamUtil.writeInt(out, this.target.getNumber(), 2);
            // The row number stands in for the animator itself; deserialize builds a fresh
            // FrameAnimator from it.
            StreamUtil.writeInt(out, this.animation.getRow(), 2);
        } catch (final Exception ex) {}
        return out.toByteArray();
    }

    /**
     * Reads the fields in exactly the order serialize writes them, so reordering either side
     * breaks every saved record; read errors propagate as IOException, and the same stream is
     * returned so the caller can go on reading whatever follows.
     */
    public final ByteArrayInputStream deserialize(final ByteArrayInputStream bais) throws IOException {
        this.state = StreamUtil.readInt(bais, 1);
        this.posX = StreamUtil.readInt(bais, 4);
        this.posY = StreamUtil.readInt(bais, 4);
        this.targetX = StreamUtil.readInt(bais, 4);
        this.targetY = StreamUtil.readInt(bais, 4);
        // Both vectors are rebuilt through ElementFactory and replace the ones the constructor
        // created.
        this.carriedOrders = (Vector) ValueSerializer.readValue(bais, ElementFactory.getInstance());
        this.waypoints = (Vector) ValueSerializer.readValue(bais, ElementFactory.getInstance());
        // A unit saved in a walking state was mid-leg, so a new mover is aimed from the saved
        // position to the saved leg end; an idle unit keeps its current mover untouched.
        if (this.state != STATE_IDLE) {
            this.mover = new LinearMover();
            this.mover.setTarget(this.posX, this.posY, this.targetX, this.targetY);
        }
        this.facing = StreamUtil.readInt(bais, 1);
        this.phase = StreamUtil.readInt(bais, 1);
        this.moving = StreamUtil.readBoolean(bais);
        this.isBoy = StreamUtil.readBoolean(bais);
        // The two-byte number is resolved through the restaurant's waiterGraph, so that graph must
        // already be in place when this runs.
        final int targetNode = StreamUtil.readInt(bais, 2);
        this.target = RestaurantCanvas.getInstance().getRestaurant().waiterGraph.getNode(targetNode);
        // The animator is built on this unit's existing assetLoader; restoring isBoy above does
        // not load a different sheet.
        this.animation = new FrameAnimator(this.assetLoader, StreamUtil.readInt(bais, 2));
        return bais;
    }

    public final int getType() {
        return 4;
    }

    /**
     * Takes the flag as given instead of reading RestaurantState and loads no sprite sheet:
     * assetLoader and animation stay null, so getWidth and getHalfHeight report 10 for such an
     * instance.
     */
    public PlayerUnit(final boolean isBoy) {
        this.waypoints = new Vector();
        this.mover = new LinearMover();
        this.carriedOrders = new Vector();
        this.offsets = new int[4];

        this.isBoy = isBoy;
    }

    /**
     * Linear scan comparing each carried StatusBubble's public table field with the argument; an
     * empty list gives false, and the first match returns true at once.
     */
    final boolean carriesOrderFor(final int table) {
        for (int i = 0; i < this.carriedOrders.size(); i++) {
            if (((StatusBubble) this.carriedOrders.elementAt(i)).table == table) return true;
        }
        return false;
    }

    /**
     * Falls back to 10 whenever no animation exists, for example right after the boolean
     * constructor.
     */
    public final int getWidth() {
        return this.animation != null ? this.animation.getFrameWidth() : 10;
    }

    /**
     * Halves the frame height with a right shift, rounding down, so a 31-pixel frame gives 15;
     * with no animation the fallback is 10, not a halved value.
     */
    public final int getHalfHeight() {
        return this.animation != null ? this.animation.getFrameHeight() >> 1 : 10;
    }

    /**
     * The old path is emptied before the reference is replaced, and the new Vector is kept as
     * given, not copied, so update's removals consume the caller's Vector; passing the current
     * waypoints Vector itself would empty it before it is stored.
     */
    public final void setWaypoints(final Vector path) {
        if (!this.waypoints.isEmpty()) this.waypoints.removeAllElements();
        this.waypoints = path;
    }

    /**
     * Changes only the field; handleTarget follows each setState(STATE_IDLE) with moving = false
     * and updateAnimation so the sprite matches the new state.
     */
    public final void setState(final int state) {
        this.state = state;
    }

    /** Picks the animation row for the current state, direction and number of carried items. */
    public final void updateAnimation() {
        // Every branch builds a new FrameAnimator, so repeated calls replace the animator each
        // time; states other than 0 and 1 leave the current animation unchanged.
        switch (this.state) {
            case STATE_IDLE:
                // Idle always faces right, so a new walk keeps that facing until update computes
                // one from the angle to the next node.
                this.facing = PlayerUnit.DIR_RIGHT;
                this.animation = null;
                // Idle rows by load: 6 with empty hands, 17 with one item, 16 with two or more.
                if (this.carriedOrders.isEmpty())
                    this.animation = new FrameAnimator(this.assetLoader, 6);
                else if (this.carriedOrders.size() == 1)
                    this.animation = new FrameAnimator(this.assetLoader, 17);
                else
                    this.animation = new FrameAnimator(this.assetLoader, 16);
                break;

            // Walking rows depend on both load and facing; a facing outside the four DIR values
            // matches no branch and leaves the previous animation in place.
            case 1:
                if (this.carriedOrders.isEmpty()) {
                    // Empty hands: left row 0, right row 1, up row 2, angled row 3.
                    if (this.facing == PlayerUnit.DIR_ANGLE)
                        this.animation = new FrameAnimator(this.assetLoader, 3);
                    else if (this.facing == PlayerUnit.DIR_RIGHT)
                        this.animation = new FrameAnimator(this.assetLoader, 1);
                    else if (this.facing == PlayerUnit.DIR_LEFT)
                        this.animation = new FrameAnimator(this.assetLoader, 0);
                    else if (this.facing == PlayerUnit.DIR_UP)
                        this.animation = new FrameAnimator(this.assetLoader, 2);
                } else if (this.carriedOrders.size() == 1) {

                    // One item: left row 8, angled row 9, right row 10, up row 11.
                    if (this.facing == PlayerUnit.DIR_ANGLE)
                        this.animation = new FrameAnimator(this.assetLoader, 9);
                    else if (this.facing == PlayerUnit.DIR_RIGHT)
                        this.animation = new FrameAnimator(this.assetLoader, 10);
                    else if (this.facing == PlayerUnit.DIR_LEFT)
                        this.animation = new FrameAnimator(this.assetLoader, 8);
                    else if (this.facing == PlayerUnit.DIR_UP)
                        this.animation = new FrameAnimator(this.assetLoader, 11);
                } else {

                    // Two or more items: left row 12, right row 13, up row 14, angled row 15.
                    if (this.facing == PlayerUnit.DIR_ANGLE)
                        this.animation = new FrameAnimator(this.assetLoader, 15);
                    else if (this.facing == PlayerUnit.DIR_RIGHT)
                        this.animation = new FrameAnimator(this.assetLoader, 13);
                    else if (this.facing == PlayerUnit.DIR_LEFT)
                        this.animation = new FrameAnimator(this.assetLoader, 12);
                    else if (this.facing == PlayerUnit.DIR_UP)
                        this.animation = new FrameAnimator(this.assetLoader, 14);
                }
        }
    }

    /**
     * One tick in three steps: close stale table requests, act on the state (make sure an idle
     * sprite exists, or walk the path), then pin carried items to the sprite. target must be
     * non-null on entry whenever any table's squad is speaking, because the first loop reads its
     * number.
     */
    public final void update() {

        // Cancel pending requests at tables the player is not heading for
        for (int i = 0; i < RestaurantCanvas.getInstance().getRestaurant().getTables().size(); i++) {
            // The squad is null at an empty table, so it is tested before isSpeaking is called.
            final Slot table = (Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(i);
            // Slot.number counts from one, hence the minus one when indexing waiterStops: table 3
            // is compared with waiterStops[2].
            if ((table.squad != null) && table.squad.isSpeaking()
                    && target.getNumber() != GameData.waiterStops[table.number - 1]) {
                // During the first day's tutorial (messageIndex below 6) the loop stops at the
                // first table that would be cleared, before clearing it, and since no earlier
                // table was cleared either, no request is closed on those ticks.
                if (RestaurantCanvas.getInstance().getRestaurant().getDayCount() == 0
                        && GameData.messageIndex < 6)
                    break;
                // Outside that case a request stays open only while target is that table's stop,
                // which is what lets case 10 of handleTarget find speaking still set on a later
                // arrival at the same stop.
                table.squad.setSpeaking(false);
            }
        }

        switch (this.state) {
            case STATE_IDLE:
                // Created lazily: only when no animation exists, so an idle unit keeps its current
                // sprite across ticks instead of getting a new animator each time.
                if (this.animation == null) updateAnimation();

                break;

            case 1:
                // Start of a new path: target becomes the final node and the first element is
                // dropped, so for a path A, B, C target is C and B, C remain to walk.
                if (!moving && !waypoints.isEmpty()) {
                    moving = true;
                    target = (Node) waypoints.lastElement();
                    waypoints.removeElementAt(0);
                    // If the path held a single node nothing is left to walk, so handleTarget runs
                    // at once; moving is cleared first so the next tick does not try to advance
                    // the mover.
                    if (waypoints.isEmpty()) {
                        moving = false;
                        try {
                            handleTarget();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // While moving, a finished mover means the current leg is over: either start the
                // next leg or, with no nodes left, act on the destination.
                if (moving)
                    if (mover.isFinished()) {
                        if (!waypoints.isEmpty()) {
                            // Head for the next waypoint and face its direction
                            final Node nextNode = (Node) waypoints.elementAt(0);
                            // Facing from the angle to the next node: strictly between 45 and 135
                            // right, 135 to 225 left, 225 to 315 up, below 45 or above 315
                            // DIR_ANGLE; for example 90 gives DIR_RIGHT and 10 gives DIR_ANGLE.
                            // The exact values 45, 135, 225 and 315 match no inner branch and keep
                            // the previous facing and sprite.
                            final int angle = RandomUtil.angleBetween(this.posX, this.posY, nextNode.getPosX(),
                                    nextNode.getPosY());
                            if ((angle >= 45) && (angle <= 315)) {
                                if ((angle > 45) && (angle < 135)) {

                                    this.facing = PlayerUnit.DIR_RIGHT;
                                    this.updateAnimation();

                                } else if (angle > 135 && angle < 225) {
                                    this.facing = PlayerUnit.DIR_LEFT;
                                    this.updateAnimation();

                                } else if (angle > 225 && angle < 315) {
                                    this.facing = PlayerUnit.DIR_UP;
                                    this.updateAnimation();
                                }
                            } else {
                                this.facing = PlayerUnit.DIR_ANGLE;
                                this.updateAnimation();
                            }

                            // The leg starts from the current position rather than from the
                            // previous node, so it begins exactly where the last step ended.
                            mover.setTarget(
                                    this.posX,
                                    this.posY,
                                    nextNode.getPosX(),
                                    nextNode.getPosY());
                            // Stored so serialize can record the leg end and a reload can rebuild
                            // this same leg.
                            targetX = nextNode.getPosX();
                            targetY = nextNode.getPosY();

                            // An active power-up of kind 0 doubles the step through a left shift,
                            // so a waiterStep of 3 moves 6 per call; the same test is repeated in
                            // the mid-leg branch below so both branches move at the same speed.
                            if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 0))
                                mover.advance(GameData.waiterStep << 1);
                            else
                                mover.advance(GameData.waiterStep);
                            // The first step of the new leg is taken in this same tick, so
                            // changing legs costs no tick without movement.
                            this.posX = mover.getX();
                            this.posY = mover.getY();
                            // target now follows the node being walked to, replacing the final
                            // node set at path start; for path A, B, C it becomes B, then C, and
                            // when the leg to C finishes handleTarget acts on C.
                            target = (Node) waypoints.elementAt(0);
                            waypoints.removeElementAt(0);
                        } else
                            try {
                                // All nodes are taken and the last leg is done; any exception from
                                // handleTarget is logged and printed, so the tick still goes on to
                                // place the carried items.
                                handleTarget();
                            } catch (Exception e) {
                                LogReader.log("" + e.toString());
                                e.printStackTrace();
                            }

                    } else {
                        // Mid-leg: advance by the same speed rule as above and copy the mover's
                        // position back into posX and posY.
                        if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active)
                                && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 0))
                            mover.advance(GameData.waiterStep << 1);
                        else
                            mover.advance(GameData.waiterStep);
                        this.posX = mover.getX();
                        this.posY = mover.getY();
                    }

                break;
        }

        // Keep carried items attached to the player's sprite
        if ((this.animation != null) && (!this.carriedOrders.isEmpty())) {
            if (this.carriedOrders.size() == 1) {
                // A single item uses attachment point 0 of the current cell; fillOffsets leaves
                // its x and y amounts in offsets[0] and offsets[1].
                this.assetLoader.fillOffsets(this.animation.getCell(), this.offsets, 0);
                // While walking with DIR_ANGLE the item's x grows by a full frame width: posX 100,
                // offset 12 and frame width 30 place it at 142 instead of 112; idle or other
                // facings use the plain offset.
                if ((this.facing == PlayerUnit.DIR_ANGLE) && (moving)) {
                    ((StatusBubble) this.carriedOrders.elementAt(0)).posX =
                            this.posX + this.offsets[0] + this.animation.getFrameWidth();
                    ((StatusBubble) this.carriedOrders.elementAt(0)).posY = this.posY + this.offsets[1];
                } else {
                    ((StatusBubble) this.carriedOrders.elementAt(0)).posX = this.posX + this.offsets[0];
                    ((StatusBubble) this.carriedOrders.elementAt(0)).posY = this.posY + this.offsets[1];
                }

            } else {
                // With two or more items each one takes its own attachment point, so item 0 uses
                // point 0 and item 1 uses point 1 of the same cell.
                for (int i = 0; i < this.carriedOrders.size(); i++) {
                    this.assetLoader.fillOffsets(this.animation.getCell(), this.offsets, i);
                    ((StatusBubble) this.carriedOrders.elementAt(i)).posX = this.posX + this.offsets[0];
                    ((StatusBubble) this.carriedOrders.elementAt(i)).posY = this.posY + this.offsets[1];
                }

            }
        }

    }

    /** Acts on the node the player has just reached. */
    private void handleTarget() {

        // First-day tutorial: each arrival with messageIndex 0 to 5 raises it by one, clears
        // GameData.messageShown, resets the hint timer and shows the hint for the new index, so 2
        // becomes 3 and shows entry 3. The text comes from touchTutorialIds while pointerDown is
        // set, else keyTutorialIds, so both arrays need entries up to index 6; from index 6 on
        // this block does nothing and the node dispatch below runs as on any other day.
        if (RestaurantCanvas.getInstance().getRestaurant().getDayCount() == 0)
            if (GameData.messageIndex == 0) {
                GameData.messageIndex++;
                GameData.messageShown = false;

                RestaurantCanvas.getInstance().getRestaurant().resetHintTicks(0);
                if (RestaurantCanvas.pointerDown)
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.touchTutorialIds[GameData.messageIndex]));
                else
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.keyTutorialIds[GameData.messageIndex]));

            } else if (GameData.messageIndex == 1) {
                GameData.messageIndex++;
                GameData.messageShown = false;

                RestaurantCanvas.getInstance().getRestaurant().resetHintTicks(0);
                if (RestaurantCanvas.pointerDown)
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.touchTutorialIds[GameData.messageIndex]));
                else
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.keyTutorialIds[GameData.messageIndex]));

            } else if (GameData.messageIndex == 2) {
                GameData.messageIndex++;
                GameData.messageShown = false;

                RestaurantCanvas.getInstance().getRestaurant().resetHintTicks(0);
                if (RestaurantCanvas.pointerDown)
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.touchTutorialIds[GameData.messageIndex]));
                else
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.keyTutorialIds[GameData.messageIndex]));

            } else if (GameData.messageIndex == 3) {
                GameData.messageIndex++;
                GameData.messageShown = false;

                RestaurantCanvas.getInstance().getRestaurant().resetHintTicks(0);
                if (RestaurantCanvas.pointerDown)
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.touchTutorialIds[GameData.messageIndex]));
                else
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.keyTutorialIds[GameData.messageIndex]));

            } else if (GameData.messageIndex == 4) {
                GameData.messageIndex++;
                GameData.messageShown = false;

                RestaurantCanvas.getInstance().getRestaurant().resetHintTicks(0);
                if (RestaurantCanvas.pointerDown)
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.touchTutorialIds[GameData.messageIndex]));
                else
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.keyTutorialIds[GameData.messageIndex]));

            } else if (GameData.messageIndex == 5) {
                GameData.messageIndex++;
                GameData.messageShown = false;

                RestaurantCanvas.getInstance().getRestaurant().resetHintTicks(0);
                if (RestaurantCanvas.pointerDown)
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.touchTutorialIds[GameData.messageIndex]));
                else
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.keyTutorialIds[GameData.messageIndex]));

            }
        // Stops are compared in a fixed order: index 8, the six table stops at indices 0 to 5,
        // then 7, then 6, so if two indices held the same node number the earlier test would win.
        // Reaching the stop at index 8 only makes the unit idle.
        if (this.target.getNumber() == GameData.waiterStops[8]) {

            this.setState(STATE_IDLE);
            this.moving = false;
            this.updateAnimation();
            return;
        } else if (this.target.getNumber() == GameData.waiterStops[TABLE_1]) {
            // A table is served only when it is seated (not isEmpty) and its squad's state is not
            // 1; otherwise the unit just goes idle at the stop.
            if ((!((Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(TABLE_1)).isEmpty())
                    && (((Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(TABLE_1))
                            .getSquad().getState() != 1)) {
                final Slot table = (Slot) RestaurantCanvas.getInstance().getRestaurant().getTables()
                        .elementAt(TABLE_1);
                // Dispatch on the squad's state: states 2, 5, 7 and 9 only make the unit idle,
                // while states not listed fall to default and leave state and moving unchanged.
                switch (table.getSquad().getState()) {
                    case 1:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 2:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 3:

                        // Taking an order needs a free hand, meaning fewer than two items carried.
                        if (this.carriedOrders.size() < 2) {

                            final StatusBubble order = table.getSquad().getOrder();

                            // The squad's order must report this table, counted from one, so the
                            // TABLE_1 stop accepts only table 1; on a mismatch nothing changes and
                            // the unit keeps its walking state and moving flag.
                            if (order.getTable() == 1) {
                                this.messageBox.setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;

                                // The order moves from squad to hands: the squad drops it, its
                                // portions are set to the member count (a squad of 3 gives 3
                                // portions), it gets state 0, the state the hand-over stop later
                                // accepts, and the squad gets status 4.
                                table.getSquad().setOrder(null);
                                order.setPortions(table.getSquad().getMembers().size());
                                order.setState(0);
                                table.getSquad().setStatus(4);
                                this.carriedOrders.addElement(order);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();

                            }
                        } else {
                            // Hands already full: message 87 is shown and the unit goes idle
                            // without taking the order.
                            this.messageBox.setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();
                        }
                        break;

                    case 4:

                        // Delivery: the first carried order in state 2, the state given to
                        // finished orders picked up at the counter, that reports this table is
                        // placed on the table. Carried orders in other states each reset the unit
                        // to idle and the scan goes on; a state-2 order for another table is
                        // passed over.
                        for (int i = 0; i < this.carriedOrders.size(); i++) {
                            final StatusBubble order = (StatusBubble) this.carriedOrders.elementAt(i);
                            if (order.getState() == 2) {
                                if (order.getTable() == 1) {
                                    // Attachment point 2 of cell 0 of the table's frame gives the
                                    // spot the order is drawn at, added to the table's own x and
                                    // y.
                                    table.getFrame().fillOffsets(0, this.offsets, 2);
                                    order.setPosX(table.getX() + this.offsets[0]);
                                    order.setPosY(table.getY() + this.offsets[1]);
                                    // Removing during the loop is harmless only because the method
                                    // returns right after, so the loop never runs over the shifted
                                    // indices.
                                    this.carriedOrders.removeElement(order);
                                    // The order goes back to the squad in state 3 and the squad
                                    // gets status 5.
                                    order.setState(3);
                                    table.getSquad().setOrder(order);
                                    table.getSquad().setStatus(5);
                                    this.setState(STATE_IDLE);
                                    this.moving = false;
                                    this.updateAnimation();
                                    return;
                                }
                            } else {
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                            }

                        }
                        // No matching order: the unit goes idle with its load unchanged.
                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 5:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 6:

                        // Payment is taken only with fewer than two items carried; with full hands
                        // message 87 shows and nothing is paid.
                        if (this.carriedOrders.size() < 2) {
                            // revenue = price x members and profit = (price - cost) x members;
                            // money grows by revenue plus profit times a multiplier. Example:
                            // price 12, cost 5 and 3 members give revenue 36 and profit 21, so +36
                            // with no multiplier, +57 with gift kind 1, +120 with gift kind 2 and
                            // +246 with a squad bonus.
                            final int revenue = table.getSquad().getOrder().getPrice()
                                    * table.getSquad().getMembers().size();
                            final int profit = table.getSquad().getOrder().getPrice()
                                    * table.getSquad().getMembers().size()
                                    - table.getSquad().getOrder().getCost()
                                    * table.getSquad().getMembers().size();

                            // Multiplier 0 by default; the bonus test comes first, so a bonus
                            // squad gets 10 even while a power-up is active, and gift kinds 1 and
                            // 2 apply only to an active power-up.
                            int multiplier = 0;

                            if (table.getSquad().hasBonus()) multiplier = 10;
                            else if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .isActive())
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .getGiftKind() == 1))
                                multiplier = 1;
                            else if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .isActive())
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .getGiftKind() == 2))
                                multiplier = 4;

                            // The restaurant's money and RestaurantScene's running total both
                            // receive the same amount.
                            RestaurantCanvas.getInstance().getRestaurant().setMoney(
                                    RestaurantCanvas.getInstance().getRestaurant().getMoney()
                                            + (profit * multiplier)
                                            + revenue);
                            RestaurantScene.setTotalMoney(
                                    (RestaurantScene.getTotalMoney() + (profit * multiplier)
                                            + revenue));
                            // The squad moves to status 8 and the unit goes idle.
                            table.getSquad().setStatus(8);
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();

                        } else {
                            this.messageBox.setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();
                        }
                        break;

                    case 7:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 9:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 10:

                        // The unit is made idle first, so every later exit in this case, including
                        // the plain returns, leaves it standing.
                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        // Speaking already set means this is a later arrival while the request
                        // stayed open, since update closes it once target moves to another stop;
                        // on this arrival the order is taken.
                        if (table.getSquad().isSpeaking()) {

                            // Portions already committed to the same dish: carried orders of that
                            // dish type still in state 0, whose stock has not been charged yet
                            // because dishStock only drops at the waiterStops[6] hand-over.
                            int total = 0;

                            for (int i = 0; i < this.carriedOrders.size(); i++)
                                if (((StatusBubble) this.carriedOrders.elementAt(i)).getDishType() == table
                                        .getSquad().getOrder().getDishType()
                                        && (((StatusBubble) this.carriedOrders.elementAt(i))
                                                .getState() == 0))
                                    total += ((StatusBubble) this.carriedOrders.elementAt(i))
                                            .getPortions();

                            // If committed portions plus this squad's members exceed the stock,
                            // the dish is marked out of stock, message 86 shows, the request
                            // closes and the squad gets status 7. Example: stock 5, one carried
                            // 3-portion order of that dish and a squad of 3 give 6 > 5, so the
                            // dish is out; with stock 6 the check passes.
                            if ((total + table.getSquad().getMembers().size()) > GameData.dishStock[table
                                    .getSquad().getOrder().getDishType()]) {

                                GameData.dishOutOfStock[table.getSquad().getOrder().getDishType()] = true;

                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(86));
                                messageShown = true;
                                table.getSquad().setSpeaking(false);
                                table.getSquad().setStatus(7);

                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            // Tested after stock, so an out-of-stock dish is reported even when
                            // the hands are full.
                            if (this.carriedOrders.size() >= 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(87));
                                messageShown = true;
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            // The request is closed and status 4 set before the table check; when
                            // the order reports another table, control falls through to the steps
                            // after this block.
                            table.getSquad().setSpeaking(false);
                            table.getSquad().setStatus(4);
                            final StatusBubble order = table.getSquad().getOrder();

                            // Same hand-over into the hands as in case 3: portions from the member
                            // count, state 0, then added to carriedOrders.
                            if (order.getTable() == 1) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                table.getSquad().setOrder(null);
                                order.setPortions(table.getSquad().getMembers().size());
                                order.setState(0);
                                table.getSquad().setStatus(4);
                                this.carriedOrders.addElement(order);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        }
                        // No open request (or the table check failed): with a free hand the squad
                        // starts speaking and the unit waits, so the order is taken on a later
                        // arrival at this stop.
                        if (this.carriedOrders.size() < 2) {
                            table.getSquad().setSpeaking(true);
                            return;
                        }
                        // Hands full: message 87 is set only if no message is marked shown yet, so
                        // reaching this stop again does not set it again.
                        if (!messageShown) {
                            this.messageBox
                                    .setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            return;
                        }
                        break;

                    default:
                        break;
                }
                // Every path through the switch ends here or earlier, so the counter and hand-over
                // handling below never runs for a table stop.
                return;

            } else {
                // Empty table, or squad in state 1: nothing to do here but stand idle.
                this.setState(STATE_IDLE);
                this.moving = false;
                this.updateAnimation();
                return;
            }
        } else if (this.target.getNumber() == GameData.waiterStops[TABLE_2]) {
            // Table 2 stop: the same handling as table 1, using index TABLE_2 for the slot and
            // accepting only orders that report table 2.
            if ((!((Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(TABLE_2)).isEmpty())
                    && (((Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(TABLE_2))
                            .getSquad().getState() != 1)) {

                final Slot table = (Slot) RestaurantCanvas.getInstance().getRestaurant().getTables()
                        .elementAt(TABLE_2);
                switch (table.getSquad().getState()) {
                    case 1:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 2:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 3:

                        if (this.carriedOrders.size() < 2) {

                            final StatusBubble order = table.getSquad().getOrder();

                            // Only orders for table 2 are taken; a mismatch falls to break and
                            // then return with the unit still walking.
                            if (order.getTable() == 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                table.getSquad().setOrder(null);
                                order.setPortions(table.getSquad().getMembers().size());
                                order.setState(0);
                                table.getSquad().setStatus(4);
                                this.carriedOrders.addElement(order);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        } else {
                            this.messageBox.setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();
                            return;
                        }
                        break;

                    case 4:

                        for (int i = 0; i < this.carriedOrders.size(); i++) {
                            final StatusBubble order = (StatusBubble) this.carriedOrders.elementAt(i);
                            if (order.getState() == 2) {
                                // Delivery here accepts only state-2 orders that report table 2.
                                if (order.getTable() == 2) {
                                    table.getFrame().fillOffsets(0, this.offsets, 2);
                                    order.setPosX(table.getX() + this.offsets[0]);
                                    order.setPosY(table.getY() + this.offsets[1]);
                                    this.carriedOrders.removeElement(order);
                                    order.setState(3);
                                    table.getSquad().setOrder(order);
                                    table.getSquad().setStatus(5);
                                    this.setState(STATE_IDLE);
                                    this.moving = false;
                                    this.updateAnimation();
                                    return;
                                }
                            } else {
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                            }

                        }
                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 5:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 6:

                        if (this.carriedOrders.size() < 2) {
                            // Same payment rule as table 1: revenue plus profit times the
                            // multiplier chosen below.
                            final int revenue = table.getSquad().getOrder().getPrice()
                                    * table.getSquad().getMembers().size();
                            final int profit = table.getSquad().getOrder().getPrice()
                                    * table.getSquad().getMembers().size()
                                    - table.getSquad().getOrder().getCost()
                                    * table.getSquad().getMembers().size();

                            int multiplier = 0;

                            if (table.getSquad().hasBonus()) multiplier = 10;
                            else if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .isActive())
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .getGiftKind() == 1))
                                multiplier = 1;
                            else if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .isActive())
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .getGiftKind() == 2))
                                multiplier = 4;

                            RestaurantCanvas.getInstance().getRestaurant().setMoney(
                                    RestaurantCanvas.getInstance().getRestaurant().getMoney()
                                            + (profit * multiplier)
                                            + revenue);
                            RestaurantScene.setTotalMoney(
                                    (RestaurantScene.getTotalMoney() + (profit * multiplier)
                                            + revenue));
                            table.getSquad().setStatus(8);
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();

                        } else {
                            this.messageBox.setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();
                        }
                        break;

                    case 7:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 9:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 10:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        if (table.getSquad().isSpeaking()) {

                            int total = 0;
                            for (int i = 0; i < this.carriedOrders.size(); i++)
                                if (((StatusBubble) this.carriedOrders.elementAt(i)).getDishType() == table
                                        .getSquad().getOrder().getDishType()
                                        && (((StatusBubble) this.carriedOrders.elementAt(i))
                                                .getState() == 0))
                                    total += ((StatusBubble) this.carriedOrders.elementAt(i))
                                            .getPortions();

                            // Same stock test as table 1: committed state-0 portions of the dish
                            // plus this squad's members against dishStock.
                            if ((total + table.getSquad().getMembers().size()) > GameData.dishStock[table
                                    .getSquad().getOrder().getDishType()]) {

                                GameData.dishOutOfStock[table.getSquad().getOrder().getDishType()] = true;

                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(86));
                                messageShown = true;
                                table.getSquad().setSpeaking(false);
                                table.getSquad().setStatus(7);

                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            if (this.carriedOrders.size() >= 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(87));
                                messageShown = true;
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            table.getSquad().setSpeaking(false);
                            table.getSquad().setStatus(4);
                            final StatusBubble order = table.getSquad().getOrder();

                            // Orders are taken into the hands only when they report table 2.
                            if (order.getTable() == 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                table.getSquad().setOrder(null);
                                order.setPortions(table.getSquad().getMembers().size());
                                order.setState(0);
                                table.getSquad().setStatus(4);
                                this.carriedOrders.addElement(order);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        }
                        if (this.carriedOrders.size() < 2) {
                            table.getSquad().setSpeaking(true);
                            return;
                        }
                        if (!messageShown) {
                            this.messageBox
                                    .setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            return;
                        }
                        break;

                    default:
                        break;
                }
                return;

            } else {
                this.setState(STATE_IDLE);
                this.moving = false;
                this.updateAnimation();
                return;
            }
        } else if (this.target.getNumber() == GameData.waiterStops[TABLE_3]) {
            // Table 3 stop: identical to table 1 except that the slot index is TABLE_3 and orders
            // must report table 3.
            if ((!((Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(TABLE_3)).isEmpty())
                    && (((Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(TABLE_3))
                            .getSquad().getState() != 1)) {

                final Slot table = (Slot) RestaurantCanvas.getInstance().getRestaurant().getTables()
                        .elementAt(TABLE_3);
                switch (table.getSquad().getState()) {
                    case 1:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 2:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 3:

                        if (this.carriedOrders.size() < 2) {
                            final StatusBubble order = table.getSquad().getOrder();

                            // A mismatched order leaves the unit unchanged and ends the method at
                            // the return after the switch.
                            if (order.getTable() == 3) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                table.getSquad().setOrder(null);
                                order.setPortions(table.getSquad().getMembers().size());
                                order.setState(0);
                                table.getSquad().setStatus(4);
                                this.carriedOrders.addElement(order);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        } else {
                            this.messageBox.setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();
                            return;
                        }
                        break;

                    case 4:

                        for (int i = 0; i < this.carriedOrders.size(); i++) {
                            final StatusBubble order = (StatusBubble) this.carriedOrders.elementAt(i);
                            if (order.getState() == 2) {
                                // Delivery accepts state-2 orders that report table 3.
                                if (order.getTable() == 3) {
                                    table.getFrame().fillOffsets(0, this.offsets, 2);
                                    order.setPosX(table.getX() + this.offsets[0]);
                                    order.setPosY(table.getY() + this.offsets[1]);
                                    this.carriedOrders.removeElement(order);
                                    order.setState(3);
                                    table.getSquad().setOrder(order);
                                    table.getSquad().setStatus(5);
                                    this.setState(STATE_IDLE);
                                    this.moving = false;
                                    this.updateAnimation();
                                    return;
                                }
                            } else {
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                            }

                        }
                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 5:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 6:

                        if (this.carriedOrders.size() < 2) {
                            final int revenue = table.getSquad().getOrder().getPrice()
                                    * table.getSquad().getMembers().size();
                            final int profit = table.getSquad().getOrder().getPrice()
                                    * table.getSquad().getMembers().size()
                                    - table.getSquad().getOrder().getCost()
                                    * table.getSquad().getMembers().size();

                            int multiplier = 0;

                            if (table.getSquad().hasBonus()) multiplier = 10;
                            else if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .isActive())
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .getGiftKind() == 1))
                                multiplier = 1;
                            else if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .isActive())
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .getGiftKind() == 2))
                                multiplier = 4;

                            RestaurantCanvas.getInstance().getRestaurant().setMoney(
                                    RestaurantCanvas.getInstance().getRestaurant().getMoney()
                                            + (profit * multiplier)
                                            + revenue);
                            RestaurantScene.setTotalMoney(
                                    (RestaurantScene.getTotalMoney() + (profit * multiplier)
                                            + revenue));
                            table.getSquad().setStatus(8);
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();

                        } else {
                            this.messageBox.setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();
                        }
                        break;

                    case 7:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 9:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 10:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();

                        if (table.getSquad().isSpeaking()) {
                            int total = 0;
                            for (int i = 0; i < this.carriedOrders.size(); i++)
                                if (((StatusBubble) this.carriedOrders.elementAt(i)).getDishType() == table
                                        .getSquad().getOrder().getDishType()
                                        && (((StatusBubble) this.carriedOrders.elementAt(i))
                                                .getState() == 0))
                                    total += ((StatusBubble) this.carriedOrders.elementAt(i))
                                            .getPortions();
                            // Same stock test as for the other tables, counting only carried
                            // orders still in state 0.
                            if ((total + table.getSquad().getMembers().size()) > GameData.dishStock[table
                                    .getSquad().getOrder().getDishType()]) {

                                GameData.dishOutOfStock[table.getSquad().getOrder().getDishType()] = true;

                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(86));
                                messageShown = true;
                                table.getSquad().setSpeaking(false);
                                table.getSquad().setStatus(7);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            if (this.carriedOrders.size() >= 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(87));
                                messageShown = true;
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            table.getSquad().setSpeaking(false);
                            table.getSquad().setStatus(4);
                            final StatusBubble order = table.getSquad().getOrder();

                            // Orders are taken only when they report table 3.
                            if (order.getTable() == 3) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                table.getSquad().setOrder(null);
                                order.setPortions(table.getSquad().getMembers().size());
                                order.setState(0);
                                table.getSquad().setStatus(4);
                                this.carriedOrders.addElement(order);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        }
                        if (this.carriedOrders.size() < 2) {
                            table.getSquad().setSpeaking(true);
                            return;
                        }
                        if (!messageShown) {
                            this.messageBox
                                    .setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            return;
                        }
                        break;

                    default:
                        break;
                }
                return;

            } else {
                this.setState(STATE_IDLE);
                this.moving = false;
                this.updateAnimation();
                return;
            }
        } else if (this.target.getNumber() == GameData.waiterStops[TABLE_4]) {
            // Table 4 stop: identical to table 1 except for the slot index TABLE_4 and orders that
            // must report table 4.
            if ((!((Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(TABLE_4)).isEmpty())
                    && (((Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(TABLE_4))
                            .getSquad().getState() != 1)) {

                final Slot table = (Slot) RestaurantCanvas.getInstance().getRestaurant().getTables()
                        .elementAt(TABLE_4);
                switch (table.getSquad().getState()) {
                    case 1:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 2:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 3:

                        if (this.carriedOrders.size() < 2) {
                            final StatusBubble order = table.getSquad().getOrder();

                            // Only an order reporting table 4 is taken here.
                            if (order.getTable() == 4) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                table.getSquad().setOrder(null);
                                order.setPortions(table.getSquad().getMembers().size());
                                order.setState(0);
                                table.getSquad().setStatus(4);
                                this.carriedOrders.addElement(order);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        } else {
                            this.messageBox.setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();
                            return;
                        }
                        break;

                    case 4:

                        for (int i = 0; i < this.carriedOrders.size(); i++) {
                            final StatusBubble order = (StatusBubble) this.carriedOrders.elementAt(i);
                            if (order.getState() == 2) {
                                // Delivery accepts state-2 orders that report table 4.
                                if (order.getTable() == 4) {
                                    table.getFrame().fillOffsets(0, this.offsets, 2);
                                    order.setPosX(table.getX() + this.offsets[0]);
                                    order.setPosY(table.getY() + this.offsets[1]);
                                    this.carriedOrders.removeElement(order);
                                    order.setState(3);
                                    table.getSquad().setOrder(order);
                                    table.getSquad().setStatus(5);
                                    this.setState(STATE_IDLE);
                                    this.moving = false;
                                    this.updateAnimation();
                                    return;
                                }
                            } else {
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                            }

                        }
                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 5:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 6:

                        if (this.carriedOrders.size() < 2) {
                            final int revenue = table.getSquad().getOrder().getPrice()
                                    * table.getSquad().getMembers().size();
                            final int profit = table.getSquad().getOrder().getPrice()
                                    * table.getSquad().getMembers().size()
                                    - table.getSquad().getOrder().getCost()
                                    * table.getSquad().getMembers().size();

                            int multiplier = 0;

                            if (table.getSquad().hasBonus()) multiplier = 10;
                            else if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .isActive())
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .getGiftKind() == 1))
                                multiplier = 1;
                            else if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .isActive())
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .getGiftKind() == 2))
                                multiplier = 4;

                            RestaurantCanvas.getInstance().getRestaurant().setMoney(
                                    RestaurantCanvas.getInstance().getRestaurant().getMoney()
                                            + (profit * multiplier)
                                            + revenue);
                            RestaurantScene.setTotalMoney(
                                    (RestaurantScene.getTotalMoney() + (profit * multiplier)
                                            + revenue));
                            table.getSquad().setStatus(8);
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();

                        } else {
                            this.messageBox.setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();
                        }
                        break;

                    case 7:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 9:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 10:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        if (table.getSquad().isSpeaking()) {
                            int total = 0;
                            for (int i = 0; i < this.carriedOrders.size(); i++)
                                if (((StatusBubble) this.carriedOrders.elementAt(i)).getDishType() == table
                                        .getSquad().getOrder().getDishType()
                                        && (((StatusBubble) this.carriedOrders.elementAt(i))
                                                .getState() == 0))
                                    total += ((StatusBubble) this.carriedOrders.elementAt(i))
                                            .getPortions();
                            // Same stock test as for the other tables.
                            if ((total + table.getSquad().getMembers().size()) > GameData.dishStock[table
                                    .getSquad().getOrder().getDishType()]) {

                                GameData.dishOutOfStock[table.getSquad().getOrder().getDishType()] = true;

                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(86));
                                messageShown = true;
                                table.getSquad().setSpeaking(false);
                                table.getSquad().setStatus(7);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                            if (this.carriedOrders.size() >= 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(87));
                                messageShown = true;
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            table.getSquad().setSpeaking(false);
                            table.getSquad().setStatus(4);
                            final StatusBubble order = table.getSquad().getOrder();

                            // Orders are taken into the hands only when they report table 4.
                            if (order.getTable() == 4) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                table.getSquad().setOrder(null);
                                order.setPortions(table.getSquad().getMembers().size());
                                order.setState(0);
                                table.getSquad().setStatus(4);
                                this.carriedOrders.addElement(order);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        }
                        if (this.carriedOrders.size() < 2) {
                            table.getSquad().setSpeaking(true);
                            return;
                        }
                        if (!messageShown) {
                            this.messageBox
                                    .setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            return;
                        }
                        break;

                    default:
                        break;
                }
                return;

            } else {
                this.setState(STATE_IDLE);
                this.moving = false;
                this.updateAnimation();
                return;
            }
        } else if (this.target.getNumber() == GameData.waiterStops[TABLE_5]) {
            // Table 5 stop: identical to table 1 except for the slot index TABLE_5 and orders that
            // must report table 5.
            if ((!((Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(TABLE_5)).isEmpty())
                    && (((Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(TABLE_5))
                            .getSquad().getState() != 1)) {
                final Slot table = (Slot) RestaurantCanvas.getInstance().getRestaurant().getTables()
                        .elementAt(TABLE_5);
                switch (table.getSquad().getState()) {
                    case 1:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 2:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 3:

                        if (this.carriedOrders.size() < 2) {
                            final StatusBubble order = table.getSquad().getOrder();

                            // Only an order reporting table 5 is taken here.
                            if (order.getTable() == 5) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                table.getSquad().setOrder(null);
                                order.setPortions(table.getSquad().getMembers().size());
                                order.setState(0);
                                table.getSquad().setStatus(4);
                                this.carriedOrders.addElement(order);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        } else {
                            this.messageBox.setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();
                            return;
                        }
                        break;

                    case 4:

                        for (int i = 0; i < this.carriedOrders.size(); i++) {
                            final StatusBubble order = (StatusBubble) this.carriedOrders.elementAt(i);
                            if (order.getState() == 2) {
                                // Delivery accepts state-2 orders that report table 5.
                                if (order.getTable() == 5) {
                                    table.getFrame().fillOffsets(0, this.offsets, 2);
                                    order.setPosX(table.getX() + this.offsets[0]);
                                    order.setPosY(table.getY() + this.offsets[1]);
                                    this.carriedOrders.removeElement(order);
                                    order.setState(3);
                                    table.getSquad().setOrder(order);
                                    table.getSquad().setStatus(5);
                                    this.setState(STATE_IDLE);
                                    this.moving = false;
                                    this.updateAnimation();
                                    return;
                                }
                            } else {
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                            }

                        }
                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 5:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 6:

                        if (this.carriedOrders.size() < 2) {
                            final int revenue = table.getSquad().getOrder().getPrice()
                                    * table.getSquad().getMembers().size();
                            final int profit = table.getSquad().getOrder().getPrice()
                                    * table.getSquad().getMembers().size()
                                    - table.getSquad().getOrder().getCost()
                                    * table.getSquad().getMembers().size();

                            int multiplier = 0;

                            if (table.getSquad().hasBonus()) multiplier = 10;
                            else if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .isActive())
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .getGiftKind() == 1))
                                multiplier = 1;
                            else if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .isActive())
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .getGiftKind() == 2))
                                multiplier = 4;

                            RestaurantCanvas.getInstance().getRestaurant().setMoney(
                                    RestaurantCanvas.getInstance().getRestaurant().getMoney()
                                            + (profit * multiplier)
                                            + revenue);
                            RestaurantScene.setTotalMoney(
                                    (RestaurantScene.getTotalMoney() + (profit * multiplier)
                                            + revenue));
                            table.getSquad().setStatus(8);
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();

                        } else {
                            this.messageBox.setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();
                        }
                        break;

                    case 7:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 9:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        break;

                    case 10:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        if (table.getSquad().isSpeaking()) {

                            int total = 0;
                            for (int i = 0; i < this.carriedOrders.size(); i++)
                                if (((StatusBubble) this.carriedOrders.elementAt(i)).getDishType() == table
                                        .getSquad().getOrder().getDishType()
                                        && (((StatusBubble) this.carriedOrders.elementAt(i))
                                                .getState() == 0))
                                    total += ((StatusBubble) this.carriedOrders.elementAt(i))
                                            .getPortions();
                            // Same stock test as for the other tables.
                            if ((total + table.getSquad().getMembers().size()) > GameData.dishStock[table
                                    .getSquad().getOrder().getDishType()]) {
                                GameData.dishOutOfStock[table.getSquad().getOrder().getDishType()] = true;
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(86));
                                messageShown = true;
                                table.getSquad().setSpeaking(false);
                                table.getSquad().setStatus(7);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            if (this.carriedOrders.size() >= 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(87));
                                messageShown = true;
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            table.getSquad().setSpeaking(false);
                            table.getSquad().setStatus(4);
                            final StatusBubble order = table.getSquad().getOrder();
                            // Orders are taken into the hands only when they report table 5.
                            if (order.getTable() == 5) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                table.getSquad().setOrder(null);
                                order.setPortions(table.getSquad().getMembers().size());
                                order.setState(0);
                                table.getSquad().setStatus(4);
                                this.carriedOrders.addElement(order);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        }
                        if (this.carriedOrders.size() < 2) {
                            table.getSquad().setSpeaking(true);
                            return;
                        }
                        if (!messageShown) {
                            this.messageBox
                                    .setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            return;
                        }
                        break;

                    default:
                        break;
                }
                return;

            } else {
                this.setState(STATE_IDLE);
                this.moving = false;
                this.updateAnimation();
                return;
            }
        } else if (this.target.getNumber() == GameData.waiterStops[TABLE_6]) {
            // Table 6 stop: the squad states lead to the same outcomes as at table 1, but several
            // cases end with break and rely on the idle reset placed after the switch instead of
            // resetting in place.
            if ((!((Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(TABLE_6)).isEmpty())
                    && (((Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(TABLE_6))
                            .getSquad().getState() != 1)) {
                final Slot table = (Slot) RestaurantCanvas.getInstance().getRestaurant().getTables()
                        .elementAt(TABLE_6);
                switch (table.getSquad().getState()) {
                    case 1:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        return;

                    // State 2 breaks to the idle reset after the switch, with the same result as
                    // at the other tables.
                    case 2:

                        break;

                    case 3:

                        if (this.carriedOrders.size() < 2) {
                            final StatusBubble order = table.getSquad().getOrder();

                            // Only an order reporting table 6 is taken here.
                            if (order.getTable() == 6) {

                                this.messageBox.setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                table.getSquad().setOrder(null);
                                order.setPortions(table.getSquad().getMembers().size());
                                order.setState(0);
                                table.getSquad().setStatus(4);
                                this.carriedOrders.addElement(order);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                            }
                            // Whether or not the order matched, the case returns here; a mismatch
                            // leaves state and moving unchanged.
                            return;
                        }
                        // Hands full: message 87, then break to the idle reset after the switch.
                        this.messageBox.setContent(null, RestaurantCanvas.getLangString(87));
                        messageShown = true;
                        break;

                    case 4:

                        for (int i = 0; i < this.carriedOrders.size(); i++) {
                            final StatusBubble order = (StatusBubble) this.carriedOrders.elementAt(i);
                            if (order.getState() == 2) {
                                if (order.getTable() == 6) {
                                    table.getFrame().fillOffsets(0, this.offsets, 2);
                                    order.setPosX(table.getX() + this.offsets[0]);
                                    order.setPosY(table.getY() + this.offsets[1]);
                                    this.carriedOrders.removeElement(order);
                                    order.setState(3);
                                    table.getSquad().setOrder(order);
                                    table.getSquad().setStatus(5);
                                    this.setState(STATE_IDLE);
                                    this.moving = false;
                                    this.updateAnimation();
                                    return;
                                }
                            } else {
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                            }

                        }
                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        return;

                    case 5:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        return;

                    case 6:

                        // Same payment rule as the other tables; both the paid and the full-hands
                        // outcomes end with break and reach the shared idle reset.
                        if (this.carriedOrders.size() < 2) {
                            final int revenue = table.getSquad().getOrder().getPrice()
                                    * table.getSquad().getMembers().size();
                            final int profit = table.getSquad().getOrder().getPrice()
                                    * table.getSquad().getMembers().size()
                                    - table.getSquad().getOrder().getCost()
                                    * table.getSquad().getMembers().size();

                            int multiplier = 0;

                            if (table.getSquad().hasBonus()) multiplier = 10;
                            else if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .isActive())
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .getGiftKind() == 1))
                                multiplier = 1;
                            else if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .isActive())
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp()
                                            .getGiftKind() == 2))
                                multiplier = 4;

                            RestaurantCanvas.getInstance().getRestaurant().setMoney(
                                    RestaurantCanvas.getInstance().getRestaurant().getMoney()
                                            + (profit * multiplier)
                                            + revenue);
                            RestaurantScene.setTotalMoney(
                                    (RestaurantScene.getTotalMoney() + (profit * multiplier)
                                            + revenue));
                            table.getSquad().setStatus(8);
                            break;
                        }
                        this.messageBox.setContent(null, RestaurantCanvas.getLangString(87));
                        messageShown = true;
                        break;

                    case 7:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        return;

                    case 9:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        return;

                    case 10:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        if (table.getSquad().isSpeaking()) {

                            int total = 0;
                            for (int i = 0; i < this.carriedOrders.size(); i++)
                                if (((StatusBubble) this.carriedOrders.elementAt(i)).getDishType() == table
                                        .getSquad().getOrder().getDishType()
                                        && (((StatusBubble) this.carriedOrders.elementAt(i))
                                                .getState() == 0))
                                    total += ((StatusBubble) this.carriedOrders.elementAt(i))
                                            .getPortions();
                            // Same stock test as for the other tables.
                            if ((total + table.getSquad().getMembers().size()) > GameData.dishStock[table
                                    .getSquad().getOrder().getDishType()]) {

                                GameData.dishOutOfStock[table.getSquad().getOrder().getDishType()] = true;

                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(86));
                                messageShown = true;
                                table.getSquad().setSpeaking(false);
                                table.getSquad().setStatus(7);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                            if (this.carriedOrders.size() >= 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(87));
                                messageShown = true;
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            table.getSquad().setSpeaking(false);
                            table.getSquad().setStatus(4);
                            final StatusBubble order = table.getSquad().getOrder();
                            // Orders are taken into the hands only when they report table 6.
                            if (order.getTable() == 6) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                table.getSquad().setOrder(null);
                                order.setState(0);
                                order.setPortions(table.getSquad().getMembers().size());
                                table.getSquad().setStatus(4);
                                this.carriedOrders.addElement(order);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        }
                        if (this.carriedOrders.size() < 2) {
                            table.getSquad().setSpeaking(true);
                            return;
                        }
                        if (!messageShown) {
                            this.messageBox
                                    .setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            return;
                        }
                        return;

                    default:
                        // States not listed return without going idle, as at the other tables.
                        return;
                }
                // Shared idle reset for the cases above that end with break.
                this.setState(STATE_IDLE);
                this.moving = false;
                this.updateAnimation();
                return;

            } else {
                this.setState(STATE_IDLE);
                this.moving = false;
                this.updateAnimation();
                return;
            }
        } else if (this.target.getNumber() == GameData.waiterStops[7]) {
            // Pick up finished orders from the counter, at most two carried at a time
            if (this.carriedOrders.size() >= 2) {
                this.setState(STATE_IDLE);
                this.moving = false;
                this.updateAnimation();
                return;
            } else {
                // Finished counter orders in state 2 are gathered first and moved afterwards, so
                // removing them never shifts the counter Vector while it is being scanned.
                final Vector picked = new Vector();
                for (int i = 0; i < RestaurantCanvas.getInstance().getRestaurant().getKitchenCounter().getOrders()
                        .size(); i++) {
                    final StatusBubble order = (StatusBubble) RestaurantCanvas.getInstance()
                            .getRestaurant().getKitchenCounter()
                            .getOrders().elementAt(i);

                    if ((order.getState() == 2) && (order.isFinished())) {
                        // The limit is the number of free hands: carrying one item allows one more
                        // pick, so with three finished orders on the counter the second one stops
                        // the loop.
                        if (picked.size() >= (2 - this.carriedOrders.size())) break;
                        // Each picked order frees its MenuPanel slot, indexed by the order's
                        // getSlot().
                        MenuPanel.slotTaken[order.getSlot()] = false;

                        picked.addElement(order);
                    }
                }

                for (int i = 0; i < picked.size(); i++) {
                    final StatusBubble order = (StatusBubble) picked.elementAt(i);
                    this.carriedOrders.addElement(order);
                    // Only now is each picked order moved from the counter into the hands.
                    RestaurantCanvas.getInstance().getRestaurant().getKitchenCounter().getOrders().removeElement(order);
                }
                picked.removeAllElements();
            }
        } else if (this.target.getNumber() == GameData.waiterStops[6]) {
            // Hand over the idle carried items to the counter
            if (!this.carriedOrders.isEmpty()) {
                // State-0 orders go to the counter as state 1 and are collected so they can be
                // removed from the hands after the scan, keeping the indices steady during it;
                // orders in other states stay carried.
                final Vector handedOver = new Vector();
                for (int i = 0; i < this.carriedOrders.size(); i++) {
                    final StatusBubble order = (StatusBubble) this.carriedOrders.elementAt(i);

                    if (order.getState() == 0) {
                        order.setState(1);
                        handedOver.addElement(order);
                        RestaurantCanvas.getInstance().getRestaurant().getKitchenCounter().getOrders().addElement(order);
                    }
                }

                for (int i = 0; i < handedOver.size(); i++) {
                    final StatusBubble order = (StatusBubble) handedOver.elementAt(i);
                    this.carriedOrders.removeElement(order);
                    // Stock is charged at hand-over, one portion per current member of the order's
                    // table squad: a squad of 4 takes dishStock from 10 to 6 and adds 4 to
                    // dishesServed, so findTable must still find a seated squad for the order's
                    // table.
                    final Slot table = RestaurantCanvas.getInstance().getRestaurant().findTable(order.getTable());
                    GameData.dishStock[order.getDishType()] -= table.getSquad().members.size();
                    GameData.dishesServed[order.getDishType()] += table.getSquad().members.size();
                }
                handedOver.removeAllElements();
            }
        } else {
            // Any other node leaves state and moving as they are; when reached from update's
            // walking branch, handleTarget runs again on the next tick for as long as the mover
            // reports finished.
            return;
        }

        // Shared exit for the pickup and hand-over stops, whether or not anything was moved: the
        // unit stands idle and updateAnimation picks the idle row for its new load.
        this.setState(STATE_IDLE);
        this.moving = false;
        this.updateAnimation();

    }

    /** Returns the vertical position. */
    public final int getLevel() {
        return this.posY;
    }

}
