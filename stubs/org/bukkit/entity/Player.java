// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Arrays;

import org.bukkit.inventory.PlayerInventory;

public class Player
{
    private final PlayerInventory inventory = new PlayerInventory();
    private final String name;
    private final String[] permissions;

    public Player(String name, String... permissions)
    {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName()
    {
        return this.name;
    }

    public boolean hasPermission(String permission)
    {
        // Exact list match; Bukkit also weighs op status and defaults.
        return Arrays.asList(this.permissions).contains(permission);
    }

    public PlayerInventory getInventory()
    {
        return this.inventory;
    }
}
