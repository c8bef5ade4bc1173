// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private final int type;
    private final int amount;
    private final short damage;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(int type, int amount, short damage)
    {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Integer getType()
    {
        return this.type;
    }

    public ItemMeta getItemMeta()
    {
        // Returns the live meta, so edits show without setItemMeta; Bukkit returns a copy.
        return this.meta;
    }

    public void setItemMeta(ItemMeta itemMeta)
    {
        this.meta = itemMeta;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level)
    {
        this.enchantments.put(enchantment, level);
    }

    public String toString()
    {
        return this.type + ":" + this.damage + " x " + this.amount + " " + this.meta + " " + this.enchantments;
    }
}
