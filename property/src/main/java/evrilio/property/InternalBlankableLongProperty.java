/*
 * Long form: adds initialize(long value, boolean blank) to the blankable long property.
 */
package evrilio.property;

public interface InternalBlankableLongProperty extends BlankableLongProperty {
    void initialize(long value, boolean blank);
}
