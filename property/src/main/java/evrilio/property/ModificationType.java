package evrilio.property;

/**
 * Change kinds sent to ModificationListener; list kinds only apply to list properties.
 */
public enum ModificationType
{
	/**
	 * La valeur connue des différentes propriétés a été modifiée.
	 */
	SET,

	/**
	 * La valeur connue des différentes propriétés a été rendue indéfinie.
	 */
	BLANK,

	/**
	 * On a ajouté une ligne à une liste de propriétés.
	 */
	ADD,

	/**
	 * On a supprimé une ligne d'une liste de propriétés.
	 */
	REMOVE,

	/**
	 * On a réinitialisé une liste de propriétés.
	 */
	CLEAR,

	/**
	 * On a échangé deux valeurs dans une liste de propriétés.
	 */
	SWITCH
}
