// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class PlayerInventory
{
    private ItemStack helmet;

    public ItemStack getHelmet()
    {
        return this.helmet;
    }

    public void setHelmet(ItemStack helmet)
    {
        this.helmet = helmet;
    }
}
