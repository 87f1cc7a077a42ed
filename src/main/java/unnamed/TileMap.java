package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TileMap {

	private int tileWidth;
    private int tileHeight;
    private int columns;
    private int rows;
    private int savedClipX;
    private int savedClipY;
    private int savedClipWidth;
    private int savedClipHeight;
    
    private ResourceLoader renderer;
    private Vector layers = new Vector();
    private int stopIndex = -1;
    private int blankIndex = -1;
    
	public final void setBlankIndex(int index) {
		blankIndex = index;
	}
    
    public final void setRenderer(ResourceLoader renderer) {
        this.renderer = renderer;
	}
    
    public final ArrayHolder getLayer(int index) {
        return (ArrayHolder)layers.elementAt(index);
    }
    
    public final int getTileIndex(int x, int y, int layer) {
        return getLayer(layer).tiles[(y*columns)+x];
	}
	
	/**
	 * Layout: one header byte, five 16-bit fields, then for each layer columns*rows 16-bit tile
	 * indexes followed by as many one-byte flags. On an exception, layers read so far are kept.
	 */
	public final void load(InputStream input, int extraData) {
					try {
				// Skip the leading header byte.
				readValue(input, 1);
				tileWidth = readValue(input, 2);
				tileHeight = readValue(input, 2);
				columns = readValue(input, 2);
				rows = readValue(input, 2);
				int layerCount = readValue(input, 2);
				layers.removeAllElements();
				for (int currentLayer = 0; currentLayer < layerCount; currentLayer++) {
					ArrayHolder layer  = new ArrayHolder();
					layer.tiles = new int[columns*rows];
					layer.flags = new int[columns*rows];
					for (int i = 0; i < (columns * rows); i++) {
						layer.tiles[i] = readValue(input, 2);
					}
					
					for (int i = 0; i < (columns * rows); i++) {
						layer.flags[i] = readValue(input, 1);
					}
					
					layers.addElement(layer);
				}
			} catch(Exception e) {
                e.printStackTrace();
                        }
	}
		
	/**
	 * Values are little-endian: bytes 0x34, 0x12 give 0x1234. For 3 bytes, a third byte of 1
	 * negates the 16-bit value. Past end of stream, read returns -1, which masks to 0xFF. Any
	 * other byte count yields 0.
	 */
	private static int readValue(InputStream input, int bytes) throws IOException {
		int value = 0;
		switch (bytes) {
			case 1:
				value = input.read() & 0xFF;
				break;
			
			case 2:
				value =  (input.read() & 0xFF) +  ((input.read() &0xFF)<<8);
				break;
			
			case 3:
				value =  (input.read() & 0xFF) +  ((input.read() &0xFF)<<8);
				if ((byte)input.read() == 1) value = -value;
				break;
			
			case 4:
				value =  (input.read() & 0xFF) + (((input.read() &0xFF)<<8) + ((input.read()&0xFF)<<16) + ((input.read()&0xFF)<<24));
				break;	
            }
	
		return value;
	}
	
	public final int getTileWidth() {
		return tileWidth;
	}
	
	public final int getTileHeight() {
        return tileHeight;
	}
         
	public final int getColumns() {
		return columns;
    }
         
    public final int getRows() {
		return rows;
	}
			
	public final void draw(Graphics g, int xOffset, int yOffset, int width, int height, int extra, int size)
	{				
		int startColumn = xOffset / tileWidth;
		int startRow = yOffset / tileHeight;
		// The end column and row are exclusive and rounded up. With xOffset 10, width 100 and
		// tileWidth 32, columns 0 to 3 are drawn and the first starts at x = -10.
		int endColumn = (xOffset+width)/tileWidth;
		int endRow = (yOffset+height)/tileHeight;
				
	    if ((xOffset+width) % tileWidth != 0) endColumn++;
		if ((yOffset+height) % tileHeight != 0) endRow++;

		int startXOffset = xOffset - (startColumn*tileWidth);
		int startYOffset = yOffset - (startRow*tileHeight);
		
		// Remember the current clip so it can be restored after drawing.
		savedClipX = g.getClipX();
		savedClipY = g.getClipY();
		savedClipWidth = g.getClipWidth();
		savedClipHeight = g.getClipHeight();
		// Tiles are positioned from the origin, so drawing is clipped to the view's own width and
		// height.
		g.setClip(0, 0, width, height);
		
		// Now render all the tiles and layers.
		for (int column = startColumn; column < endColumn; column++) {
			for (int row = startRow; row < endRow; row++) {
				int currentIndex = (row * columns) + column;
				int xScreen = 0 + ((column-startColumn)*tileWidth) - startXOffset;
				int yScreen = 0 + ((row-startRow)*tileHeight) - startYOffset;
				for (int layer = 0; layer < this.layers.size(); layer++) {
					ArrayHolder currentLayer = (ArrayHolder)this.layers.elementAt(layer);
					if (!currentLayer.isHidden()) {
						// Cells outside the layer's array are filled black.
						if ((currentIndex < 0) || (currentIndex > (currentLayer.tiles.length-1))) {
							g.setColor(0x00000000); g.fillRect(xScreen, yScreen, tileWidth, tileHeight);
						}
						else
						{
							// Skip the remaining layers of this tile once the stop index is reached.
							if ((stopIndex != -1) && (currentLayer.tiles[currentIndex] == stopIndex)) break;							
							
							// Blank tiles are not painted, so lower layers show through.
							if (currentLayer.tiles[currentIndex] != blankIndex)							
								renderer.paintFrame(g, currentLayer.tiles[currentIndex], xScreen, yScreen, currentLayer.flags[currentIndex]);
						}
					}
				}
			}
		}
	
		g.setClip(savedClipX, savedClipY, savedClipWidth, savedClipHeight);
	}
}
