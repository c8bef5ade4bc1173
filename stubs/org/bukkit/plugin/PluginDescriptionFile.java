// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
    private final Map<String, Object> map;

    public PluginDescriptionFile(InputStream stream)
    {
        this.map = new Yaml().load(stream);
    }

    /**
     * Missing keys give "null"; Bukkit rejects such a file.
     */
    public String getName()
    {
        return String.valueOf(this.map.get("name"));
    }

    public String getVersion()
    {
        return String.valueOf(this.map.get("version"));
    }

    public String getMain()
    {
        return String.valueOf(this.map.get("main"));
    }
}
