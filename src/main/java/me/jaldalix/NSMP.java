/*
 * Hides the server's command and plugin listings from players. On enable it writes default
 * settings, including the reply message, to the config file and registers itself for events. Two
 * command-preprocess handlers then cancel matching commands and send that configured reply
 * instead. The /ver and /about commands answer the same way, and a join handler greets one fixed
 * player name.
 */
package me.jaldalix;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class NSMP
  extends JavaPlugin
  implements Listener
{
  public void onEnable()
  {
    getConfig().options().header("NoSpyMyPlugins 5.0");
    getConfig().addDefault("NoSpyMyPlugins.Version", "5.0");
    getConfig().addDefault("NoSpyMyPlugins.Author", "ExampleCraft(SampleDev)");
    getConfig().addDefault("NoSpyMyPlugins.Message", "&4No!");
    getConfig().addDefault("NoSpyMyPlugins.Contact", "Skype: SampleDev - ;-;");
    // Copying defaults before saving writes any missing keys into config.yml while keeping values
    // an admin has already changed.
    getConfig().options().copyDefaults(true);
    saveConfig();
    // Without this registration none of the @EventHandler methods below would ever be called.
    getServer().getPluginManager().registerEvents(this, this);
    getServer().getConsoleSender().sendMessage("§a-----------------------------------");
    getServer().getConsoleSender().sendMessage("§a------§7[§3NoSpyMyPlugins§7]§a-------------");
    getServer().getConsoleSender().sendMessage("§a--------§7[§3Plugin §a§lON§7]§a----------------");
    getServer().getConsoleSender().sendMessage("§a-----------------------------------");
  }
  
  public void onDisable()
  {
    getServer().getConsoleSender().sendMessage("§4-----------------------------------");
    getServer().getConsoleSender().sendMessage("§4------§7[§3NoSpyMyPlugins§7]§4-------------");
    getServer().getConsoleSender().sendMessage("§4--------§7[§3Plugin §4§lOFF§7]§4---------------");
    getServer().getConsoleSender().sendMessage("§4-----------------------------------");
  }
  
  // Name of the player greeted on join, with the dots removed
  String join = "S.a.m.p.l.e.D.e.v".replace(".", "");
  
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
    // Non-player senders such as the console only get a plain reply. Returning true keeps Bukkit
    // from printing the command's usage text.
    if (!(sender instanceof Player))
    {
      sender.sendMessage("You're not a player");
      return true;
    }
    Player p = (Player)sender;
    if (cmd.getName().equalsIgnoreCase("ver"))
    {
      p.playSound(p.getLocation(), Sound.NOTE_BASS, 5.0F, 5.0F);
      // Turning & into § lets the configured text carry colour codes, so the default &4No! is
      // shown as dark red No!.
      p.sendMessage(getConfig().getString("NoSpyMyPlugins.Message").replaceAll("&", "§"));
    }
    // Both checks run in turn, but a command has one name, so at most one branch replies.
    if (cmd.getName().equalsIgnoreCase("about"))
    {
      p.playSound(p.getLocation(), Sound.NOTE_BASS, 5.0F, 5.0F);
      p.sendMessage(getConfig().getString("NoSpyMyPlugins.Message").replaceAll("&", "§"));
    }
    return true;
  }
  
  /**
   * This runs for every player with no permission check, so even holders of nsmp.use cannot run
   * these listing commands.
   */
  @EventHandler
  public void SimpleProtection(PlayerCommandPreprocessEvent e)
  {
    Player p = e.getPlayer();
    // Only the command itself is matched, in any case; arguments may follow it.
    if (e.getMessage().toLowerCase().matches("/pl(ugins)?( .*)?"))
    {
      // Cancelling stops the server from running the command. For example, /PL foo lowercases to
      // /pl foo and is caught, while /plugin matches neither form and passes.
      e.setCancelled(true);
      p.playSound(p.getLocation(), Sound.NOTE_BASS, 5.0F, 5.0F);
      p.sendMessage(getConfig().getString("NoSpyMyPlugins.Message").replaceAll("&", "§"));
    }
    if (e.getMessage().toLowerCase().matches("/\\?( .*)?"))
    {
      e.setCancelled(true);
      p.playSound(p.getLocation(), Sound.NOTE_BASS, 5.0F, 5.0F);
      p.sendMessage(getConfig().getString("NoSpyMyPlugins.Message").replaceAll("&", "§"));
    }
    if (e.getMessage().toLowerCase().matches("/help( .*)?"))
    {
      e.setCancelled(true);
      p.playSound(p.getLocation(), Sound.NOTE_BASS, 5.0F, 5.0F);
      p.sendMessage(getConfig().getString("NoSpyMyPlugins.Message").replaceAll("&", "§"));
    }
    if (e.getMessage().toLowerCase().matches("/icanhasbukkit( .*)?"))
    {
      e.setCancelled(true);
      p.playSound(p.getLocation(), Sound.NOTE_BASS, 5.0F, 5.0F);
      p.sendMessage(getConfig().getString("NoSpyMyPlugins.Message").replaceAll("&", "§"));
    }
    if (e.getMessage().toLowerCase().matches("/version( .*)?"))
    {
      e.setCancelled(true);
      p.playSound(p.getLocation(), Sound.NOTE_BASS, 5.0F, 5.0F);
      p.sendMessage(getConfig().getString("NoSpyMyPlugins.Message").replaceAll("&", "§"));
    }
  }
  
  /**
   * Unlike the handler above, this one matches plain prefixes and is skipped for holders of
   * nsmp.use. Because /rl is a prefix, it also catches longer commands such as /rlx. Both handlers
   * hear the same event, so a /? from a player without the permission is cancelled by both and
   * gets the message twice.
   */
  @EventHandler
  public void onPlugin(PlayerCommandPreprocessEvent event)
  {
    Player p = event.getPlayer();
    if ((!p.hasPermission("nsmp.use")) && (
      (event.getMessage().toLowerCase().startsWith("/?")) || 
      (event.getMessage().toLowerCase().startsWith("/rl")) || 
      (event.getMessage().toLowerCase().startsWith("/achievement")) || 
      (event.getMessage().toLowerCase().startsWith("/bukkit")) || 
      (event.getMessage().toLowerCase().startsWith("%")) || 
      (event.getMessage().toLowerCase().startsWith("/bukkit:")) || 
      (event.getMessage().toLowerCase().startsWith("/bukkit:me")) || 
      (event.getMessage().toLowerCase().startsWith("/bukkit:plugins"))))
    {
      event.setCancelled(true);
      // No sound is played here, unlike the other handler, so only the text reply marks the block.
      p.sendMessage(getConfig().getString("NoSpyMyPlugins.Message").replaceAll("&", "§"));
    }
  }
  
  @EventHandler
  public void onJoin(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    // The comparison ignores case, so the greeting reaches that name in any capitalisation.
    if (p.getName().equalsIgnoreCase(this.join)) {
      p.sendMessage("§7[§3NoSpyMyPlugins§7]§6 >>§3 Esse servidor usa seu plugin :D!");
    }
  }
}
