package mx.ixvedex.towers.utils.Title;

import org.bukkit.entity.Player;

/**
 * Sends a title and subtitle through the packets of one server version. Timings are in ticks.
 */
public interface Title {

	/**
	 * The shown implementations send the timings first, then the subtitle, then the title.
	 */
	public void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
