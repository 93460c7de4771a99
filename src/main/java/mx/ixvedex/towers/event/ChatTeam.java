/*
 * Replaces normal chat delivery with team-aware routing. Every chat event is cancelled, and the
 * message is then formatted from a messages.chatFormat entry in the config and sent by hand to
 * chosen online players. In the lobby, and for players on neither team, everyone gets normalChat.
 * A team member's message starting with ! goes to everyone in that team's global format; any other
 * team message goes to teammates and to other players holding towers.chat.
 */
package mx.ixvedex.towers.event;

import mx.ixvedex.towers.TheTowers;
import mx.ixvedex.towers.utils.GameState;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatTeam implements Listener {
	
	TheTowers tt = TheTowers.getInstance();
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		
		String msg = e.getMessage();
		Player player = e.getPlayer();
		
		// Cancelling first stops the server's own broadcast, so after each return below only the
		// copies sent by this handler have gone out.
		e.setCancelled(true);
		
		
		if(GameState.isState(GameState.LOBBY)){
			
			for(Player p : Bukkit.getOnlinePlayers()){
				// %player is filled in before %msg, so a chat line typed as hi %player reaches
				// players unchanged rather than showing the sender's name.
				p.sendMessage(setColors(tt.getConfig().getString("messages.chatFormat.normalChat").replace("%player", player.getName()).replace("%msg", msg)));	
				
				}
			
			return;
			
		}else{
			
			if(!tt.s.Blue.getPlayers().contains(player) && !tt.s.Red.getPlayers().contains(player)){
				
				for(Player p : Bukkit.getOnlinePlayers()){
					p.sendMessage(setColors(tt.getConfig().getString("messages.chatFormat.normalChat").replace("%player", player.getName()).replace("%msg", msg)));	
					
					}
				
				return;
				
			}else{
				
				if(tt.s.Blue.getPlayers().contains(player)){
					
					if(msg.startsWith("!")){
						
						for(Player p : Bukkit.getOnlinePlayers()){
							// The message is sent without its own leading "!".
							p.sendMessage(setColors(tt.getConfig().getString("messages.chatFormat.blueGlobal").replace("%player", player.getName()).replace("%msg", msg.substring(1))));
						}
						
						return;
						
					}else{
						
						for(Player p : Bukkit.getOnlinePlayers()){
							
							// Non-Blue players without towers.chat receive nothing here; those who
							// hold it see the blueOthers format instead of the team one.
							if(tt.s.Blue.getPlayers().contains(p)){
								p.sendMessage(setColors(tt.getConfig().getString("messages.chatFormat.blue").replace("%player", player.getName()).replace("%msg", msg)));
							}else
								if(p.hasPermission("towers.chat")){
								    p.sendMessage(setColors(tt.getConfig().getString("messages.chatFormat.blueOthers").replace("%player", player.getName()).replace("%msg", msg)));
								}
						}
						
						return;
						
					}
					
				}else
					if(tt.s.Red.getPlayers().contains(player)){
						if(msg.startsWith("!")){
							
							for(Player p : Bukkit.getOnlinePlayers()){
								p.sendMessage(setColors(tt.getConfig().getString("messages.chatFormat.redGlobal").replace("%player", player.getName()).replace("%msg", msg.substring(1))));
							}
							
                            return;
                            
						}else{
							for(Player p : Bukkit.getOnlinePlayers()){
								 if(tt.s.Red.getPlayers().contains(p)){
									 p.sendMessage(setColors(tt.getConfig().getString("messages.chatFormat.red").replace("%player", player.getName()).replace("%msg", msg)));
								 }else 
									 if(p.hasPermission("towers.chat")){
										     p.sendMessage(setColors(tt.getConfig().getString("messages.chatFormat.redOthers").replace("%player", player.getName()).replace("%msg", msg)));
									 }
							}
							
							return;
							
						}
						
					}
				
				
			}
			
		}
		
		
	    
	}


	/**
	 * Only & is swapped for the section sign, so &cRed becomes §cRed. The sender's text is
	 * inserted before this runs, so & codes typed in chat are coloured too.
	 */
	public String setColors(String s){
		return s.replace('&','§');
	}
	
}
