package unnamed;

public interface MessageListener {
    void handleMessage(TileSlot msg);
}
