/*
 * Extends the writable point list property with initialize, which takes a Sequence of Point2D.
 */
package evrilio.property;

import java.awt.geom.Point2D;

import evrilio.common.Sequence;

public interface InternalPointListProperty extends PointListProperty {
    void initialize(Sequence<Point2D> list);
}
