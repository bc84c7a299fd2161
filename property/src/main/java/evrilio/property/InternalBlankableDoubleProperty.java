/*
 * Extends the blankable double property with initialize, taking both a value and a blank flag.
 */
package evrilio.property;

public interface InternalBlankableDoubleProperty extends BlankableDoubleProperty {
    void initialize(double value, boolean blank);
}
