// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Bukkit's constructor demands its own plugin class loader.
 */
public abstract class JavaPlugin
{
    private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
    private final File configFile = new File("plugins/" + this.description.getName(), "config.yml");
    private FileConfiguration config;

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    public PluginDescriptionFile getDescription()
    {
        return this.description;
    }

    public FileConfiguration getConfig()
    {
        if (this.config == null)
        {
            this.config = new FileConfiguration(this.configFile, getClass().getResourceAsStream("/config.yml"));
        }
        return this.config;
    }

    public void saveConfig()
    {
        // Write errors throw here; Bukkit logs them.
        getConfig().save(this.configFile);
    }
}
