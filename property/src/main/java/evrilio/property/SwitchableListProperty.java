package evrilio.property;

/**
 * List that can also swap two of its values.
 */
public interface SwitchableListProperty<T> extends ListProperty<T> {

	/**
	 * Échange deux valeurs de la liste.
	 */
	void			zwitch(T object1, T object2);
	
}
