// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent
{
    private final Player whoClicked;
    private final ItemStack currentItem;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, ItemStack currentItem)
    {
        this.whoClicked = whoClicked;
        this.currentItem = currentItem;
    }

    public Player getWhoClicked()
    {
        return this.whoClicked;
    }

    public ItemStack getCurrentItem()
    {
        return this.currentItem;
    }

    public boolean isCancelled()
    {
        return this.cancelled;
    }

    public void setCancelled(boolean cancel)
    {
        // Only a flag; in Bukkit cancelling stops the click moving items.
        this.cancelled = cancel;
    }
}
