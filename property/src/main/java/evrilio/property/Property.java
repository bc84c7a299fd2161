/*
 * Common root, giving a property name plus registration and removal of ModificationListener
 * callbacks.
 */
package evrilio.property;

public interface Property {

	public abstract String						getPropertyName();

	public abstract void						addModificationListener(ModificationListener listener);
	
	public abstract void						removeModificationListener(ModificationListener listener);

}
