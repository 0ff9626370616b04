// Stand-in for a Bukkit server (see README): loads plugin jars, then carries out console lines.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    /** Every line printed, in order. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    final Map<String, Player> players = new LinkedHashMap<>();
    final CommandSender console = new CommandSender("console", null);
    private final Map<String, Command> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final File folder;
    private final Thread primary = Thread.currentThread();

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public static void main(String[] jars) throws Exception {
        Server server = new Server(new File("."));
        for (String jar : jars) server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.run(line.trim());
            } catch (Exception e) {
                server.out("error: " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        server.stop();
    }

    /** Enables the plugin whose plugin.yml the loader holds; its files go in plugins/NAME. */
    public void load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).newInstance();
        plugin.init(this, description, loader, new File(folder, "plugins/" + description.getName()));
        ConfigurationSection section = description.getConfigurationSection("commands");
        for (String name : section == null ? Collections.<String>emptySet() : section.getKeys(false))
            commands.put(name, new Command(section.getString(name + ".usage")));
        plugins.add(plugin);
        // No onLoad call is made here, unlike Bukkit, which calls onLoad before onEnable.
        plugin.onEnable();
    }

    public void run(String line) throws Exception {
        String[] word = line.split(" ");
        String name = word.length > 1 ? word[1] : "", text = word.length > 2 ? line.split(" ", 3)[2] : "";
        Player player = players.get(name);
        // Joining only adds the player; no PlayerJoinEvent is fired, unlike Bukkit.
        if (word[0].equals("join")) players.put(name, new Player(name, Arrays.asList(word).subList(2, word.length)));
        else if (word[0].equals("quit")) pluginManager.callEvent(new PlayerQuitEvent(players.remove(name)));
        else if (word[0].equals("console")) dispatchCommand(console, line.substring(8));
        else if (word[0].equals("chat") && text.startsWith("/")) dispatchCommand(player, text.substring(1));
        else if (word[0].equals("chat")) scheduler.runAsyncAndWait(() -> {
            // The logged line ignores the event's format, unlike Bukkit, which formats chat with
            // it.
            fire(new AsyncPlayerChatEvent(player, text), "<" + name + "> " + text);
            return null;
        });
        else if (word[0].equals("throw")) fire(new ProjectileLaunchEvent(new EnderPearl(player)), name + " threw an ender pearl");
        else if (word[0].equals("eat"))
            fire(new PlayerItemConsumeEvent(player, new ItemStack(Material.valueOf(word[2]), 1, Short.parseShort(word[3]))), name + " ate " + text);
        else if (word[0].equals("wait")) ticks(20 * Long.parseLong(name), 50);
        else out("unknown line: " + line);
        scheduler.flush();
    }

    /** Runs that many server ticks, sleeping the given milliseconds after each. */
    public void ticks(long count, long millis) throws Exception {
        for (long i = 0; i < count; i++) {
            scheduler.tick();
            Thread.sleep(millis);
        }
        scheduler.flush();
    }

    public void stop() throws Exception {
        for (JavaPlugin plugin : plugins) plugin.onDisable();
        scheduler.flush();
    }

    private void fire(Event event, String what) throws Exception {
        pluginManager.callEvent(event);
        out(event.isCancelled() ? "cancelled: " + what : what);
    }

    /** A line that no plugin's command owns is shown, for the plugin that would carry it out. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        if (Thread.currentThread() != primary) throw new IllegalStateException("Asynchronous command dispatch");
        String[] word = line.split(" ");
        Command command = commands.get(word[0].toLowerCase());
        // A command no plugin registered is only logged and returns false; Bukkit would tell the
        // sender it is unknown.
        if (command == null) out("server command: " + line);
        return command != null && command.execute(sender, word[0], Arrays.copyOfRange(word, 1, word.length));
    }

    public synchronized void out(String line) {
        log.add(line);
        System.out.println(line);
    }

    public Command getPluginCommand(String name) { return commands.get(name); }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
}
