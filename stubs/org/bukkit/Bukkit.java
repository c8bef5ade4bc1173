// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
    private static Bukkit server;
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();

    public static Bukkit getServer()
    {
        return server;
    }

    public static void setServer(Bukkit server)
    {
        // Replaces an earlier server; Bukkit throws once one is set.
        Bukkit.server = server;
    }

    public ConsoleCommandSender getConsoleSender()
    {
        return this.consoleSender;
    }

    public PluginManager getPluginManager()
    {
        return this.pluginManager;
    }
}
