/*
 * Callback interface, usable as a lambda, that receives a ModificationType describing a change.
 */
package evrilio.property;

@FunctionalInterface
public interface ModificationListener
{
	void notifyModification(ModificationType type);
}
