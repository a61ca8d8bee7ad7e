/*
 * JUnit tests that start the stub server's main on a temporary folder, type lines into it through
 * standard input and compare what it prints. Each test calls run, which redirects System.in and
 * System.out for one whole server run and cuts every run from §a- or §4- to a line end out of the
 * returned text.
 */
package me.jaldalix;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NSMPTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  
  // Op is an op. Checks both banners and returns the rest.
  private String run(String... lines)
    throws Exception
  {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
    System.setOut(new PrintStream(printed, true, "UTF-8"));
    // The first argument is the data folder and any later ones name ops, so only a player typed as
    // Op counts as one.
    Server.main(new String[] { this.folder.getRoot().getPath(), "Op" });
    System.setOut(out);
    String all = printed.toString("UTF-8");
    assertTrue(all.contains("Plugin §a§lON") && all.contains("Plugin §4§lOFF"));
    return all.replaceAll("§[a4]-.*\n", "").trim();
  }
  
  @Test
  public void configIsWrittenAndRead()
    throws Exception
  {
    run();
    Path config = this.folder.getRoot().toPath().resolve("NSMP/config.yml");
    String written = new String(Files.readAllBytes(config), "UTF-8");
    // The \1 back-reference makes each of the four keys start with the header's first word.
    assertTrue(written.matches("# (\\w+) 5\\.0\n(\\1\\.\\w+: .+\n){4}"));
    Files.write(config, written.replace("&4No!", "&2Go & see").getBytes("UTF-8"));
    assertEquals("[Al] (NOTE_BASS)\n[Al] §2Go § see", run("Al: /ver"));
  }
  
  @Test
  public void commandsAnswerPlayers()
    throws Exception
  {
    assertEquals("[Al] (NOTE_BASS)\n[Al] §4No!\nYou're not a player", run("Al: /ABOUT me", "ver"));
  }
  
  @Test
  public void linesShowingPluginsAreBlocked()
    throws Exception
  {
    assertEquals("[Al] (NOTE_BASS)\n[Al] §4No!\n[Al] §4No!", run("Op: /msg x /help", "Op: /plot", "Al: /PLUGINS", "Op: /rl", "Al: /RL"));
  }
  
  @Test
  public void onlyTheNamedPlayerIsGreeted()
    throws Exception
  {
    // Because .+ cannot cross a newline, the match means the whole output is one §7 line to that
    // player and Al's line adds nothing.
    String name = new NSMP().join.toUpperCase();
    assertTrue(run(name + ": /x", "Al: /x").matches("\\[" + name + "\\] §7.+"));
  }
}
