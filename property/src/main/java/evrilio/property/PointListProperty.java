/*
 * Writable point list with several add forms, positional insert, per-index X or Y edits, removal
 * by index, and clear.
 */
package evrilio.property;

import java.awt.geom.Point2D;

public interface PointListProperty extends ReadOnlyPointListProperty {
	
	void add();
	
	void add(double x, double y);
    
	void add(Point2D pt);

	void add(Point2D pt, int pos);
	
	void setX(double x, int pos);
	
	void setY(double y, int pos);
	
	void remove(int pos);
	
	void clear();
	
}
