// Stand-in for bStats' lite class, handing on to bStats' Metrics.
package mc.chroneenbook.hu;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.Plugin;

public class MetricsLite extends Metrics {
	public MetricsLite(Plugin plugin, int pluginId) { super(plugin, pluginId); }
}
