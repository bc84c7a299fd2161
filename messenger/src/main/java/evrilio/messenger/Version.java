/*
 * Holds a version string as a constant, readable without any instance.
 */
package evrilio.messenger;

public class Version {

    public static final String PROPERTY_VERSION = "3.0";
}
