/*
 * Base for every property here: it stores the property name and a list of modification listeners,
 * and subclasses report a change by calling fireModified with its kind.
 */
package evrilio.property;

import evrilio.common.List2;
import evrilio.common.SmartList;

public abstract class AbstractProperty implements Property
{
	protected final String propertyName;
	protected final List2<ModificationListener> modificationListeners;
	
	protected AbstractProperty(String propertyName)
	{
		this.propertyName = propertyName;
		this.modificationListeners = new SmartList<>();
	}
	
	@Override
	public String getPropertyName()
	{
		return propertyName;
	}
	
	/**
	 * Calls each registered listener in turn on the caller's thread, in the list's iteration
	 * order, passing the same modification type to all.
	 */
	protected void fireModified(ModificationType modificationType)
	{
		for (ModificationListener modificationListener : modificationListeners)
		{
			modificationListener.notifyModification(modificationType);
		}
	}

	@Override
	public void addModificationListener(ModificationListener modificationListener)
	{
		modificationListeners.add(modificationListener);
	}

	@Override
	public void removeModificationListener(ModificationListener modificationListener)
	{
		modificationListeners.remove(modificationListener);
	}
}
