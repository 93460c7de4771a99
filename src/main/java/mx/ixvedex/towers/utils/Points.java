package mx.ixvedex.towers.utils;

import mx.ixvedex.towers.TheTowers;
import mx.ixvedex.towers.Runnables.Finish;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Team points: 'r' is the red team and 'b' the blue one. The first team to reach
 * options.pointsToWin wins the game.
 */
public class Points {

	private static TheTowers pl = TheTowers.getInstance();

	public void addpts(char team, Player p) {
		int points;
		// The scorer goes back to his own spawn, so he leaves the pool and scores once.
		if (team == 'r') {
			// Pre-increment, so points is the new total: 4 becomes 5, and 5 is checked.
			points = ++pl.redpts;
			p.teleport(Locations.LocationRed());
		} else {
			points = ++pl.bluepts;
			p.teleport(Locations.LocationBlue());
		}
		pl.s.updateScoreboard();
		Bukkit.broadcastMessage(c(pl.getConfig().getString(team == 'r' ? "messages.points.red" : "messages.points.blue"))
				.replace("{Player}", p.getName()));
		if (points >= pl.getConfig().getInt("options.pointsToWin")) {
			win(team);
		}
	}

	public void win(char team) {
		// Set first, so block changes are cancelled from the win on.
		GameState.setState(GameState.FINISH);
		String message = c(pl.getConfig().getString(team == 'r' ? "messages.win.red" : "messages.win.blue"));
		Bukkit.broadcastMessage(message);
		for (Player p : Bukkit.getOnlinePlayers()) {
			// 10, 60 and 20 ticks: half a second in, three seconds shown, one out.
			pl.getTitle().sendTitle(p, message, "", 10, 60, 20);
		}
		new Finish().delay(team);
	}

	public String c(String c) {
		return c.replace('&', '§');
	}
}
