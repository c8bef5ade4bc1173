/*
 * Gives each player with the crystalhat.hat.use permission a configured helmet item, built from
 * the plugin config, and keeps players without crystalhat.hat.modify from moving it. On enable,
 * defaults are copied into the config and saved, and then the class registers itself as its own
 * event listener; the handlers do nothing until that registration runs. The join, respawn and
 * inventory-click handlers each rebuild the item in the same steps: parse the ID, apply name and
 * lore with the player's name substituted, add enchantments, then place it in the helmet slot.
 */
package us.lanlerex.crystalhat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfigurationOptions;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
        extends JavaPlugin
        implements Listener
{
    /**
     * These fields are resolved when the server constructs the plugin, so Bukkit.getServer() must
     * already be available at that point.
     */
    private ConsoleCommandSender CONSOLE_COMMAND_SENDER = Bukkit.getServer().getConsoleSender();
    private PluginManager PLUGIN_MANAGER = Bukkit.getServer().getPluginManager();
    private PluginDescriptionFile PLUGIN_DESCRIPTION_FILE = getDescription();
    /**
     * Printed in the banners through List.toString, which gives "[DeveloperOne, DeveloperTwo]".
     */
    private List<String> PLUGIN_DEVELOPERS = Arrays.asList(new String[] { "DeveloperOne", "DeveloperTwo" });
    /**
     * Holds the options of the config object returned at construction; onLoadConfiguration changes
     * that object's defaults behaviour through it.
     */
    private FileConfigurationOptions FILE_CONFIGURATION_OPTIONS = getConfig().options();

    public void onEnable()
    {
        // Config setup runs before listener registration, so no handler can read the config before
        // defaults are copied.
        onLoadConfiguration();
        onRegisterEvents();

        this.CONSOLE_COMMAND_SENDER.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7---------------------- DeathLores ----------------------"));
        this.CONSOLE_COMMAND_SENDER.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7* Version (" + this.PLUGIN_DESCRIPTION_FILE.getVersion() + ")."));
        // The developer list is concatenated straight into the text, so its brackets and commas
        // appear in the console line.
        this.CONSOLE_COMMAND_SENDER.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7* Author(s) / Contributor(s) (&c" + this.PLUGIN_DEVELOPERS + "&7)."));
        this.CONSOLE_COMMAND_SENDER.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7* Plugin Status (Activated&7)."));
        this.CONSOLE_COMMAND_SENDER.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7--------------------------------------------------------"));
    }

    public void onDisable()
    {
        this.CONSOLE_COMMAND_SENDER.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7---------------------- DeathLores ----------------------"));
        this.CONSOLE_COMMAND_SENDER.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7* Version (" + this.PLUGIN_DESCRIPTION_FILE.getVersion() + ")."));
        this.CONSOLE_COMMAND_SENDER.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7* Author(s) / Contributor(s) (&c" + this.PLUGIN_DEVELOPERS + "&7)."));
        this.CONSOLE_COMMAND_SENDER.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7* Plugin Status (Desactivated&7)."));
        this.CONSOLE_COMMAND_SENDER.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7--------------------------------------------------------"));

        // Writes the current in-memory config back to disk on shutdown.
        saveConfig();
    }

    public void onLoadConfiguration()
    {
        // With copyDefaults on, keys from the default config are copied into the live config. The
        // saveConfig call below then writes them to disk, so a missing config file is populated on
        // first enable.
        this.FILE_CONFIGURATION_OPTIONS.copyDefaults(true);

        saveConfig();
    }

    public void onRegisterEvents()
    {
        // Registers this instance for its own @EventHandler methods; the join, respawn and click
        // handlers fire only after this call.
        this.PLUGIN_MANAGER.registerEvents(this, this);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e)
    {
        Player player = e.getPlayer();
        PlayerInventory playerInventory = player.getInventory();

        // The helmet is given only when the player holds the use permission and the Enabled flag
        // is true.
        if ((e.getPlayer().hasPermission("crystalhat.hat.use")) && (getConfig().getBoolean("Configurations.Items.Type.Head.Enabled")))
        {
            String headId = getConfig().getString("Configurations.Items.Type.Head.ID");
            // The ID must have the form "id:data". A value without a colon is skipped silently,
            // and a non-numeric part throws NumberFormatException.
            if (headId.contains(":"))
            {
                int itemStackID = Integer.parseInt(headId.split(":")[0]);
                int itemStackAmount = getConfig().getInt("Configurations.Items.Type.Head.Amount");
                // For example, "5:2" gives item id 5 and data value 2, and the data value is then
                // narrowed to short.
                int itemStackDataID = Integer.parseInt(headId.split(":")[1]);

                ItemStack itemStack = new ItemStack(itemStackID, itemStackAmount, (short)itemStackDataID);
                ItemMeta itemMeta = itemStack.getItemMeta();
                // Every "&" becomes "§", not only those before a valid colour code. The
                // placeholder is replaced after that, so colour codes inside a player name are not
                // translated.
                itemMeta.setDisplayName(getConfig().getString("Configurations.Items.Type.Head.Name").replace("&", "§").replace("%player_nickname%", player.getName()));

                List<String> itemMetaLoreConfig = getConfig().getStringList("Configurations.Items.Type.Head.Lore");
                List<String> itemMetaLore = new ArrayList<>();
                for (String loreLine : itemMetaLoreConfig) {
                    // Lore lines use translateAlternateColorCodes, which converts "&" only before
                    // a valid code character, unlike the plain replace used for the name.
                    itemMetaLore.add(ChatColor.translateAlternateColorCodes('&', loreLine).replace("%player_nickname%", player.getName()));
                }
                // An empty Lore list still sets an empty lore on the item.
                itemMeta.setLore(itemMetaLore);
                itemStack.setItemMeta(itemMeta);
                for (String enchantmentEntry : getConfig().getStringList("Configurations.Items.Type.Head.Enchantments"))
                {
                    // Each entry is "NAME:LEVEL". For example, "DURABILITY:10" adds that
                    // enchantment at level 10. An entry without a colon throws
                    // ArrayIndexOutOfBoundsException.
                    String[] itemMetaEnchantmentParts = enchantmentEntry.split(":");
                    String itemMetaEnchantment = itemMetaEnchantmentParts[0];
                    int itemMetaEnchantmentLevel = Integer.parseInt(itemMetaEnchantmentParts[1]);

                    // addUnsafeEnchantment skips level limits and item-type checks, so configured
                    // levels above the normal maximum are kept.
                    itemStack.addUnsafeEnchantment(Enchantment.getByName(itemMetaEnchantment), itemMetaEnchantmentLevel);
                }
                // Overwrites whatever the player is already wearing in the helmet slot.
                playerInventory.setHelmet(itemStack);
            }
        }
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e)
    {
        Player player = e.getPlayer();
        PlayerInventory playerInventory = player.getInventory();

        // Repeats the join handler's checks and steps, so the helmet is given again after each
        // respawn.
        if ((e.getPlayer().hasPermission("crystalhat.hat.use")) && (getConfig().getBoolean("Configurations.Items.Type.Head.Enabled")))
        {
            String headId = getConfig().getString("Configurations.Items.Type.Head.ID");
            if (headId.contains(":"))
            {
                int itemStackID = Integer.parseInt(headId.split(":")[0]);
                int itemStackAmount = getConfig().getInt("Configurations.Items.Type.Head.Amount");
                int itemStackDataID = Integer.parseInt(headId.split(":")[1]);

                ItemStack itemStack = new ItemStack(itemStackID, itemStackAmount, (short)itemStackDataID);
                ItemMeta itemMeta = itemStack.getItemMeta();
                itemMeta.setDisplayName(getConfig().getString("Configurations.Items.Type.Head.Name").replace("&", "§").replace("%player_nickname%", player.getName()));

                List<String> itemMetaLoreConfig = getConfig().getStringList("Configurations.Items.Type.Head.Lore");
                List<String> itemMetaLore = new ArrayList<>();
                for (String loreLine : itemMetaLoreConfig) {
                    itemMetaLore.add(ChatColor.translateAlternateColorCodes('&', loreLine).replace("%player_nickname%", player.getName()));
                }
                itemMeta.setLore(itemMetaLore);
                itemStack.setItemMeta(itemMeta);
                for (String enchantmentEntry : getConfig().getStringList("Configurations.Items.Type.Head.Enchantments"))
                {
                    String[] itemMetaEnchantmentParts = enchantmentEntry.split(":");
                    String itemMetaEnchantment = itemMetaEnchantmentParts[0];
                    int itemMetaEnchantmentLevel = Integer.parseInt(itemMetaEnchantmentParts[1]);

                    itemStack.addUnsafeEnchantment(Enchantment.getByName(itemMetaEnchantment), itemMetaEnchantmentLevel);
                }
                playerInventory.setHelmet(itemStack);
            }
        }
    }

    @EventHandler
    public void onPlayerInventoryClick(InventoryClickEvent e)
    {
        // The unchecked cast assumes the clicker is a Player.
        Player player = (Player)e.getWhoClicked();
        PlayerInventory playerInventory = player.getInventory();
        ItemStack itemStackDetector = e.getCurrentItem();
        // The clicked item counts as the hat when its display name contains the configured name,
        // resolved for this player in the same way as when the item was built. Because this is a
        // substring match, any item whose name includes that text also matches. Players holding
        // crystalhat.hat.modify are exempt.
        if ((player.hasPermission("crystalhat.hat.use")) && (!player.hasPermission("crystalhat.hat.modify")) && (itemStackDetector != null) && (itemStackDetector.getType() != null) && (itemStackDetector.getItemMeta() != null) && (itemStackDetector.getItemMeta().hasDisplayName()) && (itemStackDetector.getItemMeta().getDisplayName().contains(getConfig().getString("Configurations.Items.Type.Head.Name").replace("&", "§").replace("%player_nickname%", player.getName()))))
        {
            // The click is cancelled even when the configured ID lacks a colon and no replacement
            // helmet is built.
            e.setCancelled(true);

            String headId = getConfig().getString("Configurations.Items.Type.Head.ID");
            if (headId.contains(":"))
            {
                int itemStackID = Integer.parseInt(headId.split(":")[0]);
                int itemStackAmount = getConfig().getInt("Configurations.Items.Type.Head.Amount");
                int itemStackDataID = Integer.parseInt(headId.split(":")[1]);

                ItemStack itemStack = new ItemStack(itemStackID, itemStackAmount, (short)itemStackDataID);
                ItemMeta itemMeta = itemStack.getItemMeta();
                itemMeta.setDisplayName(getConfig().getString("Configurations.Items.Type.Head.Name").replace("&", "§").replace("%player_nickname%", player.getName()));

                List<String> itemMetaLoreConfig = getConfig().getStringList("Configurations.Items.Type.Head.Lore");
                List<String> itemMetaLore = new ArrayList<>();

                for (String loreLine : itemMetaLoreConfig) {
                    itemMetaLore.add(ChatColor.translateAlternateColorCodes('&', loreLine).replace("%player_nickname%", player.getName()));
                }
                itemMeta.setLore(itemMetaLore);
                itemStack.setItemMeta(itemMeta);
                for (String enchantmentEntry : getConfig().getStringList("Configurations.Items.Type.Head.Enchantments"))
                {
                    String[] itemMetaEnchantmentParts = enchantmentEntry.split(":");
                    String itemMetaEnchantment = itemMetaEnchantmentParts[0];
                    int itemMetaEnchantmentLevel = Integer.parseInt(itemMetaEnchantmentParts[1]);

                    itemStack.addUnsafeEnchantment(Enchantment.getByName(itemMetaEnchantment), itemMetaEnchantmentLevel);
                }
                // Puts a freshly built hat in the helmet slot, so a hat that a click disturbed is
                // restored with the current config values.
                playerInventory.setHelmet(itemStack);
            }
        }
    }
}
