// Stand-in for the Bukkit API.
package org.bukkit.enchantments;

public enum Enchantment
{
    PROTECTION_ENVIRONMENTAL, PROTECTION_FIRE, PROTECTION_EXPLOSIONS, PROTECTION_PROJECTILE, OXYGEN, WATER_WORKER,
    THORNS, DURABILITY;

    public static Enchantment getByName(String name)
    {
        for (Enchantment enchantment : values())
        {
            if (enchantment.name().equals(name))
            {
                return enchantment;
            }
        }
        // Only these eight resolve; Bukkit has more.
        return null;
    }
}
