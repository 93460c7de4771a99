/*
 * Ends a round: once delay is called with the winning team's letter, a task running every 20 ticks
 * counts down from options.timerEndSeconds and launches a firework at each online member of that
 * team on each run. When the count reaches zero, every online player is sent to the lobby location
 * and then either forwarded through BungeeCord or kicked, after which the server is reloaded.
 */
package mx.ixvedex.towers.Runnables;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import mx.ixvedex.towers.TheTowers;
import mx.ixvedex.towers.utils.Locations;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;

public class Finish {
	
	/**
	 * Read when the class is first initialised, so Finish must not be used before the plugin's
	 * onEnable has stored its instance.
	 */
	private static TheTowers p = TheTowers.getInstance();
	
	int task;
	
	/**
	 * Read once per Finish object. With a value of 10, the runs with seconds 10 down to 1 fire
	 * fireworks, and the eleventh run, 200 ticks after delay, ends the game.
	 */
	int seconds = p.getConfig().getInt("options.timerEndSeconds");
	
	public void delay(final char TeamLeter) {
		task = Bukkit.getScheduler().scheduleSyncRepeatingTask(p, new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				if (seconds == 0) {
					for (Player pl : Bukkit.getOnlinePlayers()) {
						pl.teleport(Locations.LocationLobby());
						if(p.getConfig().getBoolean("options.bungeeCord")) {
						ByteArrayDataOutput out = ByteStreams.newDataOutput();
						try {
						// A Connect subchannel followed by the server name is the message
						// BungeeCord reads to move a player. If building or sending it throws, the
						// player is kicked instead.
						out.writeUTF("Connect"); 
						out.writeUTF(p.getConfig().getString("options.bungeeServerName"));
						pl.sendPluginMessage(p, "BungeeCord", out.toByteArray());
						} catch(Exception e) {
							pl.kickPlayer("§7The game ended\n\nthanks for playing.");
						}
						}else if(!p.getConfig().getBoolean("options.bungeeCord")){
							pl.kickPlayer("§7The game ended\n\nthanks for playing.");
						}
				}
				// Every scheduled task is cancelled first, this repeating task and the generators
				// included, then the reload resets all plugin state for the next round.
				Bukkit.getScheduler().cancelAllTasks();
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "rl");
						return;
			}			
			if(seconds <= p.getConfig().getInt("options.timerEndSeconds")) {
			if(TeamLeter == 'r') {
			for(Player pl : Bukkit.getOnlinePlayers()) {
				if(p.s.Red.getPlayers().contains(pl)) {
				Firework f = pl.getLocation().getWorld().spawn(pl.getLocation(), Firework.class);
				FireworkMeta fm = f.getFireworkMeta();
				fm.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.CREEPER).withColor(Color.RED).withFade(Color.RED).build());
				fm.setPower(1);
				f.setFireworkMeta(fm);
				}
			}
			}else if(TeamLeter == 'b') {
				for(Player pl : Bukkit.getOnlinePlayers()) {
					if(p.s.Blue.getPlayers().contains(pl)) {
					Firework f = pl.getLocation().getWorld().spawn(pl.getLocation(), Firework.class);
					FireworkMeta fm = f.getFireworkMeta();
					fm.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.CREEPER).withColor(Color.BLUE).withFade(Color.BLUE).build());
					fm.setPower(1);
					f.setFireworkMeta(fm);
					}
				}
			}
			}
			seconds = seconds - 1;
		}
		}, 0, 20);
		

}
}
