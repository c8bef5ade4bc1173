// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private final Map<String, Object> defaults;
    private final Map<String, Object> values;

    public FileConfiguration(File file, InputStream defaults)
    {
        this.defaults = read(defaults);
        try (InputStream in = file.exists() ? new FileInputStream(file) : null)
        {
            this.values = read(in);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfigurationOptions options()
    {
        return this.options;
    }

    public String getString(String path)
    {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path)
    {
        // A set non-boolean gives false here; Bukkit falls back to the default's boolean.
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path)
    {
        Object value = get(path);
        // A set non-number gives 0 here; Bukkit falls back to the default's number.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @SuppressWarnings("unchecked")
    public List<String> getStringList(String path)
    {
        Object value = get(path);
        // Returns the list itself, items unconverted; Bukkit returns a copy with numbers and other
        // plain values turned into text.
        return value instanceof List ? (List<String>) value : new ArrayList<>();
    }

    public void save(File file)
    {
        if (this.options.copyDefaults)
        {
            copy(this.defaults, this.values);
        }
        file.getParentFile().mkdirs();
        try (PrintWriter writer = new PrintWriter(file, "UTF-8"))
        {
            new Yaml().dump(this.values, writer);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    private Object get(String path)
    {
        Object value = find(this.values, path);
        return value != null ? value : find(this.defaults, path);
    }

    private static Object find(Object value, String path)
    {
        for (String key : path.split("\\."))
        {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static void copy(Map<String, Object> from, Map<String, Object> to)
    {
        for (Map.Entry<String, Object> entry : from.entrySet())
        {
            Object value = to.putIfAbsent(entry.getKey(), entry.getValue());
            if (value instanceof Map && entry.getValue() instanceof Map)
            {
                copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) value);
            }
        }
    }

    private static Map<String, Object> read(InputStream in)
    {
        Map<String, Object> map = in == null ? null : new Yaml().load(in);
        return map == null ? new LinkedHashMap<>() : map;
    }
}
