// Stand-in for the Bukkit API (see README).
package org.bukkit.command;

public class Command {
    private final String usage;
    private CommandExecutor executor;

    public Command(String usage) { this.usage = usage; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    /** An executor that returns false gets the plugin.yml usage sent to the sender. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args) && usage != null) sender.sendMessage(usage.replace("<command>", label));
        return true;
    }
}
