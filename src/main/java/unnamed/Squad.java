/*
 * Runs one group of restaurant customers as a numbered state machine, from walking in and queueing
 * through seating, choosing, ordering, waiting for the dish, eating and paying to walking out.
 * update() counts frames in elapsed and decides when to move to the next state. draw() paints the
 * members for the current state and moves them along their node paths in the walking states, then
 * adds labels, speech bubbles and smiley timers. During play every state change goes through
 * setStatus(), which resets elapsed and folds a speed bonus into satisfaction; that score is
 * recorded when the squad leaves. The per-state timeouts are static and so shared by all squads,
 * and serialize() and deserialize() must keep the same field order.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Squad implements Persistable, LevelProvider, Scene {

    /**
     * Counts up to 50 and then wraps to 0 on each update; nothing else in this class reads it.
     */
    private int ticks;
    /**
     * Text shown in the speech bubble. setSpeaking compares it against language strings 73 and 74,
     * so it must be set before that call to take effect.
     */
    private String statusText = "";
    /**
     * Only draw() in state 7 advances it, by 3 per frame while speaking; update() treats any value
     * above 50 as the end of the exit bubble.
     */
    private int animStep = 0; // fly-away animation progress
    private Bubble bubble;
    // Timeout durations per state (loaded from GameData upgrade steps)
    private static int queueTimeout = 0;
    /**
     * Every constructor reloads these from GameData.customerTimings: index 0 is queueTimeout, 1 is
     * timeoutB, 2 is choosingTime, 3 is dishTimeout, 4 is eatingTime, 5 is billTimeout and 6 is
     * orderTimeout.
     */
    private static int timeoutB = 0;
    private static int choosingTime = 0;
    private static int dishTimeout = 0;
    private static int eatingTime = 0;
    private static int billTimeout = 0;
    private static int orderTimeout = 0;
    /**
     * setStatus sets it only to 0, 30, 70 or 100, depending on how much of the phase's timeout had
     * passed when the phase ended.
     */
    private int bonusPercent = 0;   // quick-service bonus
    private boolean warningShown;   // warning label currently displayed
    /**
     * Counts draw calls, not update ticks, so the warning label lasts 40 painted frames; it keeps
     * its value across state changes.
     */
    private int warnFrames;         // warning display frame counter
    private int idleFrames;
    /**
     * Starts at 10 and is only read in state 10 of draw(), where a positive value keeps the order
     * bubble visible.
     */
    private int retryLimit = 10;
    /**
     * While true, the state 7 and state 10 bubbles are drawn, and the periodic warning labels in
     * states 3, 6 and 10 are held back.
     */
    private boolean speaking = false;
    /**
     * Scratch buffer filled by chairSheet.fillOffsets; only indices 0 and 1 are read, as the
     * seat's x and y offset from the table corner.
     */
    private int[] offsets;          // seat offset buffer
    /**
     * Copy of effect 6 with this squad as listener, painted above the table in state 8; if copying
     * throws, it stays null.
     */
    private AnimationSequence paymentAnimation;
    /**
     * Anchor of the floating payment text. It is set to the table centre at seating, and its y
     * drops by customerStep on each state 8 frame, so the text rises.
     */
    private int labelX;
    private int labelY;
    /**
     * Only stored, saved and returned by getIntendedTable; seating picks the first free table
     * instead.
     */
    private int intendedTable;
    private int formation;
    /**
     * 11 walking in, 0 queued, 1 walking to seat, 2 choosing, 10 order ready, 3 and 4 waiting on
     * service, 5 eating, 6 waiting to pay, 8 paying, 7 leaving, 9 walking out.
     */
    private int state;
    /**
     * The dish order created in state 2. It is drawn with the squad whenever non-null, and states
     * 3, 4, 5 and 6 test it for null.
     */
    private StatusBubble order;
    /**
     * Reference point for the squad. It follows the mover while walking and the table's
     * centre-bottom once seated, and getLevel returns its y.
     */
    private int screenX;
    private int screenY;
    /**
     * 1-based table number, -1 until seated; every array lookup uses slot - 1, so it must be at
     * least 1 before any seated state runs.
     */
    private int slot = -1;
    /**
     * Ticks spent in the current state. update() increments it before testing timeouts, and
     * setStatus resets it to 0.
     */
    private int elapsed;
    /**
     * Starts at 100 and is averaged with bonusPercent on timed transitions, so it stays within 0
     * to 100; leaving in anger drives it to 0.
     */
    private int satisfaction = 100;
    /**
     * Set once by the constructor. It adds label 78 in most states and switches the state 8
     * floating text to label 81; hasBonus reports it.
     */
    private boolean selected;
    /**
     * State before the latest setStatus. update() in state 7 checks it for 8 to still record a
     * score after closing time.
     */
    private int prevState;
    /**
     * One or two PlacedObject customers, each holding a back-reference to this squad; it is
     * emptied once the squad walks out.
     */
    Vector members;

    /**
     * Writes fixed fields, the members vector, a one-unit order-present flag and then the order
     * itself if present; bonusPercent, prevState, statusText, animStep and the label position are
     * not saved.
     */
    public final byte[] serialize() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // The second argument of writeInt is the field width; deserialize reads with the same
            // widths in the same order, so both lists must change together.
            StreamUtil.writeInt(out, intendedTable, 1);
            StreamUtil.writeInt(out, formation, 1);
            StreamUtil.writeInt(out, state, 1);
            StreamUtil.writeInt(out, screenX, 4);
            StreamUtil.writeInt(out, screenY, 4);
            StreamUtil.writeInt(out, slot, 1);
            ValueSerializer.writeValue(members, out);
            StreamUtil.writeInt(out, elapsed, 4);
            StreamUtil.writeInt(out, satisfaction, 4);
            StreamUtil.writeBoolean(out, selected);
            StreamUtil.writeBoolean(out, speaking);
            // The flag tells deserialize whether an order value follows; without it the reader
            // could not tell a missing order from the next field.
            if (order != null) {
                StreamUtil.writeInt(out, 1, 1);
            } else {
                StreamUtil.writeInt(out, 0, 1);
            }
            if (order != null) {
                ValueSerializer.writeValue(order, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /**
     * Reads the fields in serialize's order into this instance and hands the same stream back so
     * the caller can keep reading after it.
     */
    public final ByteArrayInputStream deserialize(ByteArrayInputStream in) {
        try {
            intendedTable = StreamUtil.readInt(in, 1);
            formation = StreamUtil.readInt(in, 1);
            state = StreamUtil.readInt(in, 1);
            screenX = StreamUtil.readInt(in, 4);
            screenY = StreamUtil.readInt(in, 4);
            slot = StreamUtil.readInt(in, 1);
            // The members vector comes back through ElementFactory; each member's squad link is
            // then pointed at this instance.
            members = (Vector) ValueSerializer.readValue(in, ElementFactory.getInstance());
            for (int i = 0; i < members.size(); i++) {
                PlacedObject member = (PlacedObject) members.elementAt(i);
                member.squad = this;
            }
            elapsed = StreamUtil.readInt(in, 4);
            satisfaction = StreamUtil.readInt(in, 4);
            selected = StreamUtil.readBoolean(in);
            speaking = StreamUtil.readBoolean(in);
            // A non-zero flag means an order was saved.
            if (StreamUtil.readInt(in, 1) != 0) {
                // A squad saved while choosing (state 2) gets no order and restarts its choosing
                // timer, so it picks a new dish after loading.
                if (state != 2) {
                    order = (StatusBubble) ValueSerializer.readValue(in, ElementFactory.getInstance());
                } else {
                    order = null;
                    elapsed = 0;
                }
            }
            // Repeats the state 2 reset even when no order flag was set, so a loaded choosing
            // squad always starts with a null order and elapsed at 0.
            if (state == 2) {
                order = null;
                elapsed = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return in;
    }

    public final int getType() {
        return 0;
    }

    /**
     * Reports the selected flag given at construction.
     */
    public final boolean hasBonus() {
        return selected;
    }

    /**
     * Ignored while the bubble shows language string 73 or 74 (the walk-out texts), so a leaving
     * squad cannot be made to speak again or go quiet through this method.
     */
    public final void setSpeaking(boolean speaking) {
        if (!statusText.equals(RestaurantCanvas.getLangString(73)) && !statusText.equals(RestaurantCanvas.getLangString(74))) {
            this.speaking = speaking;
        }
    }

    /**
     * Estimates the ticks left until the squad is done by adding the timeouts of the phases still
     * ahead and subtracting elapsed from the current one; any state not listed yields 0.
     */
    public final int getTimeLeft() {
        int timeLeft = 0;
        if (state == 0) {
            // For example, queueTimeout 100, elapsed 40 and the other five timeouts at 50 each
            // give 60 + 250 = 310; orderTimeout is not part of this sum.
            timeLeft = queueTimeout - elapsed + eatingTime + choosingTime + dishTimeout + timeoutB + billTimeout;
        } else if (state == 1) {
            timeLeft = eatingTime + choosingTime + dishTimeout + timeoutB + billTimeout;
        } else if (state == 2) {
            timeLeft = choosingTime + eatingTime + dishTimeout + timeoutB + billTimeout - elapsed;
        } else if (state == 3) {
            timeLeft = timeoutB + eatingTime + dishTimeout + billTimeout - elapsed;
        } else if (state == 4) {
            timeLeft = dishTimeout + eatingTime + billTimeout - elapsed;
        } else if (state == 5) {
            // While eating, the result is half of eatingTime whatever elapsed is, e.g. 120 gives
            // 60.
            timeLeft = eatingTime >> 1;
        } else if (state == 6) {
            // For example, billTimeout 300 with elapsed 120 leaves 180.
            timeLeft = billTimeout - elapsed;
        } else if (state == 10) {
            timeLeft = orderTimeout + timeoutB + eatingTime + dishTimeout + billTimeout - elapsed;
        }
        return timeLeft;
    }

    public final int getIntendedTable() {
        return intendedTable;
    }

    /**
     * Used when loading a saved squad: members stays null until deserialize assigns it, and state
     * stays 0 until read.
     */
    public Squad() {
        bubble = new Bubble();
        offsets = new int[4];
        // The shared static timeouts are reset to the base values here, dropping any extraWait an
        // earlier constructor added.
        queueTimeout = GameData.customerTimings[0];
        choosingTime = GameData.customerTimings[2];
        timeoutB = GameData.customerTimings[1];
        dishTimeout = GameData.customerTimings[3];
        eatingTime = GameData.customerTimings[4];
        billTimeout = GameData.customerTimings[5];
        orderTimeout = GameData.customerTimings[6];
        // Each squad gets its own copy of effect 6 so it can register itself as listener; failures
        // are printed and leave paymentAnimation null.
        try {
            paymentAnimation = RestaurantCanvas.getInstance().getRestaurant().getEffects().copyItem(6);
            paymentAnimation.setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new arriving squad in state 11, whose members head from (x, y) toward (targetX,
     * targetY); the direction argument is not read.
     */
    public Squad(int formation, int x, int y, int extraWait, int intendedTable, int targetX, int targetY, boolean startSelected, int direction) {
        bubble = new Bubble();
        // State 11 means walking toward the queue; update() leaves it once a member's mover
        // finishes while the queue is non-empty.
        state = 11;
        this.formation = formation;
        queueTimeout = GameData.customerTimings[0];
        choosingTime = GameData.customerTimings[2];
        timeoutB = GameData.customerTimings[1];
        dishTimeout = GameData.customerTimings[3];
        eatingTime = GameData.customerTimings[4];
        billTimeout = GameData.customerTimings[5];
        orderTimeout = GameData.customerTimings[6];
        order = null;
        members = new Vector();
        screenX = x;
        screenY = y;
        // formation chooses the head and body sheets and the last constructor argument for each
        // member; values 6 and 17 to 20 create two members, all other listed values one.
        switch (this.formation) {
            case 0:
                members.addElement(new PlacedObject(RestaurantScene.getMan3Head(), RestaurantScene.getMan3Body(), x, y, 0, this, targetX, targetY, 0));
                break;
            case 1:
                members.addElement(new PlacedObject(RestaurantScene.getOldManHead(), RestaurantScene.getOldManBody(), x, y, 0, this, targetX, targetY, 1));
                break;
            case 2:
                members.addElement(new PlacedObject(RestaurantScene.getOldManHead(), RestaurantScene.getOldManBody(), x, y, 0, this, targetX, targetY, 1));
                break;
            case 3:
                members.addElement(new PlacedObject(RestaurantScene.getOldManHead(), RestaurantScene.getMan3Body(), x, y, 0, this, targetX, targetY, 2));
                break;
            case 4:
                members.addElement(new PlacedObject(RestaurantScene.getMan3Head(), RestaurantScene.getMan3Body(), x, y, 0, this, targetX, targetY, 0));
                break;
            case 5:
                members.addElement(new PlacedObject(RestaurantScene.getMan3Head(), RestaurantScene.getOldManBody(), x, y, 0, this, targetX, targetY, 3));
                break;
            case 6:
                members.addElement(new PlacedObject(RestaurantScene.getMan3Head(), RestaurantScene.getMan3Body(), x, y, 0, this, targetX, targetY, 0));
                // The second member starts shifted by customerOffset, matching the spacing that
                // setPosition uses.
                members.addElement(new PlacedObject(RestaurantScene.getOldManHead(), RestaurantScene.getOldManBody(), x, y, GameData.customerOffset, this, targetX, targetY, 1));
                break;
            case 7:
                members.addElement(new PlacedObject(RestaurantScene.getMan1Head(), RestaurantScene.getMan1Body(), x, y, 0, this, targetX, targetY, 4));
                break;
            case 8:
                members.addElement(new PlacedObject(RestaurantScene.getMan2Head(), RestaurantScene.getMan2Body(), x, y, 0, this, targetX, targetY, 5));
                break;
            case 9:
                members.addElement(new PlacedObject(RestaurantScene.getMan1Head(), RestaurantScene.getMan2Body(), x, y, 0, this, targetX, targetY, 6));
                break;
            case 10:
                members.addElement(new PlacedObject(RestaurantScene.getMan2Head(), RestaurantScene.getMan1Body(), x, y, 0, this, targetX, targetY, 7));
                break;
            case 11:
                members.addElement(new PlacedObject(RestaurantScene.getMan1Head(), RestaurantScene.getMan1Body(), x, y, 0, this, targetX, targetY, 4));
                break;
            case 12:
                members.addElement(new PlacedObject(RestaurantScene.getMan2Head(), RestaurantScene.getMan2Body(), x, y, 0, this, targetX, targetY, 5));
                break;
            case 13:
                members.addElement(new PlacedObject(RestaurantScene.getGirl1Head(), RestaurantScene.getGirl1Body(), x, y, 0, this, targetX, targetY, 8));
                break;
            case 14:
                members.addElement(new PlacedObject(RestaurantScene.getGirl2Head(), RestaurantScene.getGirl2Body(), x, y, 0, this, targetX, targetY, 9));
                break;
            case 15:
                members.addElement(new PlacedObject(RestaurantScene.getGirl1Head(), RestaurantScene.getGirl2Body(), x, y, 0, this, targetX, targetY, 10));
                break;
            case 16:
                members.addElement(new PlacedObject(RestaurantScene.getGirl2Head(), RestaurantScene.getGirl1Body(), x, y, 0, this, targetX, targetY, 11));
                break;
            case 17:
                members.addElement(new PlacedObject(RestaurantScene.getMan2Head(), RestaurantScene.getMan2Body(), x, y, 0, this, targetX, targetY, 5));
                members.addElement(new PlacedObject(RestaurantScene.getGirl1Head(), RestaurantScene.getGirl1Body(), x, y, GameData.customerOffset, this, targetX, targetY, 8));
                break;
            case 18:
                members.addElement(new PlacedObject(RestaurantScene.getMan1Head(), RestaurantScene.getMan1Body(), x, y, 0, this, targetX, targetY, 4));
                members.addElement(new PlacedObject(RestaurantScene.getGirl2Head(), RestaurantScene.getGirl2Body(), x, y, GameData.customerOffset, this, targetX, targetY, 9));
                break;
            case 19:
                members.addElement(new PlacedObject(RestaurantScene.getGirl1Head(), RestaurantScene.getGirl1Body(), x, y, 0, this, targetX, targetY, 8));
                members.addElement(new PlacedObject(RestaurantScene.getGirl1Head(), RestaurantScene.getGirl1Body(), x, y, GameData.customerOffset, this, targetX, targetY, 8));
                break;
            case 20:
                members.addElement(new PlacedObject(RestaurantScene.getGirl2Head(), RestaurantScene.getGirl2Body(), x, y, 0, this, targetX, targetY, 9));
                members.addElement(new PlacedObject(RestaurantScene.getGirl2Head(), RestaurantScene.getGirl2Body(), x, y, GameData.customerOffset, this, targetX, targetY, 9));
                break;
            // A formation outside 0 to 20 leaves members empty.
            default:
                break;
        }
        offsets = new int[4];
        this.intendedTable = intendedTable;
        // queueTimeout is static, so the extra wait added here stays in effect for every squad
        // until the next constructor reloads the base value.
        queueTimeout += extraWait;
        try {
            paymentAnimation = RestaurantCanvas.getInstance().getRestaurant().getEffects().copyItem(6);
            paymentAnimation.setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // selected is set last, after the payment animation copy.
        selected = startSelected;
    }

    public final int getState() {
        return state;
    }

    public final void setOrder(StatusBubble order) {
        this.order = order;
    }

    /**
     * Changes state, resets elapsed to 0 and, when leaving state 0, 2, 3, 4, 6 or 10, rates the
     * finished phase and averages that rating into satisfaction; other source states leave
     * satisfaction unchanged.
     */
    public final void setStatus(int state) {
        prevState = this.state;
        if (this.state == 0) {
            // Going to state 7 means the squad leaves unserved, so the bonus and satisfaction drop
            // to 0 and the average below also gives 0.
            if (state == 7) {
                bonusPercent = 0;
                satisfaction = 0;
            } else {
                // Service within a quarter of the phase timeout earns 100, within half earns 70,
                // and later earns 30; e.g. queueTimeout 200 gives quarter 50 and half 100, so
                // elapsed 30, 80 and 150 earn 100, 70 and 30.
                int half = queueTimeout * 50 / 100;
                int quarter = queueTimeout * 25 / 100;
                if (elapsed < quarter) {
                    bonusPercent = 100;
                } else if (elapsed < half) {
                    bonusPercent = 70;
                } else {
                    bonusPercent = 30;
                }
            }
            // + binds tighter than >>, so this is (satisfaction + bonusPercent) / 2; e.g. 100 with
            // 70 gives 85, and 85 with 30 next gives 57.
            satisfaction = satisfaction + bonusPercent >> 1;
        } else if (this.state == 2) {
            if (state == 7) {
                bonusPercent = 0;
                satisfaction = 0;
            }
            satisfaction = satisfaction + bonusPercent >> 1;
        } else if (this.state == 3) {
            if (state == 7) {
                bonusPercent = 0;
                satisfaction = 0;
            } else {
                int half = timeoutB * 50 / 100;
                int quarter = timeoutB * 25 / 100;
                if (elapsed < quarter) {
                    bonusPercent = 100;
                } else if (elapsed < half) {
                    bonusPercent = 70;
                } else {
                    bonusPercent = 30;
                }
            }
            satisfaction = satisfaction + bonusPercent >> 1;
        } else if (this.state == 4) {
            if (state == 7) {
                bonusPercent = 0;
                satisfaction = 0;
            } else {
                int half = dishTimeout * 50 / 100;
                int quarter = dishTimeout * 25 / 100;
                if (elapsed < quarter) {
                    bonusPercent = 100;
                } else if (elapsed < half) {
                    bonusPercent = 70;
                } else {
                    bonusPercent = 30;
                }
            }
            satisfaction = satisfaction + bonusPercent >> 1;
        } else if (this.state == 6) {
            if (state == 7) {
                bonusPercent = 0;
                satisfaction = 0;
            } else {
                int half = billTimeout * 50 / 100;
                int quarter = billTimeout * 25 / 100;
                if (elapsed < quarter) {
                    bonusPercent = 100;
                } else if (elapsed < half) {
                    bonusPercent = 70;
                } else {
                    bonusPercent = 30;
                }
            }
            satisfaction = satisfaction + bonusPercent >> 1;
        } else if (this.state == 10) {
            if (state == 7) {
                bonusPercent = 0;
                satisfaction = 0;
            } else {
                int half = orderTimeout * 50 / 100;
                int quarter = orderTimeout * 25 / 100;
                if (elapsed < quarter) {
                    bonusPercent = 100;
                } else if (elapsed < half) {
                    bonusPercent = 70;
                } else {
                    bonusPercent = 30;
                }
            }
            satisfaction = satisfaction + bonusPercent >> 1;
        }
        // The old state is stored in prevState before this assignment, so it can be checked after
        // the change.
        this.state = state;
        // Every phase timer restarts here, which is why the timeout checks and warning cadence all
        // count from the moment the state was entered.
        elapsed = 0;
    }

    public final boolean isSpeaking() {
        return speaking;
    }

    /**
     * Draws a text box above the first member's head; it needs at least one member and reads the
     * height of head frame 21.
     */
    private void drawLabel(Graphics g, String text) {
        PlacedObject first = (PlacedObject) members.elementAt(0);
        // The box runs from posX - padding - width/2 and is width + padding wide, and the text is
        // centred at posX - padding/2, the box's middle; e.g. padding 4 and width 40 give a box
        // from posX-24 to posX+20 with the text centred on posX-2.
        int centerX = first.posX - GameData.textPadding;
        // The box top sits two font heights above the top of the head frame; the baseline drawn
        // below is half a font height into the box.
        int baseY = first.posY - first.head.getHeight(21) - (GameData.gameFont.getHeight() << 1);
        g.setColor(16777215);
        g.fillRect(centerX - (GameData.gameFont.getTextWidth(text) >> 1), baseY, GameData.gameFont.getTextWidth(text) + GameData.textPadding, GameData.gameFont.getHeight());
        GameData.gameFont.setStyle(0);
        GameData.gameFont.drawString(g, text, centerX + (GameData.textPadding >> 1), baseY + (GameData.gameFont.getHeight() >> 1), Graphics.BASELINE | Graphics.HCENTER);
        g.setColor(0);
        g.drawRect(centerX - (GameData.gameFont.getTextWidth(text) >> 1), baseY, GameData.gameFont.getTextWidth(text) + GameData.textPadding, GameData.gameFont.getHeight());
    }

    /**
     * Paints every member for the current state, advancing the walking movers in states 1, 9 and
     * 11 here rather than in update(), then draws the order and the state's overlay; walking speed
     * therefore follows the paint rate.
     */
    public final void draw(Graphics g) {
        for (int i = 0; i < members.size(); i++) {
            PlacedObject obj = (PlacedObject) members.elementAt(i);
            switch (state) {
                case 0:
                    // Queued members are painted with sequence 4, created only on the first queued
                    // frame after update() cleared the views.
                    if (obj.headView == null) {
                        obj.headView = new FrameAnimator(obj.head, 4);
                        obj.bodyView = new FrameAnimator(obj.body, 4);
                    }
                    obj.headView.paint(g, obj.posX, obj.posY, 0, true);
                    obj.bodyView.paint(g, obj.posX, obj.posY, 0, true);
                    break;
                case 1:
                    // A member with a pending path starts walking; with an empty path it only
                    // repaints where it stands.
                    if (!obj.walking && !obj.path.isEmpty()) {
                        obj.walking = true;
                    }
                    if (obj.walking) {
                        // When the current segment is done, the next node is taken; an empty path
                        // marks the member seated, and update() then starts the seating step.
                        if (obj.mover.isFinished()) {
                            if (obj.path.isEmpty()) {
                                obj.walking = false;
                                obj.reachedSeat = true;
                                // The break leaves the switch before the paint calls, so the
                                // member is not drawn on the frame it arrives.
                                break;
                            }
                            Node node = (Node) obj.path.elementAt(0);
                            // The angle to the next node picks the facing: 45 to 135 is facing 0
                            // with sequence 1, 135 to 225 facing 1 with sequence 0, 225 to 315
                            // facing 3 with sequence 2, and anything below 45 or above 315 facing
                            // 2 with sequence 3.
                            int angle = RandomUtil.angleBetween(obj.posX, obj.posY, node.getPosX(), node.getPosY());
                            // An angle of exactly 45, 135, 225 or 315 passes this outer test but
                            // none of the inner open ranges, so facing and animators stay as they
                            // were.
                            if (angle >= 45 && angle <= 315) {
                                if (angle > 45 && angle < 135) {
                                    obj.prevFacing = obj.facing;
                                    obj.facing = 0;
                                    if (obj.prevFacing != obj.facing) {
                                        // Animators are rebuilt only when the facing changes, so a
                                        // walk cycle keeps running across nodes in the same
                                        // direction.
                                        obj.headView = new FrameAnimator(obj.head, 1);
                                        obj.bodyView = new FrameAnimator(obj.body, 1);
                                    }
                                } else if (angle > 135 && angle < 225) {
                                    obj.prevFacing = obj.facing;
                                    obj.facing = 1;
                                    if (obj.prevFacing != obj.facing) {
                                        obj.headView = new FrameAnimator(obj.head, 0);
                                        obj.bodyView = new FrameAnimator(obj.body, 0);
                                    }
                                } else if (angle > 225 && angle < 315) {
                                    obj.prevFacing = obj.facing;
                                    obj.facing = 3;
                                    if (obj.prevFacing != obj.facing) {
                                        obj.headView = new FrameAnimator(obj.head, 2);
                                        obj.bodyView = new FrameAnimator(obj.body, 2);
                                    }
                                }
                            } else {
                                obj.prevFacing = obj.facing;
                                obj.facing = 2;
                                if (obj.prevFacing != obj.facing) {
                                    obj.headView = new FrameAnimator(obj.head, 3);
                                    obj.bodyView = new FrameAnimator(obj.body, 3);
                                }
                            }
                            // The mover is aimed from the member's current drawn position at the
                            // node, and the first step is taken on this same frame.
                            obj.mover.setTarget(obj.posX, obj.posY, node.getPosX(), node.getPosY());
                            obj.targetX = node.getPosX();
                            obj.targetY = node.getPosY();
                            // double speed while the kind-3 power-up is active
                            if (RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 3) {
                                obj.mover.advance(GameData.customerStep << 1);
                            } else {
                                obj.mover.advance(GameData.customerStep);
                            }
                            // Members are drawn offset from the mover by their own offset so that
                            // a pair does not overlap, while the squad's screen position follows
                            // the mover itself.
                            obj.posX = obj.mover.getX() + obj.offset;
                            obj.posY = obj.mover.getY() + obj.offset;
                            obj.squad.screenX = obj.mover.getX();
                            obj.squad.screenY = obj.mover.getY();
                            // The reached node is removed from the front, so the path shrinks to
                            // empty as the member arrives.
                            obj.path.removeElementAt(0);
                        } else {
                            // Mid-segment steps advance the mover at double speed while a kind-3
                            // power-up is active.
                            if (RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 3) {
                                obj.mover.advance(GameData.customerStep << 1);
                            } else {
                                obj.mover.advance(GameData.customerStep);
                            }
                            obj.posX = obj.mover.getX() + obj.offset;
                            obj.posY = obj.mover.getY() + obj.offset;
                        }
                    }
                    obj.headView.paint(g, obj.posX, obj.posY, 0, true);
                    obj.bodyView.paint(g, obj.posX, obj.posY, 0, true);
                    break;
                case 2:
                    // Seated states paint fixed frames directly; the last argument to paintFrame
                    // is switched by the member's facing, 0 for facing 1 and 1 otherwise.
                    if (obj.facing == 1) {
                        obj.head.paintFrame(g, 20, obj.posX, obj.posY, 0);
                        obj.body.paintFrame(g, 20, obj.posX, obj.posY, 0);
                        break;
                    }
                    obj.head.paintFrame(g, 20, obj.posX, obj.posY, 1);
                    obj.body.paintFrame(g, 20, obj.posX, obj.posY, 1);
                    break;
                case 3:
                    if (obj.facing == 1) {
                        obj.head.paintFrame(g, 21, obj.posX, obj.posY, 0);
                        obj.body.paintFrame(g, 21, obj.posX, obj.posY, 0);
                        break;
                    }
                    obj.head.paintFrame(g, 21, obj.posX, obj.posY, 1);
                    obj.body.paintFrame(g, 21, obj.posX, obj.posY, 1);
                    break;
                case 4:
                    if (obj.facing == 1) {
                        obj.head.paintFrame(g, 14, obj.posX, obj.posY, 0);
                        obj.body.paintFrame(g, 14, obj.posX, obj.posY, 0);
                        break;
                    }
                    obj.head.paintFrame(g, 14, obj.posX, obj.posY, 1);
                    obj.body.paintFrame(g, 14, obj.posX, obj.posY, 1);
                    break;
                case 5:
                    // The eating animators are built once, on the first state 5 frame, because
                    // seating nulls the views; facing 1 uses sequence 5 and the others sequence 6.
                    if (obj.headView == null) {
                        if (obj.facing == 1) {
                            obj.headView = new FrameAnimator(obj.head, 5);
                            obj.bodyView = new FrameAnimator(obj.body, 5);
                        } else {
                            obj.headView = new FrameAnimator(obj.head, 6);
                            obj.bodyView = new FrameAnimator(obj.body, 6);
                        }
                    }
                    obj.headView.paint(g, obj.posX, obj.posY, 0, true);
                    obj.bodyView.paint(g, obj.posX, obj.posY, 0, true);
                    break;
                case 6:
                    if (obj.facing == 1) {
                        obj.head.paintFrame(g, 21, obj.posX, obj.posY, 0);
                        obj.body.paintFrame(g, 21, obj.posX, obj.posY, 0);
                        break;
                    }
                    obj.head.paintFrame(g, 21, obj.posX, obj.posY, 1);
                    obj.body.paintFrame(g, 21, obj.posX, obj.posY, 1);
                    break;
                case 7:
                    if (obj.facing == 1) {
                        obj.head.paintFrame(g, 21, obj.posX, obj.posY, 0);
                        obj.body.paintFrame(g, 21, obj.posX, obj.posY, 0);
                        break;
                    }
                    obj.head.paintFrame(g, 21, obj.posX, obj.posY, 1);
                    obj.body.paintFrame(g, 21, obj.posX, obj.posY, 1);
                    break;
                case 8:
                    if (obj.facing == 1) {
                        obj.head.paintFrame(g, 21, obj.posX, obj.posY, 0);
                        obj.body.paintFrame(g, 21, obj.posX, obj.posY, 0);
                        break;
                    }
                    obj.head.paintFrame(g, 21, obj.posX, obj.posY, 1);
                    obj.body.paintFrame(g, 21, obj.posX, obj.posY, 1);
                    break;
                case 9:
                    // Walking out follows the same node and facing steps as walking to a seat, but
                    // ends with reachedExit, which update() checks to remove the squad.
                    if (!obj.walking && !obj.path.isEmpty()) {
                        obj.walking = true;
                    }
                    if (obj.walking) {
                        if (obj.mover.isFinished()) {
                            if (obj.path.isEmpty()) {
                                obj.walking = false;
                                obj.reachedExit = true;
                                break;
                            }
                            Node node = (Node) obj.path.elementAt(0);
                            int angle = RandomUtil.angleBetween(obj.posX, obj.posY, node.getPosX(), node.getPosY());
                            if (angle >= 45 && angle <= 315) {
                                if (angle > 45 && angle < 135) {
                                    obj.prevFacing = obj.facing;
                                    obj.facing = 0;
                                    if (obj.prevFacing != obj.facing) {
                                        obj.headView = new FrameAnimator(obj.head, 1);
                                        obj.bodyView = new FrameAnimator(obj.body, 1);
                                    }
                                } else if (angle > 135 && angle < 225) {
                                    obj.prevFacing = obj.facing;
                                    obj.facing = 1;
                                    if (obj.prevFacing != obj.facing) {
                                        obj.headView = new FrameAnimator(obj.head, 0);
                                        obj.bodyView = new FrameAnimator(obj.body, 0);
                                    }
                                } else if (angle > 225 && angle < 315) {
                                    obj.prevFacing = obj.facing;
                                    obj.facing = 3;
                                    if (obj.prevFacing != obj.facing) {
                                        obj.headView = new FrameAnimator(obj.head, 2);
                                        obj.bodyView = new FrameAnimator(obj.body, 2);
                                    }
                                }
                            } else {
                                obj.prevFacing = obj.facing;
                                obj.facing = 2;
                                if (obj.prevFacing != obj.facing) {
                                    obj.headView = new FrameAnimator(obj.head, 3);
                                    obj.bodyView = new FrameAnimator(obj.body, 3);
                                }
                            }
                            obj.mover.setTarget(obj.posX, obj.posY, node.getPosX(), node.getPosY());
                            obj.targetX = node.getPosX();
                            obj.targetY = node.getPosY();
                            if (RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 3) {
                                obj.mover.advance(GameData.customerStep << 1);
                            } else {
                                obj.mover.advance(GameData.customerStep);
                            }
                            obj.posX = obj.mover.getX() + obj.offset;
                            obj.posY = obj.mover.getY() + obj.offset;
                            obj.squad.screenX = obj.mover.getX();
                            obj.squad.screenY = obj.mover.getY();
                            obj.path.removeElementAt(0);
                        } else {
                            if (RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 3) {
                                obj.mover.advance(GameData.customerStep << 1);
                            } else {
                                obj.mover.advance(GameData.customerStep);
                            }
                            // Unlike state 1, the squad's screen position is also updated between
                            // nodes here.
                            obj.squad.screenX = obj.mover.getX();
                            obj.squad.screenY = obj.mover.getY();
                            obj.posX = obj.mover.getX() + obj.offset;
                            obj.posY = obj.mover.getY() + obj.offset;
                        }
                    }
                    // Views may be null if a member starts this walk without having turned, so
                    // each is checked before painting.
                    if (obj.headView != null) {
                        obj.headView.paint(g, obj.posX, obj.posY, 0, true);
                    }
                    if (obj.bodyView != null) {
                        obj.bodyView.paint(g, obj.posX, obj.posY, 0, true);
                    }
                    break;
                case 10:
                    if (obj.facing == 1) {
                        obj.head.paintFrame(g, 21, obj.posX, obj.posY, 0);
                        obj.body.paintFrame(g, 21, obj.posX, obj.posY, 0);
                        break;
                    }
                    obj.head.paintFrame(g, 21, obj.posX, obj.posY, 1);
                    obj.body.paintFrame(g, 21, obj.posX, obj.posY, 1);
                    break;
                case 11:
                    // State 11 only steps toward the single target given to the constructor; once
                    // the mover finishes, the member is held at the mover's position.
                    if (!obj.mover.isFinished()) {
                        if (RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 3) {
                            obj.mover.advance(GameData.customerStep << 1);
                        } else {
                            obj.mover.advance(GameData.customerStep);
                        }
                        obj.posX = obj.mover.getX() + obj.offset;
                        obj.posY = obj.mover.getY() + obj.offset;
                        obj.squad.screenX = obj.mover.getX();
                        obj.squad.screenY = obj.mover.getY();
                    } else {
                        obj.posX = obj.mover.getX() + obj.offset;
                        obj.posY = obj.mover.getY() + obj.offset;
                        obj.squad.screenX = obj.mover.getX();
                        obj.squad.screenY = obj.mover.getY();
                    }
                    // Walk-in animators use sequence 0 and are created on the first frame, since
                    // the constructor builds none.
                    if (obj.headView == null && obj.bodyView == null) {
                        obj.headView = new FrameAnimator(obj.head, 0);
                        obj.bodyView = new FrameAnimator(obj.body, 0);
                    }
                    obj.headView.paint(g, obj.posX, obj.posY, 0, true);
                    obj.bodyView.paint(g, obj.posX, obj.posY, 0, true);
                    break;
                default:
                    break;
            }
        }
        // The order is drawn after all members, on top of them.
        if (order != null) {
            order.draw(g);
        }
        // The second pass draws per-state overlays anchored to the first member or to the table.
        switch (state) {
            case 0:
                if (selected) {
                    drawLabel(g, new StringBuffer().append(" ").append(RestaurantCanvas.getLangString(78)).append(" ").toString());
                }
                if (elapsed > 20) {
                    return;
                }
                break;
            case 1:
                if (selected) {
                    drawLabel(g, new StringBuffer().append(" ").append(RestaurantCanvas.getLangString(78)).append(" ").toString());
                    return;
                }
                break;
            case 2:
                if (selected) {
                    drawLabel(g, new StringBuffer().append(" ").append(RestaurantCanvas.getLangString(78)).append(" ").toString());
                    return;
                }
                break;
            case 3: {
                if (selected) {
                    drawLabel(g, new StringBuffer().append(" ").append(RestaurantCanvas.getLangString(78)).append(" ").toString());
                }
                // Seated overlays are anchored at the table's horizontal centre and bottom edge,
                // recomputed on each frame from the table with this squad's slot.
                Slot itemSlot = RestaurantCanvas.getInstance().getRestaurant().findTable(slot);
                screenX = itemSlot.x + (itemSlot.frame.getWidth(0) >> 1);
                screenY = itemSlot.y + itemSlot.frame.getHeight(0);
                // Since setStatus resets elapsed, the trigger fires once the first update has set
                // elapsed to 1 and then at 81, 161 and so on; each time warnFrames restarts so the
                // label lasts 40 draws.
                if (elapsed % 80 == 1 && !warningShown) {
                    warningShown = true;
                    warnFrames = 0;
                }
                // The warning is skipped while the bubble is speaking or before the intro flag is
                // set, and warningShown clears so the next trigger can fire.
                if (warnFrames < 40 && !speaking && RestaurantState.hasSeenIntro()) {
                    warnFrames++;
                    drawLabel(g, new StringBuffer().append(" ").append(RestaurantCanvas.getLangString(82)).append(" ").toString());
                } else {
                    warningShown = false;
                }
                // The smiley level shows how far through timeoutB the squad is, as a whole
                // percent.
                drawProgress(100 * elapsed / timeoutB, g);
                return;
            }
            case 4: {
                if (selected) {
                    drawLabel(g, new StringBuffer().append(" ").append(RestaurantCanvas.getLangString(78)).append(" ").toString());
                }
                Slot itemSlot = RestaurantCanvas.getInstance().getRestaurant().findTable(slot);
                screenX = itemSlot.x + (itemSlot.frame.getWidth(0) >> 1);
                screenY = itemSlot.y + itemSlot.frame.getHeight(0);
                // Hint 83 appears when the player unit stands at this table's waiter stop, is in
                // state 0 and is not carrying an order for this table.
                if (RestaurantCanvas.getInstance().getRestaurant().getPlayerUnit().target.getNumber() == GameData.waiterStops[slot - 1]
                        && RestaurantCanvas.getInstance().getRestaurant().getPlayerUnit().state == 0
                        && !RestaurantCanvas.getInstance().getRestaurant().getPlayerUnit().carriesOrderFor(slot)) {
                    drawLabel(g, new StringBuffer().append(" ").append(RestaurantCanvas.getLangString(83)).append(" ").toString());
                }
                drawProgress(100 * elapsed / dishTimeout, g);
                return;
            }
            case 5: {
                if (selected) {
                    drawLabel(g, new StringBuffer().append(" ").append(RestaurantCanvas.getLangString(78)).append(" ").toString());
                }
                Slot itemSlot = RestaurantCanvas.getInstance().getRestaurant().findTable(slot);
                screenX = itemSlot.x + (itemSlot.frame.getWidth(0) >> 1);
                screenY = itemSlot.y + itemSlot.frame.getHeight(0);
                // While eating, the smiley is always frame 0, whatever the time.
                RestaurantCanvas.getInstance().getRestaurant().getSmileySheet().paintFrame(g, 0, screenX, screenY + GameData.smileyOffset, 0);
                return;
            }
            case 6: {
                if (selected) {
                    drawLabel(g, new StringBuffer().append(" ").append(RestaurantCanvas.getLangString(78)).append(" ").toString());
                }
                Slot itemSlot = RestaurantCanvas.getInstance().getRestaurant().findTable(slot);
                screenX = itemSlot.x + (itemSlot.frame.getWidth(0) >> 1);
                screenY = itemSlot.y + itemSlot.frame.getHeight(0);
                if (elapsed % 80 == 1 && !warningShown) {
                    warningShown = true;
                    warnFrames = 0;
                }
                // The bill warning is held back while GameData.messageIndex is 5, as well as while
                // speaking.
                if (warnFrames < 40 && !speaking && GameData.messageIndex != 5) {
                    // With the kind-4 power-up active during the warning window, the method
                    // returns here, so neither the label nor the smiley is drawn and warnFrames
                    // does not advance.
                    if (RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 4 && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active) {
                        return;
                    }
                    warnFrames++;
                    drawLabel(g, new StringBuffer().append(" ").append(RestaurantCanvas.getLangString(84)).append(" ").toString());
                } else {
                    warningShown = false;
                }
                drawProgress(100 * elapsed / billTimeout, g);
                return;
            }
            case 7:
                if (speaking) {
                    // animStep rises 0, 3, ... 48, 51, so the exit bubble shows for 17 frames
                    // before update() lets the squad walk out.
                    if (animStep < 50) {
                        animStep += 3;
                    }
                    if (animStep < 50 && speaking) {
                        PlacedObject first = (PlacedObject) members.elementAt(0);
                        bubble.setX(first.posX);
                        bubble.setY(first.posY - first.head.getHeight(21));
                        bubble.drawBubble(g);
                    }
                }
                break;
            case 8:
                if (selected) {
                    drawLabel(g, new StringBuffer().append(" ").append(RestaurantCanvas.getLangString(78)).append(" ").toString());
                }
                // The payment effect is drawn one chair height above the table anchor.
                paymentAnimation.paint(g, screenX, screenY - RestaurantCanvas.getInstance().getRestaurant().getChairSheet().getHeight(0), false);
                // Only one floating text is drawn: label 81 for selected squads, else 79 for
                // power-up kind 1 or 80 for kind 2; each rises by customerStep per frame.
                if (selected) {
                    GameData.profitFont.drawString(g, RestaurantCanvas.getLangString(81), labelX, labelY, Graphics.BASELINE | Graphics.HCENTER);
                    labelY -= GameData.customerStep;
                    return;
                }
                if (RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 1 && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active) {
                    GameData.profitFont.drawString(g, RestaurantCanvas.getLangString(79), labelX, labelY, Graphics.BASELINE | Graphics.HCENTER);
                    labelY -= GameData.customerStep;
                    return;
                }
                if (RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 2 && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active) {
                    GameData.profitFont.drawString(g, RestaurantCanvas.getLangString(80), labelX, labelY, Graphics.BASELINE | Graphics.HCENTER);
                    labelY -= GameData.customerStep;
                    return;
                }
                break;
            case 10: {
                if (selected) {
                    drawLabel(g, new StringBuffer().append(" ").append(RestaurantCanvas.getLangString(78)).append(" ").toString());
                }
                // State 10 uses the same warning cadence and label as state 3.
                if (elapsed % 80 == 1 && !warningShown) {
                    warningShown = true;
                    warnFrames = 0;
                }
                if (warnFrames < 40 && !speaking && RestaurantState.hasSeenIntro()) {
                    warnFrames++;
                    drawLabel(g, new StringBuffer().append(" ").append(RestaurantCanvas.getLangString(82)).append(" ").toString());
                } else {
                    warningShown = false;
                }
                // The order bubble shows while speaking; the else branch would move straight to
                // state 3, but retryLimit stays at 10 in this class.
                if (speaking) {
                    if (0 < retryLimit) {
                        PlacedObject first = (PlacedObject) members.elementAt(0);
                        bubble.setX(first.posX);
                        bubble.setY(first.posY - first.head.getHeight(21));
                        bubble.drawBubble(g);
                    } else {
                        idleFrames = 0;
                        setStatus(3);
                    }
                }
                // The table anchor is set after the bubble so the smiley below uses the current
                // table position.
                Slot itemSlot = RestaurantCanvas.getInstance().getRestaurant().findTable(slot);
                screenX = itemSlot.x + (itemSlot.frame.getWidth(0) >> 1);
                screenY = itemSlot.y + itemSlot.frame.getHeight(0);
                // Progress is measured against orderTimeout, the wait for the order to be taken.
                drawProgress(100 * elapsed / orderTimeout, g);
                return;
            }
            case 11:
                if (selected) {
                    drawLabel(g, new StringBuffer().append(" ").append(RestaurantCanvas.getLangString(78)).append(" ").toString());
                    return;
                }
                break;
            default:
                break;
        }
    }

    public final StatusBubble getOrder() {
        return order;
    }

    public final Vector getMembers() {
        return members;
    }

    /**
     * Advances one tick and applies the current state's exit rule; most transitions return at once
     * so that only one state change happens per tick.
     */
    public final void update() {
        ticks++;
        if (ticks > 50) {
            ticks = 0;
        }
        // elapsed is incremented before any test, so a timeout of N is exceeded on tick N + 1 of
        // the state.
        elapsed++;
        switch (state) {
            case 0:
                // Timeouts are only enforced when the day count is non-zero, here and in states 3,
                // 4, 6 and 10, so squads never leave from impatience on day 0.
                if (elapsed > queueTimeout && RestaurantCanvas.getInstance().getRestaurant().getDayCount() != 0) {
                    RestaurantCanvas.getInstance().getRestaurant().getWaitingQueue().removeItem(this);
                    speaking = true;
                    statusText = RestaurantCanvas.getLangString(74);
                    bubble.setContent(null, statusText);
                    setStatus(7);
                    return;
                }
                // At closing time queued members are moved to the start node and given an exit
                // path; the squad is added to the actors, removed from the queue and set walking
                // out.
                if (RestaurantCanvas.getInstance().getRestaurant().isFinished()) {
                    WeightedList exitPath = RestaurantCanvas.getInstance().getRestaurant().getExitPath(1, 6);
                    for (int i = 0; i < members.size(); i++) {
                        PlacedObject member = (PlacedObject) members.elementAt(i);
                        member.posX = GameData.customerNode1X;
                        member.posY = GameData.customerNode1Y;
                        if (!member.path.isEmpty()) {
                            member.path.removeAllElements();
                        }
                        // Each member's path is replaced by the items vector of the exit path
                        // returned by the restaurant.
                        member.path = exitPath.items;
                        member.facing = 0;
                    }
                    RestaurantCanvas.getInstance().getRestaurant().getActors().addElement(this);
                    RestaurantCanvas.getInstance().getRestaurant().getWaitingQueue().removeItem(this);
                    setStatus(9);
                    return;
                }
                // The first table in list order that is neither taken nor unavailable is claimed;
                // if none is free the squad stays queued and the loop runs again next tick.
                for (int i = 0; i < RestaurantCanvas.getInstance().getRestaurant().getTables().size(); i++) {
                    Slot itemSlot = (Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(i);
                    if (!itemSlot.taken && !itemSlot.unavailable) {
                        slot = itemSlot.number;
                        for (int j = 0; j < members.size(); j++) {
                            PlacedObject member = (PlacedObject) members.elementAt(j);
                            if (!member.path.isEmpty()) {
                                member.path.removeAllElements();
                            }
                            member.path = RestaurantCanvas.getInstance().getRestaurant().getChairPath(GameData.customerSeatNodes[slot - 1]).items;
                        }
                        // The table is marked taken at once so another squad checking in the same
                        // tick cannot claim it too.
                        itemSlot.taken = true;
                        RestaurantCanvas.getInstance().getRestaurant().getActors().addElement(this);
                        RestaurantCanvas.getInstance().getRestaurant().getWaitingQueue().removeItem(this);
                        // The squad's anchor and the floating-label position are set after
                        // setStatus, which does not touch them, at the table's centre.
                        setStatus(1);
                        screenX = itemSlot.x + (itemSlot.getWidth() >> 1);
                        screenY = itemSlot.y + (itemSlot.getHeight() >> 1);
                        labelX = screenX;
                        labelY = screenY;
                        return;
                    }
                }
                return;
            case 1: {
                // Seating starts as soon as any one member reports reachedSeat, not all of them.
                boolean arrived = false;
                for (int i = 0; i < members.size(); i++) {
                    if (((PlacedObject) members.elementAt(i)).reachedSeat) {
                        arrived = true;
                    }
                }
                if (arrived) {
                    Slot itemSlot = RestaurantCanvas.getInstance().getRestaurant().findTable(slot);
                    itemSlot.squad = this;
                    for (int i = 0; i < members.size(); i++) {
                        PlacedObject member = (PlacedObject) members.elementAt(i);
                        // Each member's seat comes from the chair sheet's offsets for index i,
                        // added to the table's corner.
                        RestaurantCanvas.getInstance().getRestaurant().chairSheet.fillOffsets(0, offsets, i);
                        member.posX = ((Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(slot - 1)).x + offsets[0];
                        member.posY = ((Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(slot - 1)).y + offsets[1];
                        member.headView = null;
                        member.bodyView = null;
                        // The first member gets facing 2 and any other facing 1; the seated frames
                        // pick their paint option from this.
                        if (i == 0) {
                            member.facing = 2;
                        } else {
                            member.facing = 1;
                        }
                    }
                    // Leaving state 1 adds nothing to satisfaction, since setStatus has no branch
                    // for it.
                    setStatus(2);
                    return;
                }
                break;
            }
            case 2: {
                // At closing time a seated squad leaves quietly: speaking is cleared, so state 7
                // skips the exit bubble.
                if (RestaurantCanvas.getInstance().getRestaurant().isFinished()) {
                    speaking = false;
                    setStatus(7);
                    return;
                }
                // The kind-3 power-up skips the choosing wait by pushing elapsed past
                // choosingTime.
                if (RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 3) {
                    elapsed = choosingTime + 1;
                }
                if (elapsed > choosingTime) {
                    int dishIndex;
                    // Only rolls above 8 take the first branch, which picks any dish index
                    // regardless of stock (only unlocked dishes on day 0); otherwise the dish is
                    // drawn from those with stock above zero.
                    if (RandomUtil.randomInt(0, 10) > 8) {
                        dishIndex = RandomUtil.randomInt(0, GameData.dishStock.length);
                        if (RestaurantCanvas.getInstance().getRestaurant().getDayCount() == 0) {
                            dishIndex = RandomUtil.randomInt(0, RestaurantCanvas.getInstance().getRestaurant().getDishesUnlocked());
                        }
                    } else {
                        Vector candidates = new Vector();
                        for (int i = 0; i < GameData.dishStock.length; i++) {
                            if (GameData.dishStock[i] > 0) {
                                candidates.addElement(new Integer(i));
                            }
                        }
                        if (candidates.size() != 0) {
                            dishIndex = RandomUtil.randomInt(0, candidates.size());
                        } else {
                            // With no dish in stock, dish 0 is ordered.
                            dishIndex = 0;
                        }
                        if (!candidates.isEmpty()) {
                            dishIndex = ((Integer) candidates.elementAt(dishIndex)).intValue();
                        }
                    }
                    // The order is sized by the number of members and tied to this table's slot.
                    order = RestaurantScene.createStatusBubble(dishIndex, slot, members.size());
                    // The walk-out limit is budget + cost + tolerance percent of (maxExtra -
                    // cost); e.g. budget 10, cost 5, maxExtra 15 and tolerance 40 give 10 + 5 +
                    // 40*10/100 = 19, so a price of 20 sends the squad away and 19 does not.
                    int tableBonus = RestaurantCanvas.getInstance().getRestaurant().rollPriceTolerance();
                    int budget = order.budget;
                    int minExtra = order.cost;
                    int extraRange = order.maxExtra - minExtra;
                    // the order is too expensive: the squad leaves
                    if (order.price > budget + minExtra + tableBonus * extraRange / 100) {
                        // animStep is reset so the 17-frame exit bubble plays in full.
                        animStep = 0;
                        speaking = true;
                        setStatus(7);
                        // statusText is set after setStatus, which does not read it, and before
                        // setContent below so the bubble shows the walk-out text.
                        statusText = RestaurantCanvas.getLangString(73);
                        if (order.type == 0) {
                            // Each dish's counter is pre-incremented, so the first walk-out counts
                            // 1 and the second reaches 2, opens the price setter for that dish and
                            // resets the count; types matching none of the four are not counted.
                            if (++GameData.dish1WalkOuts > 1) {
                                RestaurantCanvas.getInstance().getRestaurant().showPriceSetter(0);
                                GameData.dish1WalkOuts = 0;
                            }
                        } else if (order.type == GameData.secondDish) {
                            if (++GameData.dish2WalkOuts > 1) {
                                RestaurantCanvas.getInstance().getRestaurant().showPriceSetter(GameData.secondDish);
                                GameData.dish2WalkOuts = 0;
                            }
                        } else if (order.type == GameData.thirdDish) {
                            if (++GameData.dish3WalkOuts > 1) {
                                RestaurantCanvas.getInstance().getRestaurant().showPriceSetter(GameData.thirdDish);
                                GameData.dish3WalkOuts = 0;
                            }
                        } else if (order.type == GameData.fourthDish && ++GameData.dish4WalkOuts > 1) {
                            RestaurantCanvas.getInstance().getRestaurant().showPriceSetter(GameData.fourthDish);
                            GameData.dish4WalkOuts = 0;
                        }
                        // The break ends update(); the bubble shows the ordered dish's icon, with
                        // every type above 2 using the fourth icon.
                        if (order.type == 0) {
                            bubble.setContent(GameData.dish1IconImage.getImage(), statusText);
                            break;
                        }
                        if (order.type == 1) {
                            bubble.setContent(GameData.dish2IconImage.getImage(), statusText);
                            break;
                        }
                        if (order.type == 2) {
                            bubble.setContent(GameData.dish3IconImage.getImage(), statusText);
                            break;
                        }
                        bubble.setContent(GameData.dish4IconImage.getImage(), statusText);
                        break;
                    }
                    // The order text is the member count followed by the dish's language string.
                    if (order.type == 0) {
                        statusText = new StringBuffer().append(members.size()).append("  ").append(RestaurantCanvas.getLangString(163)).append(" ").toString();
                        bubble.setContent(GameData.dish1IconImage.getImage(), statusText);
                    } else if (order.type == 1) {
                        statusText = new StringBuffer().append(members.size()).append("  ").append(RestaurantCanvas.getLangString(164)).append(" ").toString();
                        bubble.setContent(GameData.dish2IconImage.getImage(), statusText);
                    } else if (order.type == 2) {
                        statusText = new StringBuffer().append(members.size()).append("  ").append(RestaurantCanvas.getLangString(165)).append(" ").toString();
                        bubble.setContent(GameData.dish3IconImage.getImage(), statusText);
                    } else {
                        statusText = new StringBuffer().append(members.size()).append("  ").append(RestaurantCanvas.getLangString(166)).append(" ").toString();
                        bubble.setContent(GameData.dish4IconImage.getImage(), statusText);
                    }
                    // If the player unit is already heading to this table's waiter stop, the order
                    // bubble shows at once; otherwise speaking stays unchanged here.
                    if (RestaurantCanvas.getInstance().getRestaurant().getPlayerUnit().target.getNumber() == GameData.waiterStops[slot - 1]) {
                        setSpeaking(true);
                    }
                    // Moving to 10 from 2 averages the kept bonus into satisfaction again.
                    setStatus(10);
                    return;
                }
                break;
            }
            case 3:
                if (RestaurantCanvas.getInstance().getRestaurant().isFinished()) {
                    speaking = false;
                    setStatus(7);
                    return;
                }
                // Leaving from state 3 needs an order present; state 4 below uses the opposite
                // test.
                if (order != null && elapsed > timeoutB && RestaurantCanvas.getInstance().getRestaurant().getDayCount() != 0) {
                    speaking = true;
                    setStatus(7);
                    statusText = RestaurantCanvas.getLangString(74);
                    bubble.setContent(null, statusText);
                    return;
                }
                break;
            case 4:
                // In state 4 the timeout only applies while order is null.
                if (order == null && elapsed > dishTimeout && RestaurantCanvas.getInstance().getRestaurant().getDayCount() != 0) {
                    speaking = true;
                    setStatus(7);
                    statusText = RestaurantCanvas.getLangString(74);
                    bubble.setContent(null, statusText);
                    return;
                }
                break;
            case 5:
                // Eating waits for a non-null order; the kind-3 power-up skips the eating time.
                if (order != null) {
                    if (RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 3) {
                        elapsed = eatingTime + 1;
                    }
                    if (elapsed > eatingTime) {
                        setStatus(6);
                        return;
                    }
                }
                break;
            case 6:
                if (order != null) {
                    // The kind-4 power-up pays the order price at once and starts paying (state
                    // 8); elapsed is then 0, so the bill timeout test below cannot also fire.
                    if (RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active && RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 4) {
                        RestaurantCanvas.getInstance().getRestaurant().setMoney(RestaurantCanvas.getInstance().getRestaurant().getMoney() + order.price);
                        RestaurantScene.setTotalMoney(RestaurantScene.getTotalMoney() + order.price);
                        setStatus(8);
                    }
                    // A squad left waiting past billTimeout still pays half of price times
                    // members, e.g. price 12 with 3 members pays 36 >> 1 = 18, and then leaves
                    // angry.
                    if (elapsed > billTimeout && RestaurantCanvas.getInstance().getRestaurant().getDayCount() != 0) {
                        RestaurantCanvas.getInstance().getRestaurant().setMoney(RestaurantCanvas.getInstance().getRestaurant().getMoney() + (order.price * members.size() >> 1));
                        RestaurantScene.setTotalMoney(RestaurantScene.getTotalMoney() + (order.price * members.size() >> 1));
                        speaking = true;
                        setStatus(7);
                        statusText = RestaurantCanvas.getLangString(74);
                        bubble.setContent(null, statusText);
                        return;
                    }
                }
                break;
            case 7:
                // Without a speech bubble there is nothing to animate, so the squad leaves on this
                // tick.
                if (!speaking) {
                    animStep = 51;
                }
                if (animStep > 50) {
                    // After closing time the score is recorded only for squads that came from
                    // paying.
                    if (!RestaurantCanvas.getInstance().getRestaurant().isFinished() || prevState == 8) {
                        RestaurantCanvas.getInstance().getRestaurant().recordScore(satisfaction);
                    }
                    // The table is freed and unlinked before the members leave, so the next queued
                    // squad can claim it.
                    Slot itemSlot = RestaurantCanvas.getInstance().getRestaurant().findTable(slot);
                    itemSlot.taken = false;
                    itemSlot.squad = null;
                    for (int i = 0; i < members.size(); i++) {
                        PlacedObject member = (PlacedObject) members.elementAt(i);
                        if (!member.path.isEmpty()) {
                            member.path.removeAllElements();
                        }
                        member.facing = 0;
                        // Each of tables 1 to 6 has its own exit start node; any other slot leaves
                        // the members where they are.
                        if (slot == 1) {
                            member.posX = GameData.customerNode19X;
                            member.posY = GameData.customerNode19Y;
                        } else if (slot == 2) {
                            member.posX = GameData.customerNode20X;
                            member.posY = GameData.customerNode20Y;
                        } else if (slot == 3) {
                            member.posX = GameData.customerNode21X;
                            member.posY = GameData.customerNode21Y;
                        } else if (slot == 4) {
                            member.posX = GameData.customerNode22X;
                            member.posY = GameData.customerNode22Y;
                        } else if (slot == 5) {
                            member.posX = GameData.customerNode23X;
                            member.posY = GameData.customerNode23Y;
                        } else if (slot == 6) {
                            member.posX = GameData.customerNode24X;
                            member.posY = GameData.customerNode24Y;
                        }
                        // The exit path starts from this table's seat node.
                        member.path = RestaurantCanvas.getInstance().getRestaurant().getExitPath(GameData.customerSeatNodes[slot - 1], slot).items;
                    }
                    // The first kitchen order for this table is removed and its dish type's
                    // out-of-stock flag is cleared.
                    if (!RestaurantCanvas.getInstance().getRestaurant().getKitchenCounter().getOrders().isEmpty()) {
                        for (int i = 0; i < RestaurantCanvas.getInstance().getRestaurant().getKitchenCounter().getOrders().size(); i++) {
                            StatusBubble entry = (StatusBubble) RestaurantCanvas.getInstance().getRestaurant().getKitchenCounter().getOrders().elementAt(i);
                            // A null entry returns before setStatus(9), so the whole leave step,
                            // table release included, runs again on the next tick.
                            if (entry == null) {
                                return;
                            }
                            if (entry.table == slot) {
                                RestaurantCanvas.getInstance().getRestaurant().getKitchenCounter().getOrders().removeElement(entry);
                                RestaurantCanvas.getInstance().getRestaurant().getPlayerUnit().updateAnimation();
                                GameData.dishOutOfStock[entry.type] = false;
                                break;
                            }
                        }
                    }
                    // Any order the player unit carries for this table is dropped in the same way.
                    if (!RestaurantCanvas.getInstance().getRestaurant().getPlayerUnit().carriedOrders.isEmpty()) {
                        for (int i = 0; i < RestaurantCanvas.getInstance().getRestaurant().getPlayerUnit().carriedOrders.size(); i++) {
                            StatusBubble entry = (StatusBubble) RestaurantCanvas.getInstance().getRestaurant().getPlayerUnit().carriedOrders.elementAt(i);
                            if (entry == null) {
                                return;
                            }
                            if (entry.table == slot) {
                                RestaurantCanvas.getInstance().getRestaurant().getPlayerUnit().carriedOrders.removeElement(entry);
                                RestaurantCanvas.getInstance().getRestaurant().getPlayerUnit().updateAnimation();
                                break;
                            }
                        }
                    }
                    // Moving from 7 to 9 leaves satisfaction unchanged, since setStatus has no
                    // branch for state 7.
                    setStatus(9);
                    return;
                }
                break;
            case 8:
                // Paying waits for onAnimationEnd, which moves the squad on; update() does nothing
                // here.
                return;
            case 9: {
                // As with seating, one member reaching the exit is enough to end the squad.
                boolean gone = false;
                for (int i = 0; i < members.size(); i++) {
                    if (((PlacedObject) members.elementAt(i)).reachedExit) {
                        gone = true;
                    }
                }
                // The squad is removed from the actors, the back-references are cleared, and
                // members is emptied, so later calls find no members.
                if (gone) {
                    RestaurantCanvas.getInstance().getRestaurant().getActors().removeElement(this);
                    for (int i = 0; i < members.size(); i++) {
                        ((PlacedObject) members.elementAt(i)).squad = null;
                    }
                    members.removeAllElements();
                }
                break;
            }
            case 10:
                if (RestaurantCanvas.getInstance().getRestaurant().isFinished()) {
                    speaking = false;
                    setStatus(7);
                    return;
                }
                if (elapsed > orderTimeout && !speaking && RestaurantCanvas.getInstance().getRestaurant().getDayCount() != 0) {
                    speaking = true;
                    setStatus(7);
                    statusText = RestaurantCanvas.getLangString(74);
                    bubble.setContent(null, statusText);
                    return;
                }
                break;
            case 11:
                // The walk-in ends only while the waiting queue has items; with an empty queue the
                // squad keeps walking or standing in state 11.
                if (RestaurantCanvas.getInstance().getRestaurant().getWaitingQueue().items.size() != 0) {
                    boolean arrived = false;
                    for (int i = 0; i < members.size(); i++) {
                        // Any member whose mover has finished puts the squad into the queue state
                        // and clears its views so state 0 builds new animators.
                        if (((PlacedObject) members.elementAt(i)).mover.isFinished()) {
                            arrived = true;
                        }
                    }
                    if (arrived) {
                        setStatus(0);
                        for (int i = 0; i < members.size(); i++) {
                            PlacedObject member = (PlacedObject) members.elementAt(i);
                            RestaurantCanvas.getInstance().getRestaurant().chairSheet.fillOffsets(0, offsets, i);
                            member.headView = null;
                            member.bodyView = null;
                        }
                        break;
                    }
                    // Squads still walking in may take a free table straight away, using the same
                    // steps as state 0.
                    for (int i = 0; i < RestaurantCanvas.getInstance().getRestaurant().getTables().size(); i++) {
                        Slot itemSlot = (Slot) RestaurantCanvas.getInstance().getRestaurant().getTables().elementAt(i);
                        if (!itemSlot.taken && !itemSlot.unavailable) {
                            slot = itemSlot.number;
                            for (int j = 0; j < members.size(); j++) {
                                PlacedObject member = (PlacedObject) members.elementAt(j);
                                if (!member.path.isEmpty()) {
                                    member.path.removeAllElements();
                                }
                                member.path = RestaurantCanvas.getInstance().getRestaurant().getChairPath(GameData.customerSeatNodes[slot - 1]).items;
                            }
                            itemSlot.taken = true;
                            RestaurantCanvas.getInstance().getRestaurant().getActors().addElement(this);
                            RestaurantCanvas.getInstance().getRestaurant().getWaitingQueue().removeItem(this);
                            setStatus(1);
                            screenX = itemSlot.x + (itemSlot.getWidth() >> 1);
                            screenY = itemSlot.y + (itemSlot.getHeight() >> 1);
                            labelX = screenX;
                            labelY = screenY;
                            return;
                        }
                    }
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports the squad's screen y.
     */
    public final int getLevel() {
        return screenY;
    }

    public final int getSlot() {
        return slot;
    }

    /**
     * Places the first member at (x, y) and each other member shifted by customerOffset on both
     * axes.
     */
    public final void setPosition(int x, int y) {
        for (int i = 0; i < members.size(); i++) {
            PlacedObject member = (PlacedObject) members.elementAt(i);
            if (i == 0) {
                member.posX = x;
                member.posY = y;
            } else {
                member.posX = x + GameData.customerOffset;
                member.posY = y + GameData.customerOffset;
            }
        }
    }

    /**
     * Ends paying: moves to state 7 with speaking off, so the squad leaves on the next update and
     * records its score.
     */
    public final void onAnimationEnd() {
        setStatus(7);
        speaking = false;
        statusText = "";
        // Message 6 is passed here; on day 0 the first paid squad also sets the intro flag and
        // saves.
        if (GameData.messageIndex == 6) {
            GameData.messageIndex++;
            if (RestaurantCanvas.getInstance().getRestaurant().getDayCount() == 0 && !RestaurantState.hasSeenIntro()) {
                RestaurantState.markIntroSeen(true);
                RestaurantCanvas.saveData();
            }
        }
        RestaurantCanvas.getInstance().getRestaurant().incrementHappyCustomers();
        // After 50 happy customers, from day 6 on, the level rises and the message menu shows the
        // new level, then the data is saved.
        if (RestaurantCanvas.getInstance().getRestaurant().getHappyCustomers() >= 50 && RestaurantCanvas.getInstance().getRestaurant().getDayCount() > 5) {
            RestaurantCanvas.getInstance().getRestaurant().clearHappyCustomers(0);
            RestaurantCanvas.getInstance().getRestaurant().incrementLevel();
            // Children 6 and 3 of the message menu are the panel and text control filled below;
            // menu state 7 shows them.
            Component panel = StreamUtil.findChild(RestaurantCanvas.getInstance().getRestaurant().getMessageMenu(), 6);
            panel.setVisible(true);
            panel.setEnabled(true);
            MultilineTextControl question = (MultilineTextControl) StreamUtil.findChild(RestaurantCanvas.getInstance().getRestaurant().getMessageMenu(), 3);
            question.setText(new StringBuffer().append(RestaurantCanvas.getLangString(75)).append(" \n ").append(RestaurantCanvas.getLangString(76)).toString());
            panel.setText(new StringBuffer().append(RestaurantCanvas.getLangString(77)).append(" ").append(RestaurantCanvas.getInstance().getRestaurant().getLevel()).toString());
            RestaurantCanvas.getInstance().getRestaurant().setMenuState(7);
            RestaurantCanvas.getInstance().getRestaurant().resetHappyCustomers();
            StreamUtil.arrange(RestaurantCanvas.getInstance().getRestaurant().getMessageMenu());
            RestaurantCanvas.saveData();
        }
        // The bubble is emptied because statusText was cleared above.
        bubble.setContent(null, statusText);
    }

    /**
     * Picks a smiley frame from the percent of a timeout used: below 20 frame 0, below 40 frame 1,
     * below 60 frame 2, below 80 frame 3, else frame 4; e.g. 150 of 300 is 50, giving frame 2.
     */
    private void drawProgress(int percent, Graphics g) {
        // No smiley is drawn on day 0, when the timeouts are not enforced.
        if (RestaurantCanvas.getInstance().getRestaurant().getDayCount() == 0) {
            return;
        }
        if (percent < 20) {
            RestaurantCanvas.getInstance().getRestaurant().getSmileySheet().paintFrame(g, 0, screenX, screenY + GameData.smileyOffset, 0);
            return;
        }
        if (percent < 40) {
            RestaurantCanvas.getInstance().getRestaurant().getSmileySheet().paintFrame(g, 1, screenX, screenY + GameData.smileyOffset, 0);
            return;
        }
        if (percent < 60) {
            RestaurantCanvas.getInstance().getRestaurant().getSmileySheet().paintFrame(g, 2, screenX, screenY + GameData.smileyOffset, 0);
            return;
        }
        if (percent < 80) {
            RestaurantCanvas.getInstance().getRestaurant().getSmileySheet().paintFrame(g, 3, screenX, screenY + GameData.smileyOffset, 0);
            return;
        }
        RestaurantCanvas.getInstance().getRestaurant().getSmileySheet().paintFrame(g, 4, screenX, screenY + GameData.smileyOffset, 0);
    }
}
