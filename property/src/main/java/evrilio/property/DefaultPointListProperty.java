/*
 * Keeps an ordered list of non-null Point2D values and fires ADD, SET, REMOVE or CLEAR after each
 * change. Coordinates are read and written by index, and setX and setY move the stored point in
 * place. get returns that stored instance, so moving it directly fires nothing.
 */
package evrilio.property;

import java.awt.geom.Point2D;
import java.util.Iterator;
import java.util.stream.Stream;

import evrilio.common.List2;
import evrilio.common.Sequence;
import evrilio.common.SmartList;

public class DefaultPointListProperty extends AbstractProperty implements InternalPointListProperty
{
	private final List2<Point2D> list;
	
	public DefaultPointListProperty(String propertyName)
	{
		super(propertyName);
		this.list = new SmartList<>();
	}
	
	public DefaultPointListProperty(String propertyName, Sequence<Point2D> initialPoints)
	{
		super(propertyName);
		this.list = new SmartList<>(initialPoints);
	}

	@Override
	public double getX(int index)
	{
		return list.get(index).getX();
	}

	@Override
	public double getY(int index)
	{
		return list.get(index).getY();
	}
	
	@Override
	public Point2D get(int index)
	{
		return list.get(index);
	}
	
	@Override
	public int count()
	{
		return list.size();
	}
	
	@Override
	public boolean isEmpty()
	{
		return list.isEmpty();
	}

	@Override
	public void add()
	{
		// Appends a point at the origin, the default location of Point2D.Double.
		list.add(new Point2D.Double());
		fireModified(ModificationType.ADD);
	}

	@Override
	public void add(double x, double y)
	{
		list.add(new Point2D.Double(x, y));
		fireModified(ModificationType.ADD);
	}
	
	@Override
	public void add(Point2D point)
	{
		add(point, list.size());
	}
	
	@Override
	public void add(Point2D point, int index)
	{
		// Only this path can receive null; add() and add(x, y) always build a fresh point.
		if (point == null)
		{
			throw new IllegalArgumentException("Property \"" + propertyName + "\": Point to add must be not null");
		}
		
		list.add(index, point);

		fireModified(ModificationType.ADD);
	}

	@Override
	public void setX(double x, int index)
	{
		// Reads back the current y to keep it, and fires SET even when x is unchanged. Example: a
		// point at (2, 3) becomes (5, 3) after setX(5, i).
		list.get(index).setLocation(x, list.get(index).getY());
		fireModified(ModificationType.SET);
	}

	@Override
	public void setY(double y, int index)
	{
		// The value comes first and the index second, as in setX.
		list.get(index).setLocation(list.get(index).getX(), y);
		fireModified(ModificationType.SET);
	}
	
	@Override
	public void remove(int index)
	{
		// Fires REMOVE after every call that returns.
		list.remove(index);
		fireModified(ModificationType.REMOVE);
	}
	
	@Override
	public void clear()
	{
		boolean modified = false;
		// Clearing an empty list fires nothing.
		if (!list.isEmpty())
		{
			modified = true;
		}
		
		list.clear();
		
		if (modified)
		{
			fireModified(ModificationType.CLEAR);
		}
	}

	@Override
	public Iterator<Point2D> iterator()
	{
		return list.cloneSequence().iterator();
	}

	@Override
	public Stream<Point2D> stream()
	{
		return list.cloneList().stream();
	}

	@Override
	public Stream<Point2D> parallelStream()
	{
		return list.cloneList().parallelStream();
	}

	@Override
	public void initialize(Sequence<Point2D> initialPoints)
	{
		// Replaces the contents without notifying listeners.
		list.clear();
		list.addAll(initialPoints);
	}
}
