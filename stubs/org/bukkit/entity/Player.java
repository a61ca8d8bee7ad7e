// Stand-in for Bukkit's Player; ops alone hold permissions.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player
  implements CommandSender
{
  private final String name;
  private final boolean op;
  
  public Player(String name, boolean op)
  {
    this.name = name;
    this.op = op;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public Location getLocation()
  {
    return new Location();
  }
  
  public boolean hasPermission(String permission)
  {
    return this.op;
  }
  
  /**
   * Prints the sound's name as a chat line instead of playing it, unlike Bukkit.
   */
  public void playSound(Location location, Sound sound, float volume, float pitch)
  {
    sendMessage("(" + sound + ")");
  }
  
  public void sendMessage(String message)
  {
    System.out.println("[" + this.name + "] " + message);
  }
}
