package unnamed;

import com.garlevel.util.LogReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class PlayerUnit implements Persistable, LevelProvider {
    public static final int STATE_IDLE = 0;
    static final int DIR_RIGHT = 0;
    static final int DIR_LEFT = 1;
    static final int DIR_ANGLE = 2;
    static final int DIR_UP = 3;
    static final int STAGE_1 = 0;
    static final int STAGE_2 = 1;
    static final int STAGE_3 = 2;
    static final int STAGE_4 = 3;
    static final int STAGE_5 = 4;
    static final int STAGE_6 = 5;
    int state;
    int posX;
    int posY;
    private int targetX;
    private int targetY;
    Vector selectedUnits;
    Vector waypoints;
    private LinearMover pathFinder;
    int moveMode;
    Node target;
    private int phase;
    boolean moving;
    boolean messageShown = false;
    int spare;
    boolean isBoyFlag = false;
    Bubble messageBox = new Bubble();
    private int[] offsets;
    ResourceLoader assetLoader;
    FrameAnimator animation;

    public PlayerUnit() {
        this.waypoints = new Vector();
        this.pathFinder = new LinearMover();
        this.selectedUnits = new Vector();
        this.offsets = new int[4];
        this.isBoyFlag = RestaurantState.enabled;
        if (this.assetLoader != null) {
            this.assetLoader.release();
        }
        this.assetLoader = new ResourceLoader();
        if (this.isBoyFlag) {
            this.assetLoader.load(ResourceLoader.readResource("/boy1.GT"), true);
            return;
        }
        this.assetLoader.load(ResourceLoader.readResource("/girl.GT"), true);
    }

    public final byte[] serialize() {
        final ByteArrayOutputStream dos = new ByteArrayOutputStream();
        try {
            StreamUtil.writeInt(dos, this.state, 1);
            StreamUtil.writeInt(dos, this.posX, 4);
            StreamUtil.writeInt(dos, this.posY, 4);
            StreamUtil.writeInt(dos, this.targetX, 4);
            StreamUtil.writeInt(dos, this.targetY, 4);
            ValueSerializer.writeValue(this.selectedUnits, dos);
            ValueSerializer.writeValue(this.waypoints, dos);
            StreamUtil.writeInt(dos, this.moveMode, 1);
            StreamUtil.writeInt(dos, this.phase, 1);
            StreamUtil.writeBoolean(dos, this.moving);
            StreamUtil.writeBoolean(dos, this.isBoyFlag);
            StreamUtil.writeInt(dos, this.target.getNumber(), 2);
            StreamUtil.writeInt(dos, this.animation.getRow(), 2);
        } catch (final Exception ex) {}
        return dos.toByteArray();
    }

    public final ByteArrayInputStream deserialize(final ByteArrayInputStream bais) throws IOException {
        this.state = StreamUtil.readInt(bais, 1);
        this.posX = StreamUtil.readInt(bais, 4);
        this.posY = StreamUtil.readInt(bais, 4);
        this.targetX = StreamUtil.readInt(bais, 4);
        this.targetY = StreamUtil.readInt(bais, 4);
        this.selectedUnits = (Vector) ValueSerializer.readValue(bais, ElementFactory.getInstance());
        this.waypoints = (Vector) ValueSerializer.readValue(bais, ElementFactory.getInstance());
        if (this.state != 0) {
            this.pathFinder = new LinearMover();
            this.pathFinder.setTarget(this.posX, this.posY, this.targetX, this.targetY);
        }
        this.moveMode = StreamUtil.readInt(bais, 1);
        this.phase = StreamUtil.readInt(bais, 1);
        this.moving = StreamUtil.readBoolean(bais);
        this.isBoyFlag = StreamUtil.readBoolean(bais);
        final int targetNode = StreamUtil.readInt(bais, 2);
        this.target = RestaurantCanvas.getInstance().getRestaurant().customerList.getNode(targetNode);
        this.animation = new FrameAnimator(this.assetLoader, StreamUtil.readInt(bais, 2));
        return bais;
    }

    public final int getType() {
        return 4;
    }

    public PlayerUnit(final boolean sex) {
        this.waypoints = new Vector();
        this.pathFinder = new LinearMover();
        this.selectedUnits = new Vector();
        this.offsets = new int[4];

        this.isBoyFlag = sex;
    }

    final boolean containsUnitKind(final int kind) {
        for (int i = 0; i < this.selectedUnits.size(); i++) {
            if (((StatusBubble) this.selectedUnits.elementAt(i)).count == kind) return true;
        }
        return false;
    }

    public final int getWidth() {
        return this.animation != null ? this.animation.getFrameWidth() : 10;
    }

    public final int getHalfHeight() {
        return this.animation != null ? this.animation.getFrameHeight() >> 1 : 10;
    }

    public final void setWaypoints(final Vector path) {
        if (!this.waypoints.isEmpty()) this.waypoints.removeAllElements();
        this.waypoints = path;
    }

    public final void setState(final int stat) {
        this.state = stat;
    }

    /** Picks the animation row for the current state, direction and number of carried items. */
    public final void updateAnimation() {
        switch (this.state) {
            case 0:
                this.moveMode = PlayerUnit.DIR_RIGHT;
                this.animation = null;
                if (this.selectedUnits.isEmpty())
                    this.animation = new FrameAnimator(this.assetLoader, 6);
                else if (this.selectedUnits.size() == 1)
                    this.animation = new FrameAnimator(this.assetLoader, 17);
                else
                    this.animation = new FrameAnimator(this.assetLoader, 16);
                break;

            case 1:
                if (this.selectedUnits.isEmpty()) {
                    if (this.moveMode == PlayerUnit.DIR_ANGLE)
                        this.animation = new FrameAnimator(this.assetLoader, 3);
                    else if (this.moveMode == PlayerUnit.DIR_RIGHT)
                        this.animation = new FrameAnimator(this.assetLoader, 1);
                    else if (this.moveMode == PlayerUnit.DIR_LEFT)
                        this.animation = new FrameAnimator(this.assetLoader, 0);
                    else if (this.moveMode == PlayerUnit.DIR_UP)
                        this.animation = new FrameAnimator(this.assetLoader, 2);
                } else if (this.selectedUnits.size() == 1) {

                    if (this.moveMode == PlayerUnit.DIR_ANGLE)
                        this.animation = new FrameAnimator(this.assetLoader, 9);
                    else if (this.moveMode == PlayerUnit.DIR_RIGHT)
                        this.animation = new FrameAnimator(this.assetLoader, 10);
                    else if (this.moveMode == PlayerUnit.DIR_LEFT)
                        this.animation = new FrameAnimator(this.assetLoader, 8);
                    else if (this.moveMode == PlayerUnit.DIR_UP)
                        this.animation = new FrameAnimator(this.assetLoader, 11);
                } else {

                    if (this.moveMode == PlayerUnit.DIR_ANGLE)
                        this.animation = new FrameAnimator(this.assetLoader, 15);
                    else if (this.moveMode == PlayerUnit.DIR_RIGHT)
                        this.animation = new FrameAnimator(this.assetLoader, 13);
                    else if (this.moveMode == PlayerUnit.DIR_LEFT)
                        this.animation = new FrameAnimator(this.assetLoader, 12);
                    else if (this.moveMode == PlayerUnit.DIR_UP)
                        this.animation = new FrameAnimator(this.assetLoader, 14);
                }
        }
    }

    public final void update() {

        // Cancel pending requests at tables the player is not heading for
        for (int i1 = 0; i1 < RestaurantCanvas.getInstance().getRestaurant().getSprites().size(); i1++) {
            final Slot t1 = (Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites().elementAt(i1);
            if ((t1.item != null) && t1.item.isRequested()
                    && target.getNumber() != GameData.tableSlots[t1.count - 1]) {
                if (RestaurantCanvas.getInstance().getRestaurant().getDayCount() == 0
                        && GameData.messageIndex < 6)
                    break;
                t1.item.setRequested(false);
            }
        }

        switch (this.state) {
            case 0:
                if (this.animation == null) updateAnimation();

                break;

            case 1:
                if (!moving && !waypoints.isEmpty()) {
                    moving = true;
                    target = (Node) waypoints.lastElement();
                    waypoints.removeElementAt(0);
                    if (waypoints.isEmpty()) {
                        moving = false;
                        try {
                            handleTarget();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                if (moving)
                    if (pathFinder.isFinished()) {
                        if (!waypoints.isEmpty()) {
                            // Head for the next waypoint and face its direction
                            final Node nextNode = (Node) waypoints.elementAt(0);
                            final int angle = RandomUtil.angleBetween(this.posX, this.posY, nextNode.getPosX(),
                                    nextNode.getPosY());
                            if ((angle >= 45) && (angle <= 315)) {
                                if ((angle > 45) && (angle < 135)) {

                                    this.moveMode = PlayerUnit.DIR_RIGHT;
                                    this.updateAnimation();

                                } else if (angle > 135 && angle < 225) {
                                    this.moveMode = PlayerUnit.DIR_LEFT;
                                    this.updateAnimation();

                                } else if (angle > 225 && angle < 315) {
                                    this.moveMode = PlayerUnit.DIR_UP;
                                    this.updateAnimation();
                                }
                            } else {
                                this.moveMode = PlayerUnit.DIR_ANGLE;
                                this.updateAnimation();
                            }

                            pathFinder.setTarget(
                                    this.posX,
                                    this.posY,
                                    nextNode.getPosX(),
                                    nextNode.getPosY());
                            targetX = nextNode.getPosX();
                            targetY = nextNode.getPosY();

                            if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active)
                                    && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 0))
                                pathFinder.advance(GameData.layoutValue03 << 1);
                            else
                                pathFinder.advance(GameData.layoutValue03);
                            this.posX = pathFinder.getX();
                            this.posY = pathFinder.getY();
                            target = (Node) waypoints.elementAt(0);
                            waypoints.removeElementAt(0);
                        } else
                            try {
                                handleTarget();
                            } catch (Exception e) {
                                LogReader.log("" + e.toString());
                                e.printStackTrace();
                            }

                    } else {
                        if ((RestaurantCanvas.getInstance().getRestaurant().getPowerUp() != null)
                                && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp().active)
                                && (RestaurantCanvas.getInstance().getRestaurant().getPowerUp().kind == 0))
                            pathFinder.advance(GameData.layoutValue03 << 1);
                        else
                            pathFinder.advance(GameData.layoutValue03);
                        this.posX = pathFinder.getX();
                        this.posY = pathFinder.getY();
                    }

                break;
        }

        // Keep carried items attached to the player's sprite
        if ((this.animation != null) && (!this.selectedUnits.isEmpty())) {
            if (this.selectedUnits.size() == 1) {
                this.assetLoader.fillOffsets(this.animation.getCell(), this.offsets, 0);
                if ((this.moveMode == PlayerUnit.DIR_ANGLE) && (moving)) {
                    ((StatusBubble) this.selectedUnits.elementAt(0)).posX =
                            this.posX + this.offsets[0] + this.animation.getFrameWidth();
                    ((StatusBubble) this.selectedUnits.elementAt(0)).posY = this.posY + this.offsets[1];
                } else {
                    ((StatusBubble) this.selectedUnits.elementAt(0)).posX = this.posX + this.offsets[0];
                    ((StatusBubble) this.selectedUnits.elementAt(0)).posY = this.posY + this.offsets[1];
                }

            } else {
                for (int i = 0; i < this.selectedUnits.size(); i++) {
                    this.assetLoader.fillOffsets(this.animation.getCell(), this.offsets, i);
                    ((StatusBubble) this.selectedUnits.elementAt(i)).posX = this.posX + this.offsets[0];
                    ((StatusBubble) this.selectedUnits.elementAt(i)).posY = this.posY + this.offsets[1];
                }

            }
        }

    }

    /** Acts on the node the player has just reached. */
    private void handleTarget() {

        if (RestaurantCanvas.getInstance().getRestaurant().getDayCount() == 0)
            if (GameData.messageIndex == 0) {
                GameData.messageIndex++;
                GameData.messageShown = false;

                RestaurantCanvas.getInstance().getRestaurant().setHintState(0);
                if (RestaurantCanvas.pointerDown)
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.secondRowIndices[GameData.messageIndex]));
                else
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.firstRowIndices[GameData.messageIndex]));

            } else if (GameData.messageIndex == 1) {
                GameData.messageIndex++;
                GameData.messageShown = false;

                RestaurantCanvas.getInstance().getRestaurant().setHintState(0);
                if (RestaurantCanvas.pointerDown)
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.secondRowIndices[GameData.messageIndex]));
                else
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.firstRowIndices[GameData.messageIndex]));

            } else if (GameData.messageIndex == 2) {
                GameData.messageIndex++;
                GameData.messageShown = false;

                RestaurantCanvas.getInstance().getRestaurant().setHintState(0);
                if (RestaurantCanvas.pointerDown)
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.secondRowIndices[GameData.messageIndex]));
                else
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.firstRowIndices[GameData.messageIndex]));

            } else if (GameData.messageIndex == 3) {
                GameData.messageIndex++;
                GameData.messageShown = false;

                RestaurantCanvas.getInstance().getRestaurant().setHintState(0);
                if (RestaurantCanvas.pointerDown)
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.secondRowIndices[GameData.messageIndex]));
                else
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.firstRowIndices[GameData.messageIndex]));

            } else if (GameData.messageIndex == 4) {
                GameData.messageIndex++;
                GameData.messageShown = false;

                RestaurantCanvas.getInstance().getRestaurant().setHintState(0);
                if (RestaurantCanvas.pointerDown)
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.secondRowIndices[GameData.messageIndex]));
                else
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.firstRowIndices[GameData.messageIndex]));

            } else if (GameData.messageIndex == 5) {
                GameData.messageIndex++;
                GameData.messageShown = false;

                RestaurantCanvas.getInstance().getRestaurant().setHintState(0);
                if (RestaurantCanvas.pointerDown)
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.secondRowIndices[GameData.messageIndex]));
                else
                    RestaurantCanvas.getInstance().getRestaurant().getHintBox()
                            .setText(
                                    RestaurantCanvas.getLangString(
                                            GameData.firstRowIndices[GameData.messageIndex]));

            }
        if (this.target.getNumber() == GameData.tableSlots[8]) {

            this.setState(STATE_IDLE);
            this.moving = false;
            this.updateAnimation();
            return;
        } else if (this.target.getNumber() == GameData.tableSlots[STAGE_1]) {
            if ((!((Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites().elementAt(STAGE_1)).isEmpty())
                    && (((Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites().elementAt(STAGE_1))
                            .getItem().getState() != 1)) {
                final Slot ts = (Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites()
                        .elementAt(STAGE_1);
                switch (ts.getItem().getState()) {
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

                        if (this.selectedUnits.size() < 2) {

                            final StatusBubble ms = ts.getItem().getOrder();

                            if (ms.getCount() == 1) {
                                this.messageBox.setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;

                                ts.getItem().setOrder((StatusBubble) null);
                                ms.setLevel(ts.getItem().getItems().size());
                                ms.setState(0);
                                ts.getItem().setStatus(4);
                                this.selectedUnits.addElement(ms);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();

                            }
                        } else {
                            this.messageBox.setContent(null, RestaurantCanvas.getLangString(87));
                            messageShown = true;
                            this.setState(STATE_IDLE);
                            this.moving = false;
                            this.updateAnimation();
                        }
                        break;

                    case 4:

                        for (int i = 0; i < this.selectedUnits.size(); i++) {
                            final StatusBubble mu = (StatusBubble) this.selectedUnits.elementAt(i);
                            if (mu.getState() == 2) {
                                if (mu.getCount() == 1) {
                                    ts.getFrame().fillOffsets(0, this.offsets, 2);
                                    mu.setPosX(ts.getX() + this.offsets[0]);
                                    mu.setPosY(ts.getY() + this.offsets[1]);
                                    this.selectedUnits.removeElement(mu);
                                    mu.setState(3);
                                    ts.getItem().setOrder(mu);
                                    ts.getItem().setStatus(5);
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

                        if (this.selectedUnits.size() < 2) {
                            final int oldC = ts.getItem().getOrder().getPrice()
                                    * ts.getItem().getItems().size();
                            final int newC = ts.getItem().getOrder().getPrice()
                                    * ts.getItem().getItems().size()
                                    - ts.getItem().getOrder().getCost()
                                    * ts.getItem().getItems().size();

                            int multiplier = 0;

                            if (ts.getItem().hasBonus()) multiplier = 10;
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
                                            + (newC * multiplier)
                                            + oldC);
                            RestaurantScene.setTotalMoney(
                                    (RestaurantScene.getTotalMoney() + (newC * multiplier)
                                            + oldC));
                            ts.getItem().setStatus(8);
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
                        if (ts.getItem().isRequested()) {

                            int total = 0;

                            for (int i = 0; i < this.selectedUnits.size(); i++)
                                if (((StatusBubble) this.selectedUnits.elementAt(i)).getDishType() == ts
                                        .getItem().getOrder().getDishType()
                                        && (((StatusBubble) this.selectedUnits.elementAt(i))
                                                .getState() == 0))
                                    total += ((StatusBubble) this.selectedUnits.elementAt(i))
                                            .getLevel();

                            if ((total + ts.getItem().getItems().size()) > GameData.stageProgressA[ts
                                    .getItem().getOrder().getDishType()]) {

                                GameData.slotOccupied[ts.getItem().getOrder().getDishType()] = true;

                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(86));
                                messageShown = true;
                                ts.getItem().setRequested(false);
                                ts.getItem().setStatus(7);

                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            if (this.selectedUnits.size() >= 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(87));
                                messageShown = true;
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            ts.getItem().setRequested(false);
                            ts.getItem().setStatus(4);
                            final StatusBubble mst = ts.getItem().getOrder();

                            if (mst.getCount() == 1) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                ts.getItem().setOrder((StatusBubble) null);
                                mst.setLevel(ts.getItem().getItems().size());
                                mst.setState(0);
                                ts.getItem().setStatus(4);
                                this.selectedUnits.addElement(mst);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        }
                        if (this.selectedUnits.size() < 2) {
                            ts.getItem().setRequested(true);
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
        } else if (this.target.getNumber() == GameData.tableSlots[STAGE_2]) {
            if ((!((Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites().elementAt(STAGE_2)).isEmpty())
                    && (((Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites().elementAt(STAGE_2))
                            .getItem().getState() != 1)) {

                final Slot ts = (Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites()
                        .elementAt(STAGE_2);
                switch (ts.getItem().getState()) {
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

                        if (this.selectedUnits.size() < 2) {

                            final StatusBubble mas = ts.getItem().getOrder();

                            if (mas.getCount() == 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                ts.getItem().setOrder((StatusBubble) null);
                                mas.setLevel(ts.getItem().getItems().size());
                                mas.setState(0);
                                ts.getItem().setStatus(4);
                                this.selectedUnits.addElement(mas);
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

                        for (int i = 0; i < this.selectedUnits.size(); i++) {
                            final StatusBubble mus = (StatusBubble) this.selectedUnits.elementAt(i);
                            if (mus.getState() == 2) {
                                if (mus.getCount() == 2) {
                                    ts.getFrame().fillOffsets(0, this.offsets, 2);
                                    mus.setPosX(ts.getX() + this.offsets[0]);
                                    mus.setPosY(ts.getY() + this.offsets[1]);
                                    this.selectedUnits.removeElement(mus);
                                    mus.setState(3);
                                    ts.getItem().setOrder(mus);
                                    ts.getItem().setStatus(5);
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

                        if (this.selectedUnits.size() < 2) {
                            final int oldC = ts.getItem().getOrder().getPrice()
                                    * ts.getItem().getItems().size();
                            final int newC = ts.getItem().getOrder().getPrice()
                                    * ts.getItem().getItems().size()
                                    - ts.getItem().getOrder().getCost()
                                    * ts.getItem().getItems().size();

                            int multiplier = 0;

                            if (ts.getItem().hasBonus()) multiplier = 10;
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
                                            + (newC * multiplier)
                                            + oldC);
                            RestaurantScene.setTotalMoney(
                                    (RestaurantScene.getTotalMoney() + (newC * multiplier)
                                            + oldC));
                            ts.getItem().setStatus(8);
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
                        if (ts.getItem().isRequested()) {

                            int total = 0;
                            for (int i = 0; i < this.selectedUnits.size(); i++)
                                if (((StatusBubble) this.selectedUnits.elementAt(i)).getDishType() == ts
                                        .getItem().getOrder().getDishType()
                                        && (((StatusBubble) this.selectedUnits.elementAt(i))
                                                .getState() == 0))
                                    total += ((StatusBubble) this.selectedUnits.elementAt(i))
                                            .getLevel();

                            if ((total + ts.getItem().getItems().size()) > GameData.stageProgressA[ts
                                    .getItem().getOrder().getDishType()]) {

                                GameData.slotOccupied[ts.getItem().getOrder().getDishType()] = true;

                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(86));
                                messageShown = true;
                                ts.getItem().setRequested(false);
                                ts.getItem().setStatus(7);

                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            if (this.selectedUnits.size() >= 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(87));
                                messageShown = true;
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            ts.getItem().setRequested(false);
                            ts.getItem().setStatus(4);
                            final StatusBubble mast = ts.getItem().getOrder();

                            if (mast.getCount() == 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                ts.getItem().setOrder((StatusBubble) null);
                                mast.setLevel(ts.getItem().getItems().size());
                                mast.setState(0);
                                ts.getItem().setStatus(4);
                                this.selectedUnits.addElement(mast);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        }
                        if (this.selectedUnits.size() < 2) {
                            ts.getItem().setRequested(true);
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
        } else if (this.target.getNumber() == GameData.tableSlots[STAGE_3]) {
            if ((!((Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites().elementAt(STAGE_3)).isEmpty())
                    && (((Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites().elementAt(STAGE_3))
                            .getItem().getState() != 1)) {

                final Slot ts = (Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites()
                        .elementAt(STAGE_3);
                switch (ts.getItem().getState()) {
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

                        if (this.selectedUnits.size() < 2) {
                            final StatusBubble bus = ts.getItem().getOrder();

                            if (bus.getCount() == 3) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                ts.getItem().setOrder((StatusBubble) null);
                                bus.setLevel(ts.getItem().getItems().size());
                                bus.setState(0);
                                ts.getItem().setStatus(4);
                                this.selectedUnits.addElement(bus);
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

                        for (int i = 0; i < this.selectedUnits.size(); i++) {
                            final StatusBubble bust = (StatusBubble) this.selectedUnits.elementAt(i);
                            if (bust.getState() == 2) {
                                if (bust.getCount() == 3) {
                                    ts.getFrame().fillOffsets(0, this.offsets, 2);
                                    bust.setPosX(ts.getX() + this.offsets[0]);
                                    bust.setPosY(ts.getY() + this.offsets[1]);
                                    this.selectedUnits.removeElement(bust);
                                    bust.setState(3);
                                    ts.getItem().setOrder(bust);
                                    ts.getItem().setStatus(5);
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

                        if (this.selectedUnits.size() < 2) {
                            final int oldC = ts.getItem().getOrder().getPrice()
                                    * ts.getItem().getItems().size();
                            final int newC = ts.getItem().getOrder().getPrice()
                                    * ts.getItem().getItems().size()
                                    - ts.getItem().getOrder().getCost()
                                    * ts.getItem().getItems().size();

                            int multiplier = 0;

                            if (ts.getItem().hasBonus()) multiplier = 10;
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
                                            + (newC * multiplier)
                                            + oldC);
                            RestaurantScene.setTotalMoney(
                                    (RestaurantScene.getTotalMoney() + (newC * multiplier)
                                            + oldC));
                            ts.getItem().setStatus(8);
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

                        if (ts.getItem().isRequested()) {
                            int total = 0;
                            for (int i = 0; i < this.selectedUnits.size(); i++)
                                if (((StatusBubble) this.selectedUnits.elementAt(i)).getDishType() == ts
                                        .getItem().getOrder().getDishType()
                                        && (((StatusBubble) this.selectedUnits.elementAt(i))
                                                .getState() == 0))
                                    total += ((StatusBubble) this.selectedUnits.elementAt(i))
                                            .getLevel();
                            if ((total + ts.getItem().getItems().size()) > GameData.stageProgressA[ts
                                    .getItem().getOrder().getDishType()]) {

                                GameData.slotOccupied[ts.getItem().getOrder().getDishType()] = true;

                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(86));
                                messageShown = true;
                                ts.getItem().setRequested(false);
                                ts.getItem().setStatus(7);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            if (this.selectedUnits.size() >= 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(87));
                                messageShown = true;
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            ts.getItem().setRequested(false);
                            ts.getItem().setStatus(4);
                            final StatusBubble bust = ts.getItem().getOrder();

                            if (bust.getCount() == 3) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                ts.getItem().setOrder((StatusBubble) null);
                                bust.setLevel(ts.getItem().getItems().size());
                                bust.setState(0);
                                ts.getItem().setStatus(4);
                                this.selectedUnits.addElement(bust);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        }
                        if (this.selectedUnits.size() < 2) {
                            ts.getItem().setRequested(true);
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
        } else if (this.target.getNumber() == GameData.tableSlots[STAGE_4]) {
            if ((!((Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites().elementAt(STAGE_4)).isEmpty())
                    && (((Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites().elementAt(STAGE_4))
                            .getItem().getState() != 1)) {

                final Slot ts = (Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites()
                        .elementAt(STAGE_4);
                switch (ts.getItem().getState()) {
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

                        if (this.selectedUnits.size() < 2) {
                            final StatusBubble bos = ts.getItem().getOrder();

                            if (bos.getCount() == 4) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                ts.getItem().setOrder((StatusBubble) null);
                                bos.setLevel(ts.getItem().getItems().size());
                                bos.setState(0);
                                ts.getItem().setStatus(4);
                                this.selectedUnits.addElement(bos);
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

                        for (int i = 0; i < this.selectedUnits.size(); i++) {
                            final StatusBubble bosm = (StatusBubble) this.selectedUnits.elementAt(i);
                            if (bosm.getState() == 2) {
                                if (bosm.getCount() == 4) {
                                    ts.getFrame().fillOffsets(0, this.offsets, 2);
                                    bosm.setPosX(ts.getX() + this.offsets[0]);
                                    bosm.setPosY(ts.getY() + this.offsets[1]);
                                    this.selectedUnits.removeElement(bosm);
                                    bosm.setState(3);
                                    ts.getItem().setOrder(bosm);
                                    ts.getItem().setStatus(5);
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

                        if (this.selectedUnits.size() < 2) {
                            final int oldC = ts.getItem().getOrder().getPrice()
                                    * ts.getItem().getItems().size();
                            final int newC = ts.getItem().getOrder().getPrice()
                                    * ts.getItem().getItems().size()
                                    - ts.getItem().getOrder().getCost()
                                    * ts.getItem().getItems().size();

                            int multiplier = 0;

                            if (ts.getItem().hasBonus()) multiplier = 10;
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
                                            + (newC * multiplier)
                                            + oldC);
                            RestaurantScene.setTotalMoney(
                                    (RestaurantScene.getTotalMoney() + (newC * multiplier)
                                            + oldC));
                            ts.getItem().setStatus(8);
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
                        if (ts.getItem().isRequested()) {
                            int total = 0;
                            for (int i = 0; i < this.selectedUnits.size(); i++)
                                if (((StatusBubble) this.selectedUnits.elementAt(i)).getDishType() == ts
                                        .getItem().getOrder().getDishType()
                                        && (((StatusBubble) this.selectedUnits.elementAt(i))
                                                .getState() == 0))
                                    total += ((StatusBubble) this.selectedUnits.elementAt(i))
                                            .getLevel();
                            if ((total + ts.getItem().getItems().size()) > GameData.stageProgressA[ts
                                    .getItem().getOrder().getDishType()]) {

                                GameData.slotOccupied[ts.getItem().getOrder().getDishType()] = true;

                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(86));
                                messageShown = true;
                                ts.getItem().setRequested(false);
                                ts.getItem().setStatus(7);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                            if (this.selectedUnits.size() >= 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(87));
                                messageShown = true;
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            ts.getItem().setRequested(false);
                            ts.getItem().setStatus(4);
                            final StatusBubble bosm = ts.getItem().getOrder();

                            if (bosm.getCount() == 4) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                ts.getItem().setOrder((StatusBubble) null);
                                bosm.setLevel(ts.getItem().getItems().size());
                                bosm.setState(0);
                                ts.getItem().setStatus(4);
                                this.selectedUnits.addElement(bosm);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        }
                        if (this.selectedUnits.size() < 2) {
                            ts.getItem().setRequested(true);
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
        } else if (this.target.getNumber() == GameData.tableSlots[STAGE_5]) {
            if ((!((Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites().elementAt(STAGE_5)).isEmpty())
                    && (((Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites().elementAt(STAGE_5))
                            .getItem().getState() != 1)) {
                final Slot ts = (Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites()
                        .elementAt(STAGE_5);
                switch (ts.getItem().getState()) {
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

                        if (this.selectedUnits.size() < 2) {
                            final StatusBubble bossp = ts.getItem().getOrder();

                            if (bossp.getCount() == 5) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                ts.getItem().setOrder((StatusBubble) null);
                                bossp.setLevel(ts.getItem().getItems().size());
                                bossp.setState(0);
                                ts.getItem().setStatus(4);
                                this.selectedUnits.addElement(bossp);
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

                        for (int i = 0; i < this.selectedUnits.size(); i++) {
                            final StatusBubble bosd = (StatusBubble) this.selectedUnits.elementAt(i);
                            if (bosd.getState() == 2) {
                                if (bosd.getCount() == 5) {
                                    ts.getFrame().fillOffsets(0, this.offsets, 2);
                                    bosd.setPosX(ts.getX() + this.offsets[0]);
                                    bosd.setPosY(ts.getY() + this.offsets[1]);
                                    this.selectedUnits.removeElement(bosd);
                                    bosd.setState(3);
                                    ts.getItem().setOrder(bosd);
                                    ts.getItem().setStatus(5);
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

                        if (this.selectedUnits.size() < 2) {
                            final int oldC = ts.getItem().getOrder().getPrice()
                                    * ts.getItem().getItems().size();
                            final int newC = ts.getItem().getOrder().getPrice()
                                    * ts.getItem().getItems().size()
                                    - ts.getItem().getOrder().getCost()
                                    * ts.getItem().getItems().size();

                            int multiplier = 0;

                            if (ts.getItem().hasBonus()) multiplier = 10;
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
                                            + (newC * multiplier)
                                            + oldC);
                            RestaurantScene.setTotalMoney(
                                    (RestaurantScene.getTotalMoney() + (newC * multiplier)
                                            + oldC));
                            ts.getItem().setStatus(8);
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
                        if (ts.getItem().isRequested()) {

                            int total = 0;
                            for (int i = 0; i < this.selectedUnits.size(); i++)
                                if (((StatusBubble) this.selectedUnits.elementAt(i)).getDishType() == ts
                                        .getItem().getOrder().getDishType()
                                        && (((StatusBubble) this.selectedUnits.elementAt(i))
                                                .getState() == 0))
                                    total += ((StatusBubble) this.selectedUnits.elementAt(i))
                                            .getLevel();
                            if ((total + ts.getItem().getItems().size()) > GameData.stageProgressA[ts
                                    .getItem().getOrder().getDishType()]) {
                                GameData.slotOccupied[ts.getItem().getOrder().getDishType()] = true;
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(86));
                                messageShown = true;
                                ts.getItem().setRequested(false);
                                ts.getItem().setStatus(7);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            if (this.selectedUnits.size() >= 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(87));
                                messageShown = true;
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            ts.getItem().setRequested(false);
                            ts.getItem().setStatus(4);
                            final StatusBubble bosd = ts.getItem().getOrder();
                            if (bosd.getCount() == 5) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                ts.getItem().setOrder((StatusBubble) null);
                                bosd.setLevel(ts.getItem().getItems().size());
                                bosd.setState(0);
                                ts.getItem().setStatus(4);
                                this.selectedUnits.addElement(bosd);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        }
                        if (this.selectedUnits.size() < 2) {
                            ts.getItem().setRequested(true);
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
        } else if (this.target.getNumber() == GameData.tableSlots[STAGE_6]) {
            if ((!((Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites().elementAt(STAGE_6)).isEmpty())
                    && (((Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites().elementAt(STAGE_6))
                            .getItem().getState() != 1)) {
                final Slot ts = (Slot) RestaurantCanvas.getInstance().getRestaurant().getSprites()
                        .elementAt(STAGE_6);
                switch (ts.getItem().getState()) {
                    case 1:

                        this.setState(STATE_IDLE);
                        this.moving = false;
                        this.updateAnimation();
                        return;

                    case 2:

                        break;

                    case 3:

                        if (this.selectedUnits.size() < 2) {
                            final StatusBubble bossps = ts.getItem().getOrder();

                            if (bossps.getCount() == 6) {

                                this.messageBox.setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                ts.getItem().setOrder((StatusBubble) null);
                                bossps.setLevel(ts.getItem().getItems().size());
                                bossps.setState(0);
                                ts.getItem().setStatus(4);
                                this.selectedUnits.addElement(bossps);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                            }
                            return;
                        }
                        this.messageBox.setContent(null, RestaurantCanvas.getLangString(87));
                        messageShown = true;
                        break;

                    case 4:

                        for (int i = 0; i < this.selectedUnits.size(); i++) {
                            final StatusBubble bosdp = (StatusBubble) this.selectedUnits.elementAt(i);
                            if (bosdp.getState() == 2) {
                                if (bosdp.getCount() == 6) {
                                    ts.getFrame().fillOffsets(0, this.offsets, 2);
                                    bosdp.setPosX(ts.getX() + this.offsets[0]);
                                    bosdp.setPosY(ts.getY() + this.offsets[1]);
                                    this.selectedUnits.removeElement(bosdp);
                                    bosdp.setState(3);
                                    ts.getItem().setOrder(bosdp);
                                    ts.getItem().setStatus(5);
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

                        if (this.selectedUnits.size() < 2) {
                            final int oldC = ts.getItem().getOrder().getPrice()
                                    * ts.getItem().getItems().size();
                            final int newC = ts.getItem().getOrder().getPrice()
                                    * ts.getItem().getItems().size()
                                    - ts.getItem().getOrder().getCost()
                                    * ts.getItem().getItems().size();

                            int multiplier = 0;

                            if (ts.getItem().hasBonus()) multiplier = 10;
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
                                            + (newC * multiplier)
                                            + oldC);
                            RestaurantScene.setTotalMoney(
                                    (RestaurantScene.getTotalMoney() + (newC * multiplier)
                                            + oldC));
                            ts.getItem().setStatus(8);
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
                        if (ts.getItem().isRequested()) {

                            int total = 0;
                            for (int i = 0; i < this.selectedUnits.size(); i++)
                                if (((StatusBubble) this.selectedUnits.elementAt(i)).getDishType() == ts
                                        .getItem().getOrder().getDishType()
                                        && (((StatusBubble) this.selectedUnits.elementAt(i))
                                                .getState() == 0))
                                    total += ((StatusBubble) this.selectedUnits.elementAt(i))
                                            .getLevel();
                            if ((total + ts.getItem().getItems().size()) > GameData.stageProgressA[ts
                                    .getItem().getOrder().getDishType()]) {

                                GameData.slotOccupied[ts.getItem().getOrder().getDishType()] = true;

                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(86));
                                messageShown = true;
                                ts.getItem().setRequested(false);
                                ts.getItem().setStatus(7);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                            if (this.selectedUnits.size() >= 2) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(87));
                                messageShown = true;
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }

                            ts.getItem().setRequested(false);
                            ts.getItem().setStatus(4);
                            final StatusBubble bosdp = ts.getItem().getOrder();
                            if (bosdp.getCount() == 6) {
                                this.messageBox
                                        .setContent(null, RestaurantCanvas.getLangString(85));
                                messageShown = true;
                                ts.getItem().setOrder((StatusBubble) null);
                                bosdp.setState(0);
                                bosdp.setLevel(ts.getItem().getItems().size());
                                ts.getItem().setStatus(4);
                                this.selectedUnits.addElement(bosdp);
                                this.setState(STATE_IDLE);
                                this.moving = false;
                                this.updateAnimation();
                                return;
                            }
                        }
                        if (this.selectedUnits.size() < 2) {
                            ts.getItem().setRequested(true);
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
                        return;
                }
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
        } else if (this.target.getNumber() == GameData.tableSlots[7]) {
            // Pick up finished orders from the counter, at most two carried at a time
            if (this.selectedUnits.size() >= 2) {
                this.setState(STATE_IDLE);
                this.moving = false;
                this.updateAnimation();
                return;
            } else {
                final Vector tempCmds = new Vector();
                for (int i = 0; i < RestaurantCanvas.getInstance().getRestaurant().getEntryPanel().getEntries()
                        .size(); i++) {
                    final StatusBubble cmd = (StatusBubble) RestaurantCanvas.getInstance()
                            .getRestaurant().getEntryPanel()
                            .getEntries().elementAt(i);

                    if ((cmd.getState() == 2) && (cmd.isFinished())) {
                        if (tempCmds.size() >= (2 - this.selectedUnits.size())) break;
                        MenuPanel.flags[cmd.getSlot()] = false;

                        tempCmds.addElement(cmd);
                    }
                }

                for (int i = 0; i < tempCmds.size(); i++) {
                    final StatusBubble cmd = (StatusBubble) tempCmds.elementAt(i);
                    this.selectedUnits.addElement(cmd);
                    RestaurantCanvas.getInstance().getRestaurant().getEntryPanel().getEntries().removeElement(cmd);
                }
                tempCmds.removeAllElements();
            }
        } else if (this.target.getNumber() == GameData.tableSlots[6]) {
            // Hand over the idle carried items to the counter
            if (!this.selectedUnits.isEmpty()) {
                final Vector tempCmds = new Vector();
                for (int i1 = 0; i1 < this.selectedUnits.size(); i1++) {
                    final StatusBubble m = (StatusBubble) this.selectedUnits.elementAt(i1);

                    if (m.getState() == 0) {
                        m.setState(1);
                        tempCmds.addElement(m);
                        RestaurantCanvas.getInstance().getRestaurant().getEntryPanel().getEntries().addElement(m);
                    }
                }

                for (int i2 = 0; i2 < tempCmds.size(); i2++) {
                    final StatusBubble cmd = (StatusBubble) tempCmds.elementAt(i2);
                    this.selectedUnits.removeElement(cmd);
                    final Slot ts = RestaurantCanvas.getInstance().getRestaurant().findCustomer(cmd.getCount());
                    GameData.stageProgressA[cmd.getDishType()] -= ts.getItem().members.size();
                    GameData.stageProgressC[cmd.getDishType()] += ts.getItem().members.size();
                }
                tempCmds.removeAllElements();
            }
        } else {
            return;
        }

        this.setState(STATE_IDLE);
        this.moving = false;
        this.updateAnimation();

    }

    /** Returns the vertical position. */
    public final int getLevel() {
        return this.posY;
    }

}
