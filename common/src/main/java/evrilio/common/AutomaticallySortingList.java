package evrilio.common;

import java.util.Comparator;
import java.util.Map;

/**
 * Liste des entrées d'une table, triées selon le nom de leur clé.
 */
public class AutomaticallySortingList<A extends Nameable, V> extends SmartList<Map.Entry<A, V>> {

	/**
	 * AutomaticallySortingList.sort is not used; the order is fixed once, in the constructor, from
	 * the map's content at that moment.
	 */
	private static final long serialVersionUID = 1L;

	public AutomaticallySortingList(Map<A, V> map) {
		super();
		addAll(map.entrySet());
		// List.sort is stable, so keys with equal names keep the map's iteration order.
		sort(Comparator.comparing((Map.Entry<A, V> entry) -> entry.getKey().getName()));
	}
}
