// Example start: does the server's part.
package example;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ExampleServer
{
    public static void main(String[] args) throws Exception
    {
        Bukkit.setServer(new Bukkit());
        PluginManager events = Bukkit.getServer().getPluginManager();
        String main = new PluginDescriptionFile(ExampleServer.class.getResourceAsStream("/plugin.yml")).getMain();
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        for (String name : args)
        {
            Player player = new Player(name, "crystalhat.hat.use");
            events.callEvent(new PlayerJoinEvent(player));
            System.out.println("join: " + player.getInventory().getHelmet());
            InventoryClickEvent click = new InventoryClickEvent(player, player.getInventory().getHelmet());
            events.callEvent(click);
            System.out.println("click cancelled " + click.isCancelled() + ": " + player.getInventory().getHelmet());
            events.callEvent(new PlayerRespawnEvent(player));
            System.out.println("respawn: " + player.getInventory().getHelmet());
        }
        plugin.onDisable();
    }
}
