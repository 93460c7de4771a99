/*
 * Builds the arena's fixed points from the location config: spawn points with facing, generator
 * points, border and protection corners, and pool corners. Every method reads its keys again on
 * each call and takes the world named by thetowers.world, so config edits show on the next call
 * and all points share that one world. Nothing is cached; each call returns a new Location.
 */
package mx.ixvedex.towers.utils;

import mx.ixvedex.towers.TheTowers;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Locations {
	/**
	 * Read once when the class is first loaded and shared by every method below.
	 */
	private static TheTowers pl = TheTowers.getInstance();

	// Spawns
	public static Location LocationLobby() {

		// Lobby spawn point; all five values come from keys under thetowers.spawn.lobby, and yaw
		// and pitch are read as doubles, then narrowed to float because the Location constructor
		// takes floats for facing.
		double x = pl.getLConfig().getDouble("thetowers.spawn.lobby.x");
		double y = pl.getLConfig().getDouble("thetowers.spawn.lobby.y");
		double z = pl.getLConfig().getDouble("thetowers.spawn.lobby.z");
		float yaw = (float) pl.getLConfig().getDouble("thetowers.spawn.lobby.yaw");
		float pitch = (float) pl.getLConfig().getDouble("thetowers.spawn.lobby.pitch");
		// The world is looked up by name on every call; Bukkit returns null when no loaded world
		// has that name, and the Location is then built without a world.
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z, yaw, pitch);
		return location;
	}

	public static Location LocationRed() {

		// Red team spawn, read exactly like the lobby spawn but under thetowers.spawn.red.
		double x = pl.getLConfig().getDouble("thetowers.spawn.red.x");
		double y = pl.getLConfig().getDouble("thetowers.spawn.red.y");
		double z = pl.getLConfig().getDouble("thetowers.spawn.red.z");
		float yaw = (float) pl.getLConfig().getDouble("thetowers.spawn.red.yaw");
		float pitch = (float) pl.getLConfig().getDouble("thetowers.spawn.red.pitch");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z, yaw, pitch);
		return location;
	}

	public static Location LocationBlue() {

		// Blue team spawn, with the same layout under thetowers.spawn.blue.
		double x = pl.getLConfig().getDouble("thetowers.spawn.blue.x");
		double y = pl.getLConfig().getDouble("thetowers.spawn.blue.y");
		double z = pl.getLConfig().getDouble("thetowers.spawn.blue.z");
		float yaw = (float) pl.getLConfig().getDouble("thetowers.spawn.blue.yaw");
		float pitch = (float) pl.getLConfig().getDouble("thetowers.spawn.blue.pitch");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z, yaw, pitch);
		return location;
	}

	// Generators
	public static Location LocationIron() {

		// Generator points store only x, y and z; the four-argument Location constructor leaves
		// yaw and pitch at zero, so these carry no facing.
		double x = pl.getLConfig().getDouble("thetowers.generator.iron.x");
		double y = pl.getLConfig().getDouble("thetowers.generator.iron.y");
		double z = pl.getLConfig().getDouble("thetowers.generator.iron.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}
	
	public static Location LocationBottles() {

		// Point under thetowers.generator.bottles, read like the iron one.
		double x = pl.getLConfig().getDouble("thetowers.generator.bottles.x");
		double y = pl.getLConfig().getDouble("thetowers.generator.bottles.y");
		double z = pl.getLConfig().getDouble("thetowers.generator.bottles.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}

	public static Location LocationLapislazuli() {

		// Point under thetowers.generator.lapislazuli, read like the iron one.
		double x = pl.getLConfig().getDouble("thetowers.generator.lapislazuli.x");
		double y = pl.getLConfig().getDouble("thetowers.generator.lapislazuli.y");
		double z = pl.getLConfig().getDouble("thetowers.generator.lapislazuli.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}

	// Spect
	public static Location LocationSpect() {

		// Point under thetowers.spawn.spect; like the team spawns it keeps yaw and pitch.
		double x = pl.getLConfig().getDouble("thetowers.spawn.spect.x");
		double y = pl.getLConfig().getDouble("thetowers.spawn.spect.y");
		double z = pl.getLConfig().getDouble("thetowers.spawn.spect.z");
		float yaw = (float) pl.getLConfig().getDouble("thetowers.spawn.spect.yaw");
		float pitch = (float) pl.getLConfig().getDouble("thetowers.spawn.spect.pitch");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z, yaw, pitch);
		return location;
	}

	// Borders
	public static Location LocationBorder1() {

		// First border corner; with LocationBorder2 it spans a box, and either order suits the
		// cuboid check, which sorts each axis itself.
		double x = pl.getLConfig().getDouble("thetowers.border.1.x");
		double y = pl.getLConfig().getDouble("thetowers.border.1.y");
		double z = pl.getLConfig().getDouble("thetowers.border.1.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}

	public static Location LocationBorder2() {

		// Opposite border corner, under thetowers.border.2.
		double x = pl.getLConfig().getDouble("thetowers.border.2.x");
		double y = pl.getLConfig().getDouble("thetowers.border.2.y");
		double z = pl.getLConfig().getDouble("thetowers.border.2.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}

	// Protections
	// Spawn Blue
	public static Location LocationSpawnBlue1() {

		// First corner of the blue spawn cuboid tested by SpawnBlue. A key missing from the config
		// reads as 0.0, so an unset corner lands at coordinate 0 on that axis instead of failing,
		// and the listener's catch fires only when something throws.
		double x = pl.getLConfig().getDouble("thetowers.protect.spawnblue.1.x");
		double y = pl.getLConfig().getDouble("thetowers.protect.spawnblue.1.y");
		double z = pl.getLConfig().getDouble("thetowers.protect.spawnblue.1.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}

	public static Location LocationSpawnBlue2() {
		// Opposite blue spawn corner; the box runs inclusively between the two block positions.
		double x = pl.getLConfig().getDouble("thetowers.protect.spawnblue.2.x");
		double y = pl.getLConfig().getDouble("thetowers.protect.spawnblue.2.y");
		double z = pl.getLConfig().getDouble("thetowers.protect.spawnblue.2.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}

	// Spawn Red
	public static Location LocationSpawnRed1() {
		// First red spawn corner, tested by SpawnRed together with LocationSpawnRed2.
		double x = pl.getLConfig().getDouble("thetowers.protect.spawnred.1.x");
		double y = pl.getLConfig().getDouble("thetowers.protect.spawnred.1.y");
		double z = pl.getLConfig().getDouble("thetowers.protect.spawnred.1.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}

	public static Location LocationSpawnRed2() {
		// Opposite red spawn corner, under thetowers.protect.spawnred.2.
		double x = pl.getLConfig().getDouble("thetowers.protect.spawnred.2.x");
		double y = pl.getLConfig().getDouble("thetowers.protect.spawnred.2.y");
		double z = pl.getLConfig().getDouble("thetowers.protect.spawnred.2.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}

	// Lobby
	public static Location LocationLobby1() {
		// Lobby protection corner used by Lobby for blocks and player damage; its key is separate
		// from the lobby spawn point under thetowers.spawn.lobby.
		double x = pl.getLConfig().getDouble("thetowers.protect.lobby.1.x");
		double y = pl.getLConfig().getDouble("thetowers.protect.lobby.1.y");
		double z = pl.getLConfig().getDouble("thetowers.protect.lobby.1.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}

	public static Location LocationLobby2() {
		// Opposite lobby protection corner, under thetowers.protect.lobby.2.
		double x = pl.getLConfig().getDouble("thetowers.protect.lobby.2.x");
		double y = pl.getLConfig().getDouble("thetowers.protect.lobby.2.y");
		double z = pl.getLConfig().getDouble("thetowers.protect.lobby.2.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}

	//Pools
	public static Location LocationRedPool1() {
		// Pool corners use getInt instead of getDouble, so they are whole block numbers from the
		// start; the Location constructor widens them back to double.
		int x = pl.getLConfig().getInt("thetowers.pools.red.1.x");
		int y = pl.getLConfig().getInt("thetowers.pools.red.1.y");
		int z = pl.getLConfig().getInt("thetowers.pools.red.1.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}
	
	public static Location LocationRedPool2() {
		// Opposite red pool corner, under thetowers.pools.red.2.
		int x = pl.getLConfig().getInt("thetowers.pools.red.2.x");
		int y = pl.getLConfig().getInt("thetowers.pools.red.2.y");
		int z = pl.getLConfig().getInt("thetowers.pools.red.2.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}
	/**
	 * Blue pool corner. It pairs with LocationBluePool2.
	 */
	public static Location LocationBluePool1() {
		// Read under thetowers.pools.blue.1; Pools tests a block against this box as well as the
		// red one.
		int x = pl.getLConfig().getInt("thetowers.pools.blue.1.x");
		int y = pl.getLConfig().getInt("thetowers.pools.blue.1.y");
		int z = pl.getLConfig().getInt("thetowers.pools.blue.1.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}
	
	public static Location LocationBluePool2() {
		// Opposite blue pool corner, under thetowers.pools.blue.2.
		int x = pl.getLConfig().getInt("thetowers.pools.blue.2.x");
		int y = pl.getLConfig().getInt("thetowers.pools.blue.2.y");
		int z = pl.getLConfig().getInt("thetowers.pools.blue.2.z");
		World world = Bukkit.getServer().getWorld(pl.getLConfig().getString("thetowers.world"));
		Location location = new Location(world, x, y, z);
		return location;
	}
}
