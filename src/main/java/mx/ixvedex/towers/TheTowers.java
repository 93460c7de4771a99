/*
 * Plugin entry point that prepares the arena and shared state for a round. onEnable stores the
 * singleton first, then picks version-specific title and respawn helpers and restores the
 * TheTowers world from its backup copy. Only after that does it register listeners, the towers
 * command, the BungeeCord channel, the configuration, locations.yml and the scoreboard. Other
 * classes reach this state through getInstance and the public fields, and because Finish ends a
 * round with a server reload, onEnable runs again for each round.
 */
package mx.ixvedex.towers;

import java.io.File;
import java.io.IOException;

import mx.ixvedex.towers.commands.Commands;
import mx.ixvedex.towers.event.EventsMananager;
import mx.ixvedex.towers.scoreboard.ScoreBoard;
import mx.ixvedex.towers.utils.Cuboide;
import mx.ixvedex.towers.utils.GameState;
import mx.ixvedex.towers.utils.Respawn.Respawn;
import mx.ixvedex.towers.utils.Respawn.Respawn1_8R1;
import mx.ixvedex.towers.utils.Respawn.Respawn1_8R2;
import mx.ixvedex.towers.utils.Respawn.Respawn1_8R3;
import mx.ixvedex.towers.utils.Title.Title;
import mx.ixvedex.towers.utils.Title.Title1_8R1;
import mx.ixvedex.towers.utils.Title.Title1_8R2;
import mx.ixvedex.towers.utils.Title.Title1_8R3;
import mx.ixvedex.towers.utils.World.WorldReset;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class TheTowers extends JavaPlugin {

	/**
	 * Set at the start of onEnable; getInstance returns null before that.
	 */
	private static TheTowers instance;
	
	public Cuboide c;
	public ScoreBoard s;
	
	File locations;
	FileConfiguration lConfig;
	Title title;
	Respawn respawn;

	public int bluepts;
	public int redpts;

	
	File backupFolder = new File(this.getDataFolder()
			+ "/MapBackup/TheTowers");
	/**
	 * Relative path, resolved against the server's working directory.
	 */
	File worldFolder = new File("TheTowers");

	

	public void onEnable() {

		instance = this;

		if (!setupTitleRespawn()) {
			getLogger().severe(
					"Your server version is not compatible with this plugin!");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}

		File foldermapa = new File(this.getDataFolder() + "/MapBackup");
		if (!foldermapa.exists()) {
			foldermapa.mkdirs();

		}

		// Returning here leaves events, commands and the scoreboard unregistered until the backup
		// folder is supplied.
		if (!backupFolder.exists()) {
			message("§cERROR.. Folder(WORLD) TheTowers does not exist in the Folder MapBackup");
			getPluginLoader().disablePlugin(this);
			return;
		}

		// The world is created once and unloaded straight away when its folder is missing. That
		// gives the server a registered folder, which the copy below then overwrites. The unload
		// saves it, so an empty backup still loads as this flat world.
		if (!worldFolder.exists()) {
			WorldCreator wc = new WorldCreator("TheTowers");
			wc.type(WorldType.FLAT);
			wc.generateStructures(false);
			World w = wc.createWorld();

			w.setTicksPerAnimalSpawns(0);
			w.setTicksPerMonsterSpawns(0);
			w.setMonsterSpawnLimit(0);
			w.setDifficulty(Difficulty.PEACEFUL);

			Bukkit.unloadWorld("TheTowers", true);
		}

		try {
			// An IOException is only printed, and the world below is loaded from whatever the
			// folder then holds.
			WorldReset.copyFoler(backupFolder, worldFolder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		WorldCreator wc = new WorldCreator("TheTowers");
		wc.createWorld();

		GameState.setState(GameState.LOBBY);
		new EventsMananager().registerEvents();
		this.getCommand("towers").setExecutor(new Commands());
		// Finish sends players on to options.bungeeServerName through this channel.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

		saveDefaultConfig();
		locations = new File(getDataFolder(), "locations.yml");
		// A missing file loads as an empty configuration, and the save just below then creates it
		// on disk.
		lConfig = YamlConfiguration.loadConfiguration(locations);

		saveLocations();

		c = new Cuboide();

		s = new ScoreBoard();
		s.manager = Bukkit.getScoreboardManager();
		s.board = s.manager.getNewScoreboard();
		// The dummy criterion means scores change only when the plugin sets them.
		s.ob = s.board.registerNewObjective(
				s.co(getConfig().getString("Scoreboard.name")), "dummy");
		s.setupScoreboard();

		// Reset on every enable, which includes the reload that ends each round.
		redpts = 0;
		bluepts = 0;

	}

	public boolean setupTitleRespawn() {
		String version = null;
		try {
			// For a server package such as org.bukkit.craftbukkit.v1_8_R3, the dots become commas
			// and the fourth part, v1_8_R3, is the version. A shorter name throws, is caught, and
			// leaves version null.
			version = Bukkit.getServer().getClass().getPackage().getName()
					.replace(".", ",").split(",")[3];
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		if (version == null) {
			return false;
		}
		if (version.equals("v1_8_R1")) {
			title = new Title1_8R1();
			respawn = new Respawn1_8R1();
		} else if (version.equals("v1_8_R2")) {
			title = new Title1_8R2();
			respawn = new Respawn1_8R2();
		} else if (version.equals("v1_8_R3")) {
			title = new Title1_8R3();
			respawn = new Respawn1_8R3();
		}
		// Any version other than the three 1.8 revisions leaves both helpers null, so onEnable
		// disables the plugin.
		if ((title == null) || (respawn == null)) {
			return false;
		} else {
			return true;
		}
	}

	public Respawn getRespawn() {
		return respawn;
	}

	public Title getTitle() {
		return title;
	}

	public static TheTowers getInstance() {
		return instance;
	}

	public FileConfiguration getLConfig() {
		return lConfig;
	}

	public void message(String message) {
		Bukkit.getConsoleSender().sendMessage(message);
	}

	public void saveLocations() {

		try {

			lConfig.save(locations);

		} catch (Exception e) {

			e.printStackTrace();

		}
	}
}
