/*
 * Read-only point list giving coordinates or a whole Point2D by index, plus count, iteration and
 * streams.
 */
package evrilio.property;

import java.awt.geom.Point2D;
import java.util.stream.Stream;

import evrilio.common.List2;
import evrilio.common.Sequence;
import evrilio.common.SmartList;

public interface ReadOnlyPointListProperty extends Property, Iterable<Point2D> {

	double getX(int pos);
	
	double getY(int pos);
	
	Point2D get(int pos);

	int count();

	boolean isEmpty();
    
    /**
     * This builds a fresh SmartList by walking this list's iterator through forEach, so the result
     * is a detached copy.
     */
    default Sequence<Point2D> sequence()
    {
    	List2<Point2D> list = new SmartList<>();
    	forEach(list::add);
    	return list;
    }

	Stream<Point2D> stream();

	Stream<Point2D> parallelStream();

}
