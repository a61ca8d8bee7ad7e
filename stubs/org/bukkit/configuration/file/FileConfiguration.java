// Stand-in for Bukkit's FileConfiguration, keyed by whole dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
  extends LinkedHashMap<String, Object>
{
  private final File file;
  private final Map<String, Object> defaults = new LinkedHashMap<>();
  private String header;
  private boolean copyDefaults;
  
  public FileConfiguration(File file)
    throws IOException
  {
    this.file = file;
    if (file.exists()) {
      putAll(new Yaml().<Map<String, Object>>load(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
    }
  }
  
  public FileConfiguration options()
  {
    return this;
  }
  
  public void header(String header)
  {
    this.header = header;
  }
  
  public void copyDefaults(boolean copyDefaults)
  {
    this.copyDefaults = copyDefaults;
  }
  
  public void addDefault(String path, Object value)
  {
    this.defaults.put(path, value);
  }
  
  public String getString(String path)
  {
    return (String)getOrDefault(path, this.defaults.get(path));
  }
  
  public void save()
    throws IOException
  {
    if (this.copyDefaults) {
      this.defaults.forEach(this::putIfAbsent);
    }
    this.file.getParentFile().mkdirs();
    // Dotted keys stay flat in the YAML instead of nesting as in Bukkit, and the header gets one
    // '# ' only at its start.
    Files.write(this.file.toPath(), ("# " + this.header + "\n" + new Yaml().dumpAsMap(this)).getBytes("UTF-8"));
  }
}
