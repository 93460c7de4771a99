package mx.ixvedex.towers.event;

import mx.ixvedex.towers.utils.GameState;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * No block is broken or placed while the game is not running.
 */
public class BlocksEvents implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		// Before the first setState the state is null, so breaking is cancelled then too.
		if (!GameState.isState(GameState.GAME)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (!GameState.isState(GameState.GAME)) {
			e.setCancelled(true);
		}
	}
}
