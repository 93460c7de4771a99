package mx.ixvedex.towers.utils.Respawn;

import org.bukkit.entity.Player;

/**
 * Brings a dead player back without the death screen, through the classes of one server version.
 */
public interface Respawn {

	/**
	 * The shown implementations act a tick after the call, not at once.
	 */
	public void respawn(Player player);
}
