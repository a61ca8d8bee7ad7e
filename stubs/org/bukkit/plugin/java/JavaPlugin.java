// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin
{
  private Server server;
  private FileConfiguration config;
  
  public void init(Server server, FileConfiguration config)
  {
    this.server = server;
    this.config = config;
  }
  
  public Server getServer()
  {
    return this.server;
  }
  
  public FileConfiguration getConfig()
  {
    return this.config;
  }
  
  public void saveConfig()
  {
    try {
      this.config.save();
    } catch (IOException e) {
      // Bukkit logs a failed save, while this stub throws it as UncheckedIOException.
      throw new UncheckedIOException(e);
    }
  }
  
  public void onEnable()
  {
  }
  
  public void onDisable()
  {
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
    return false;
  }
}
