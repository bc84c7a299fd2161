package evrilio.common.xml;

/**
 * Marque une énumération enregistrée en XML par le nom de sa constante.
 */
public interface XMLExportableEnum<E extends Enum<E>> {
}
