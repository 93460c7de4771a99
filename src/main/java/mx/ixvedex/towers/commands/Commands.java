/*
 * Runs the /towers admin command. It first checks that the sender is a player holding
 * towers.admin, then branches on the first argument: it can join or leave a team, teleport, print
 * help, or record the player's current position in the config returned by t.getLConfig(). Each
 * position-setting branch writes its keys, stamps the world name and then calls t.saveLocations(),
 * so every set call comes before the save. Subcommands that need a second or third argument only
 * run when at least two arguments are given; a single word prints their usage line instead.
 */
package mx.ixvedex.towers.commands;

import mx.ixvedex.towers.TheTowers;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles every /towers subcommand for admins and sends its own replies; the result is always
 * true, so Bukkit never echoes the command's usage text.
 */
public class Commands implements CommandExecutor {
	/**
	 * The plugin instance is read once, when the executor is built, and every branch below uses it
	 * for the config, the save call and the teams.
	 */
	public TheTowers t = TheTowers.getInstance();
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		if (sender instanceof Player) {
			
			Player p = (Player) sender;
			// Players without towers.admin get only the no-permission reply, and nothing else
			// runs.
			if(p.hasPermission("towers.admin")){
				
				
				// With no arguments the help list is printed, and the args.length > 0 block below
				// is then skipped, so nothing more runs.
				if(args.length == 0){
					
					p.sendMessage("§7=-?-=-? §cTHETOWERS§7 ?-=-?-=");
					p.sendMessage(" §7/towers setspawn");
					p.sendMessage(" §7/towers protect");
					p.sendMessage(" §7/towers setpool");
					p.sendMessage(" §7/towers tp");
					p.sendMessage(" §7/towers about");
					p.sendMessage(" §7/towers joinblue");
					p.sendMessage(" §7/towers joinred");
					p.sendMessage(" §7/towers leaveteam");
					
				}
				
				
		if(args.length > 0){
					
					// A single argument either prints a usage line or acts directly; about and
					// subcommands that need more arguments are handled in the else branch.
					if(args.length == 1 && !args[0].equalsIgnoreCase("about")) {
						
						// Among single words, only joinred, joinblue and leaveteam act. setspawn,
						// setpool, protect and setborder print usage, and any other single word,
						// tp included, gets no reply.
						if(args[0].equalsIgnoreCase("setspawn")){
							p.sendMessage("§7Usage : §c/towers setspawn (lobby/red/blue/spect/iron/bottles/lapislazuli) §");
						}
						
						else
							if(args[0].equalsIgnoreCase("setpool")){
								p.sendMessage("§7Usage : §c/towers setpool (red/blue) (1/2)");
							}else
								if(args[0].equalsIgnoreCase("joinred")){
										// Only Red is touched here. leaveteam removes the player
										// from both teams, so it needs no record of which team was
										// joined.
										t.s.Red.addPlayer(p);
									    p.sendMessage("§7Joined to §cred §7team");
								}else
									if(args[0].equalsIgnoreCase("joinblue")){
										t.s.Blue.addPlayer(p);
										p.sendMessage("§7Joined to §9blue §7team");
									}else
										if(args[0].equalsIgnoreCase("protect")){
											p.sendMessage("§7Usage : §c/towers protect (spawnblue/spawnred/lobby) (1/2)");
										}else
											if(args[0].equalsIgnoreCase("setborder")){
												p.sendMessage("§7Usage : §c/towers setborder (1/2)");
											}else
												if(args[0].equalsIgnoreCase("leaveteam")){
													t.s.Blue.removePlayer(p);
													t.s.Red.removePlayer(p);
													p.sendMessage("§cLeave §7the team");
												}
						
					
					}else
						if(args[0].equalsIgnoreCase("setspawn")){
							
							// Spawn names are matched ignoring case and stored in lower case, as
							// Locations reads them.
							args[1] = args[1].toLowerCase();
							// lobby, red, blue and spect are stored as spawns with yaw and pitch.
							// iron, bottles and lapislazuli are stored as generators with position
							// only. Any other name gets the usage line.
							if(args[1].equalsIgnoreCase("lobby") || args[1].equalsIgnoreCase("red")
									|| args[1].equalsIgnoreCase("blue") || args[1].equalsIgnoreCase("spect")){
								
								Location loc = p.getLocation();
										
										// Block coordinates plus 0.5 centre the point in the
										// block: a player at x 10.8 (block 10) is saved as 10.5,
										// and one at x -3.2 (block -4) as -3.5.
										t.getLConfig().set("thetowers.spawn." + args[1] + ".x", loc.getBlockX()+0.5);
										t.getLConfig().set("thetowers.spawn." + args[1] + ".y", loc.getBlockY()+0.5);
										t.getLConfig().set("thetowers.spawn." + args[1] + ".z", loc.getBlockZ()+0.5);
										
										// Facing is saved as well, taken unchanged from where the
										// admin is looking.
										t.getLConfig().set("thetowers.spawn." + args[1] + ".yaw", loc.getYaw());
										t.getLConfig().set("thetowers.spawn." + args[1] + ".pitch", loc.getPitch());
										
										// Every saving branch also stamps the world name as
										// TheTowers, whichever world the admin stands in; only the
										// coordinates come from the player.
										t.getLConfig().set("thetowers.world", "TheTowers");
										
										// saveLocations runs after all the set calls, so the save
										// includes every key written above.
										t.saveLocations();
										
                                      p.sendMessage("§7Spawn of §c" + args[1] + " §7defined");
							}else
								if(args[1].equalsIgnoreCase("iron") || args[1].equalsIgnoreCase("bottles")
										|| args[1].equalsIgnoreCase("lapislazuli")){
									
									Location loc = p.getLocation();
									
									
									// Generators keep no yaw or pitch, only the centred block
									// position.
									t.getLConfig().set("thetowers.generator." + args[1] + ".x", loc.getBlockX() + 0.5);
									t.getLConfig().set("thetowers.generator." + args[1] + ".y", loc.getBlockY() + 0.5);
									t.getLConfig().set("thetowers.generator." + args[1] + ".z", loc.getBlockZ() + 0.5);
						
									t.getLConfig().set("thetowers.world", "TheTowers");
									t.saveLocations();
									p.sendMessage("§7You've defined generator of §c" + args[1] + " §7successfully");
									
								}else
									p.sendMessage("§7Usage : §c/towers setspawn (lobby/red/blue/spect/iron/bottles/lapislazuli) §");
							
						}else
							if(args[0].equalsIgnoreCase("setpool")){
								// Lower-casing before the checks makes the stored key lower case,
								// e.g. /towers setpool RED 1 writes under thetowers.pools.red.1.
								args[1] = args[1].toLowerCase();
								if(args[1].equalsIgnoreCase("blue") || args[1].equalsIgnoreCase("red")){
									
									// "setpool red" with no corner number gets the usage line.
									if(args.length > 2 && (args[2].equalsIgnoreCase("1") || args[2].equalsIgnoreCase("2"))){
										
										Location loc = p.getLocation();
										
										// Pool corners are whole block coordinates, not centred,
										// so a corner is stored as 10 rather than 10.5. Corners 1
										// and 2 are separate keys under the team.
										t.getLConfig().set("thetowers.pools." + args[1] + "." + args[2] + ".x", loc.getBlockX());
										t.getLConfig().set("thetowers.pools." + args[1] + "." + args[2] + ".y", loc.getBlockY());
										t.getLConfig().set("thetowers.pools." + args[1] + "." + args[2] + ".z", loc.getBlockZ());

										t.getLConfig().set("thetowers.world", "TheTowers");

										t.saveLocations();
										
										// args[1] is already lower case and known to be blue or
										// red, so the else branch is always red.
										if(args[1].equalsIgnoreCase("blue"))
										     p.sendMessage("§7Defined corner " +args[2] + " of §9blue §7pool");
										else
											p.sendMessage("§7Defined corner " +args[2] + " of §cred §7pool");
									}else
										p.sendMessage("§7Usage : §c/towers setpool (red/blue) (1/2)");
									
								}else
									p.sendMessage("§7Usage : §c/towers setpool (red/blue) (1/2)");
								
							}else
								if(args[0].equalsIgnoreCase("setborder")){
									// setborder does not lower-case its argument, but 1 and 2 have
									// no case. The corner goes under thetowers.border.1 or .2 as
									// block coordinates.
									if(args[1].equalsIgnoreCase("1") || args[1].equalsIgnoreCase("2")) {
										
									Location loc = p.getLocation();
									
									t.getLConfig().set("thetowers.border." + args[1] + ".x", loc.getBlockX());
									t.getLConfig().set("thetowers.border." + args[1] + ".y", loc.getBlockY());
									t.getLConfig().set("thetowers.border." + args[1] + ".z", loc.getBlockZ());
									
									t.getLConfig().set("thetowers.world", "TheTowers");
									
									t.saveLocations();
									p.sendMessage("§7Defined corner " + args[1] + " §7of the border");
									
									}else
											p.sendMessage("§7Usage : §c/towers setborder (1/2)");
								}else
									if(args[0].equalsIgnoreCase("protect")){
										// protect names are lower-cased, so /towers protect
										// SpawnRed 2 stores under thetowers.protect.spawnred.2.
										args[1] = args[1].toLowerCase();
										if(args[1].equalsIgnoreCase("spawnblue") || args[1].equalsIgnoreCase("spawnred") ||
												args[1].equalsIgnoreCase("lobby")){
											
											// As in setpool, a missing corner number gets the usage
											// line.
											if(args.length > 2 && (args[2].equalsIgnoreCase("1") || args[2].equalsIgnoreCase("2"))){
												
												Location loc = p.getLocation();
												
												t.getLConfig().set("thetowers.protect." + args[1] + "." + args[2] + ".x" , loc.getBlockX());
												t.getLConfig().set("thetowers.protect." + args[1] + "." + args[2] + ".y" , loc.getBlockY());
												t.getLConfig().set("thetowers.protect." + args[1] + "." + args[2] + ".z" , loc.getBlockZ());
												
												t.getLConfig().set("thetowers.world", "TheTowers");
												
												t.saveLocations();
												
												p.sendMessage("Defined protection corner " + args[2] + " of " + args[1]);
												
											}else
												p.sendMessage("§7Usage : §c/towers protect (spawnblue/spawnred/lobby) (1/2)");
											
										}else
											p.sendMessage("§7Usage : §c/towers protect (spawnblue/spawnred/lobby) (1/2)");
										
									}else
										if(args[0].equalsIgnoreCase("tp")){


											// Bukkit.getWorld looks the world up by name, so the
											// argument must match a loaded world's name; anything
											// else gets WORLD INCORRECT.
											if(Bukkit.getWorld(args[1]) != null){
												
												// The four-argument Location carries no yaw or
												// pitch, so the player arrives at the spawn's exact
												// coordinates facing yaw 0 and pitch 0.
												World world = Bukkit.getWorld(args[1]);
												
												
												// The player goes to the spawn point of the named
												// world.
												p.teleport(new Location(world, world.getSpawnLocation().getX(), world.getSpawnLocation().getY(), world.getSpawnLocation().getZ()));
												
											}else 
												p.sendMessage("§cWORLD INCORRECT!");

										
									}else
											if(args[0].equalsIgnoreCase("about")){
												
												// Extra words after about are ignored: /towers about
												// x prints the same lines.
												p.sendMessage("§7==?-=-= §cTHETOWERS§7 =-=-=-=");
												p.sendMessage("§9Version: 1.0");
												p.sendMessage("§7Creator/s: [DevExample]");
												p.sendMessage("§7Spigot: https://resources.example/towers");
												
											}else{
												  // Two or more arguments with an unknown first word
												  // fall through to the same help list shown for no
												  // arguments.
												  p.sendMessage("§7=-?-=-? §cTHETOWERS§7 ?-=-?-=");
													p.sendMessage(" §7/towers setspawn");
													p.sendMessage(" §7/towers protect");
													p.sendMessage(" §7/towers setpool");
													p.sendMessage(" §7/towers tp");
													p.sendMessage(" §7/towers about");
													p.sendMessage(" §7/towers joinblue");
													p.sendMessage(" §7/towers joinred");
													p.sendMessage(" §7/towers leaveteam");
											}
				}
		
				
				
			}else{
				p.sendMessage("§cNo permission..");
			}
			
		}else  
			System.err.println("&cOnly players can execute this command");
	
		return true;
		
	}
}
