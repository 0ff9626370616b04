/*
 * Helpers that turn &-prefixed colour codes into chat colours and send the result to the console
 * or to a sender, or wrap it in a chat component. suggestCommand builds a coloured line whose
 * hover shows the hover text and whose click places a command in the player's chat box.
 */
package dev.melsavex.main.utils;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Strings {

    public static String color(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public static void print(String msg) {
        Bukkit.getConsoleSender().sendMessage(color(msg));
    }

    public static void sendMessage(CommandSender sender, String msg) {
        sender.sendMessage(color(msg));
    }

    public static TextComponent suggestCommand(String msg, String hover, String text) {
        TextComponent textComponent = new TextComponent(color(msg));
        textComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(color(hover)).create()));
        // The text is passed without the slash, so "consumecooldowns reload" suggests
        // "/consumecooldowns reload".
        textComponent.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/" + text));
        return textComponent;
    }

}
