/*
 * Builds and refreshes a sidebar with a Red and a Blue team and lines from the Scoreboard.scores
 * config list, with %date, %pointsblue and %pointsred filled in. board and ob are never assigned
 * in this class and must be set from outside before setupScoreboard runs. registerNewTeam throws
 * when the name is taken, so setup runs once per board; updateScoreboard then rewrites the lines
 * after points change.
 */
package mx.ixvedex.towers.scoreboard;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import mx.ixvedex.towers.TheTowers;

import org.bukkit.ChatColor;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class ScoreBoard {
	TheTowers t = TheTowers.getInstance();

	public ScoreboardManager manager;
	public Scoreboard board;
	public Team Blue;
	public Team Red;
	public Objective ob;
	int redp = 0;
	int bluep = 0;
	Calendar c = Calendar.getInstance();
	/**
	 * The date is formatted once when the object is built, so %date stays fixed for its lifetime.
	 */
	SimpleDateFormat format = new SimpleDateFormat(t.getConfig().getString("Scoreboard.formatDate"));
	String formatted = format.format(c.getTime());

	@SuppressWarnings("deprecation")
	public void setupScoreboard() {
		// Lines get falling scores to keep config order on the sidebar; four lines get 3, 2, 1, 0.
		int i = t.getConfig().getStringList("Scoreboard.scores").size() - 1;
		Red = board.registerNewTeam(ChatColor.RED + "[RED] ");
		Red.setPrefix(ChatColor.RED + "");
		Red.setAllowFriendlyFire(false);

		Blue = board.registerNewTeam(ChatColor.BLUE + "[BLUE] ");
		Blue.setPrefix(ChatColor.BLUE + "");
		Blue.setAllowFriendlyFire(false);
		ob.setDisplaySlot(DisplaySlot.SIDEBAR);

		for (String st : t.getConfig().getStringList("Scoreboard.scores")) {
			String b = st.replace("%date", formatted).replace("%pointsblue", String.valueOf(t.bluepts)).replace(
					"%pointsred", String.valueOf(t.redpts));
			ob.getScore(co(b)).setScore(i);
			i--;
		}
	}

	@SuppressWarnings("deprecation")
	public void updateScoreboard() {
		// Scores start at the list size here, so four lines get 4, 3, 2, 1, each one above setup.
		int i = t.getConfig().getStringList("Scoreboard.scores").size();
		List<String> Scores = t.getConfig().getStringList("Scoreboard.scores");
		for (int a = 0; a != t.getConfig().getStringList("Scoreboard.scores").size(); a++) {
			String b = Scores.get(a).replace("%date", formatted).replace("%pointsblue", String.valueOf(t.bluepts))
					.replace("%pointsred", String.valueOf(t.redpts));
			// Entries are keyed by text, so the line as it read with each team one point lower is
			// reset first; only a rise of exactly one point is cleared this way.
			String c = Scores.get(a).replace("%date", formatted)
					.replace("%pointsblue", String.valueOf(t.bluepts - 1))
					.replace("%pointsred", String.valueOf(t.redpts - 1));
			board.resetScores(co(c));
			ob.getScore(co(b)).setScore(i);
			i--;
		}
	}

	public String co(String color) {
		return ChatColor.translateAlternateColorCodes('&', color);
	}
}
