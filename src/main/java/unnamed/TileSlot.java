package unnamed;

public final class TileSlot {

	Button tile;
    
    private int index;
        
        public TileSlot(int index, Button tile, Object extra) {
            this.tile  = tile;
            this.index = index;
        }
        
        public final int getIndex() {
            return index;
        }
         
        public final Button getTile() {
            return tile;
        } 	
}
