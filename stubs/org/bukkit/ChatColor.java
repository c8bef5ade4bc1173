// Stand-in for the Bukkit API.
package org.bukkit;

public final class ChatColor
{
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
    {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++)
        {
            if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) > -1)
            {
                // Unlike Bukkit, the code letter is not lowercased.
                chars[i] = '\u00A7';
            }
        }
        return new String(chars);
    }
}
