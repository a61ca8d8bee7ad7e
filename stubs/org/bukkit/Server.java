// Stand-in for Bukkit's server, run by lines typed on standard input.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
  private final Set<Listener> listeners = new HashSet<>();
  
  public static void main(String[] args)
    throws Exception
  {
    Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
    Map<?, ?> commands = (Map<?, ?>)description.get("commands");
    JavaPlugin plugin = (JavaPlugin)Class.forName((String)description.get("main")).newInstance();
    Server server = new Server();
    plugin.init(server, new FileConfiguration(new File(args[0], description.get("name") + "/config.yml")));
    plugin.onEnable();
    Set<String> joined = new HashSet<>();
    Scanner in = new Scanner(System.in, "UTF-8");
    while (in.hasNextLine())
    {
      String line = in.nextLine();
      CommandSender sender = server.getConsoleSender();
      if (line.matches("\\w+: .+"))
      {
        String[] typed = line.split(": ", 2);
        Player p = new Player(typed[0], Arrays.asList(args).subList(1, args.length).contains(typed[0]));
        if (joined.add(typed[0])) {
          server.fire(new PlayerJoinEvent(p));
        }
        PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, typed[1]);
        server.fire(e);
        if (e.isCancelled()) {
          continue;
        }
        sender = p;
        line = typed[1].substring(1);
      }
      String[] words = line.split(" ");
      String name = words[0].toLowerCase();
      if (commands.containsKey(name)) {
        plugin.onCommand(sender, () -> name, words[0], Arrays.copyOfRange(words, 1, words.length));
      }
    }
    plugin.onDisable();
  }
  
  private void fire(Object event)
    throws Exception
  {
    for (Listener listener : this.listeners)
    {
      for (Method method : listener.getClass().getMethods())
      {
        // Handlers are found by reflection on every event and run in HashSet order, while Bukkit
        // sorts them by EventPriority.
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
          method.invoke(listener, event);
        }
      }
    }
  }
  
  public Server getPluginManager()
  {
    return this;
  }
  
  /**
   * The plugin argument is ignored, while Bukkit ties each listener to its plugin.
   */
  public void registerEvents(Listener listener, JavaPlugin plugin)
  {
    this.listeners.add(listener);
  }
  
  public CommandSender getConsoleSender()
  {
    return System.out::println;
  }
}
