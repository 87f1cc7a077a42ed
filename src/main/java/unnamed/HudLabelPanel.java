/*
 * Custom control that draws an avatar frame and, on each paint, keeps the shared
 * RestaurantState.boyWaiter flag in step with the selection in the avatar menu, recolouring the
 * menu items with ids 2 and 5 to match. Its preferred size is the size of the current avatar cell
 * in the canvas's girl avatar sprite.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HudLabelPanel extends CustomControl
{
	private FrameAnimator avatar;

	public HudLabelPanel(ResourceLoader loader)
	{
		avatar = new FrameAnimator(loader, 6);
	}

	public final void paint(Graphics g)
	{
		g.setColor(0x3c0b04);
		// Selecting item 2 turns boyWaiter on and selecting item 5 turns it off; any other
		// selection, or no selection, leaves the flag as it is.
		Menu menu = (Menu) StreamUtil.findChild(RestaurantCanvas.getInstance().getAvatarMenu(), 1);

		if (menu != null)
		{
			if (RestaurantState.boyWaiter == false && menu != null && menu.getSelectedItem() != null && menu.getSelectedItem().getId() == 2)
				RestaurantState.boyWaiter = true;
			else if (RestaurantState.boyWaiter == true && menu != null && menu.getSelectedItem() != null && menu.getSelectedItem().getId() == 5)
				RestaurantState.boyWaiter = false;
		}

		// When the flag is off, item 5 gets the dark foreground and item 2 gets both foreground
		// and background set to the second colour. When the flag is on, the roles swap.
		if (RestaurantState.boyWaiter == false)
		{
			if ((menu = (Menu) StreamUtil.findChild(RestaurantCanvas.getInstance().getAvatarMenu(), 5)) != null)
				menu.setForeground(0x3c0b04);

			if ((menu = (Menu) StreamUtil.findChild(RestaurantCanvas.getInstance().getAvatarMenu(), 2)) != null)
			{
				menu.setForeground(0x952c31);
				menu.setBackground(0x952c31);
			}
		}
		else
		{
			if ((menu = (Menu) StreamUtil.findChild(RestaurantCanvas.getInstance().getAvatarMenu(), 2)) != null)
				menu.setForeground(0x3c0b04);
			if ((menu = (Menu) StreamUtil.findChild(RestaurantCanvas.getInstance().getAvatarMenu(), 5)) != null)
			{
				menu.setForeground(0x952c31);
				menu.setBackground(0x952c31);
			}
		}

		// The avatar is drawn at half the preferred width and the full preferred height, both
		// measured from the current cell.
		avatar.paint(g, getPreferredWidth() >> 1, getPreferredHeight(), 0, true);
	}

	public final int getPreferredHeight()
	{
		return RestaurantCanvas.getInstance().getGirlAvatar().getHeight(avatar.getCell());
	}

	public final int getPreferredWidth()
	{
		return RestaurantCanvas.getInstance().getGirlAvatar().getWidth(avatar.getCell());
	}

	public final int getType()
	{
		return -1;
	}
}
