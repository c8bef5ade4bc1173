/*
 * Tests the plugin's Main against the stubbed server: start installs a new server, rewrites or
 * removes the config file and enables a fresh Main, then raise sends an event through that
 * server's plugin manager and returns the shared player's helmet as text. Each test must call
 * start before raise, because raise reads the server that start sets.
 */
package us.lanlerex.crystalhat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class MainTest
{
    private static final File CONFIG = new File("plugins/CrystalHat/config.yml");
    /**
     * In ItemStack.toString's layout: type:damage x amount, then display name, lore list and
     * enchantment map; the lore names the wearer Steve.
     */
    private static final String HAT = "397:3 x 1 §b§lCrystal Hat [§7Worn by §fSteve] {PROTECTION_ENVIRONMENTAL=4}";
    private Player player = new Player("Steve", "crystalhat.hat.use");

    private Main start(String head) throws Exception
    {
        // A new server brings an empty PluginManager, so listeners from an earlier Main in the
        // same run are no longer called.
        Bukkit.setServer(new Bukkit());
        CONFIG.getParentFile().mkdirs();
        CONFIG.delete();
        if (head != null)
        {
            // Written under Configurations.Items.Type.Head with one-space indents, so "Amount: 2"
            // lands at Configurations.Items.Type.Head.Amount.
            Files.write(CONFIG.toPath(), ("Configurations:\n Items:\n  Type:\n   Head:\n    " + head).getBytes("UTF-8"));
        }
        Main main = new Main();
        main.onEnable();
        return main;
    }

    private String saved() throws Exception
    {
        return new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8");
    }

    private String raise(Object event) throws Exception
    {
        Bukkit.getServer().getPluginManager().callEvent(event);
        // An empty helmet comes back as the text "null", which the negative test compares against.
        return String.valueOf(this.player.getInventory().getHelmet());
    }

    @Test
    public void enableWritesTheDefaultsAndAJoinGivesTheHat() throws Exception
    {
        start(null);
        assertTrue(saved().contains("ID: '397:3'"));
        assertEquals(HAT, raise(new PlayerJoinEvent(this.player)));
    }

    @Test
    public void disableSavesTheConfigAndKeepsAnEditedValue() throws Exception
    {
        Main main = start("Amount: 2");
        // Removing the file after enable means the check passes only if onDisable writes it again,
        // with the edited Amount beside the default ID.
        CONFIG.delete();
        main.onDisable();
        assertTrue(saved().contains("Amount: 2") && saved().contains("ID: '397:3'"));
    }

    @Test
    public void respawnGivesTheHat() throws Exception
    {
        start(null);
        assertEquals(HAT, raise(new PlayerRespawnEvent(this.player)));
    }

    @Test
    public void noHatWithoutPermissionWhenDisabledOrWithoutData() throws Exception
    {
        for (String head : new String[] { null, "Enabled: false", "ID: '397'" })
        {
            // Case one drops the use permission on an unedited config; the others keep it but set
            // Enabled to false or give an ID without ':3'.
            this.player = new Player("Steve", head == null ? "none" : "crystalhat.hat.use");
            start(head);
            assertEquals("null", raise(new PlayerJoinEvent(this.player)));
        }
    }

    @Test
    public void clickOnTheHatIsCancelledAndTheHatPutBackButNotWithModifyOnAnotherItemOrOnAnEmptySlot() throws Exception
    {
        start("Name: '%player_nickname%'");
        raise(new PlayerJoinEvent(this.player));
        ItemStack hat = this.player.getInventory().getHelmet();
        ItemStack other = new ItemStack(1, 1, (short) 0);
        // The name sticks only because ItemStack.getItemMeta here hands out the live meta rather
        // than a copy.
        other.getItemMeta().setDisplayName("Stone");
        Player modifier = new Player("Alex", "crystalhat.hat.use", "crystalhat.hat.modify");
        for (InventoryClickEvent click : new InventoryClickEvent[] { new InventoryClickEvent(modifier, hat), new InventoryClickEvent(this.player, other), new InventoryClickEvent(this.player, null) })
        {
            raise(click);
            assertFalse(click.isCancelled());
        }
        InventoryClickEvent click = new InventoryClickEvent(this.player, hat);
        // Clearing the helmet first means the final check sees the hat put back by the click
        // handler, not merely left in place.
        this.player.getInventory().setHelmet(null);
        assertEquals(hat.toString(), raise(click));
        assertTrue(click.isCancelled());
    }
}
