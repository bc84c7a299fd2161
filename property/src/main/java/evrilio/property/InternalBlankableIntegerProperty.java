/*
 * Integer form: adds initialize(int value, boolean blank) to the blankable integer property.
 */
package evrilio.property;

public interface InternalBlankableIntegerProperty extends BlankableIntegerProperty {
    void initialize(int value, boolean blank);
}
