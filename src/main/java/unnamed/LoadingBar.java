/*
 * Paints a vertical progress gauge the size of GameData.loadingImage. It fills a background color,
 * draws a second color rising from the bottom in proportion to progress over maximum, and then
 * draws the image on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LoadingBar extends CustomControl {
    int maximum;
    int progress;

    public final void paint(Graphics graphics) {
        graphics.setColor(3934980);
        graphics.fillRect(0, 0, GameData.loadingImage.getImage().getWidth(), GameData.loadingImage.getImage().getHeight());

        // Example: an image 100 high with progress 30 of maximum 60 gives 50 pixels. maximum must
        // be nonzero.
        int filledHeight = this.progress * GameData.loadingImage.getImage().getHeight() / this.maximum;
        graphics.setColor(16777215);
        graphics.fillRect(0, getHeight() - filledHeight, GameData.loadingImage.getImage().getWidth(), filledHeight);
        graphics.drawImage(GameData.loadingImage.getImage(), 0, 0, 0);
    }

    public final int getPreferredHeight() {
        return GameData.loadingImage.getImage().getHeight();
    }

    public final int getPreferredWidth() {
        return GameData.loadingImage.getImage().getWidth();
    }

    public final int getType() {
        return -1;
    }
}
