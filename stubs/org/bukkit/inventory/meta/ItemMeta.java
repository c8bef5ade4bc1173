// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta
{
    private String displayName;
    private List<String> lore;

    public boolean hasDisplayName()
    {
        return this.displayName != null;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }

    public void setDisplayName(String name)
    {
        this.displayName = name;
    }

    public void setLore(List<String> lore)
    {
        this.lore = lore;
    }

    public String toString()
    {
        return this.displayName + " " + this.lore;
    }
}
