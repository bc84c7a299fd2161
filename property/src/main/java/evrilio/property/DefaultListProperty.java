/*
 * Keeps an ordered list of non-null elements and notifies listeners with ADD, REMOVE, CLEAR or
 * SWITCH after changes. Reads go straight to the backing list, while iterator and the streams run
 * over the results of cloneSequence and cloneList rather than the list itself. zwitch swaps two
 * adjacent elements, and initialize replaces the contents without notifying.
 */
package evrilio.property;

import java.util.Iterator;
import java.util.stream.Stream;

import evrilio.common.List2;
import evrilio.common.Sequence;
import evrilio.common.SmartList;

public class DefaultListProperty<T> extends AbstractProperty implements InternalSwitchableListProperty<T>
{
	private final List2<T> list;
	
	public DefaultListProperty(String propertyName)
	{
		super(propertyName);
		this.list = new SmartList<>();
	}
	
	public DefaultListProperty(String propertyName, Sequence<T> initialObjects)
	{
		super(propertyName);
		this.list = new SmartList<>(initialObjects);
	}

	@Override
	public T get(int index)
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
	public int indexOf(T object)
	{
		return list.indexOf(object);
	}
	
	@Override
	public int indexOf2(T object)
	{
		return list.indexOf2(object);
	}

	@Override
	public void add(T object)
	{
		// Appends through the indexed add, so it shares that method's null check and ADD
		// notification.
		add(object, list.size());
	}
	
	@Override
	public void add(T object, int index)
	{
		if (object == null)
		{
			throw new IllegalArgumentException("Property \"" + propertyName + "\": Object to add must be not null");
		}
		
		list.add(index, object);
		
		fireModified(ModificationType.ADD);
	}
	
	@Override
	public void remove(int index)
	{
		// Fires REMOVE for every call that returns, whereas remove(T) fires only when an element
		// was actually removed.
		list.remove(index);
		fireModified(ModificationType.REMOVE);
	}
	
	@Override
	public void remove(T object)
	{
		if (object == null)
		{
			throw new IllegalArgumentException("Property \"" + propertyName + "\": Object to remove must be not null");
		}
		
		if (list.remove(object))
		{
			fireModified(ModificationType.REMOVE);
		}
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
	public void zwitch(T object1, T object2)
	{
		if (object1 == null)
		{
			throw new IllegalArgumentException("Property \"" + propertyName + "\": Object 1 must be not null");
		}
		if (object2 == null)
		{
			throw new IllegalArgumentException("Property \"" + propertyName + "\": Object 2 must be not null");
		}
		if (!list.contains(object1))
		{
			throw new IllegalArgumentException("Property \"" + propertyName + "\": Object 1 is not contained by this list");
		}
		if (!list.contains(object2))
		{
			throw new IllegalArgumentException("Property \"" + propertyName + "\": Object 2 is not contained by this list");
		}
		
		// Passing the same object twice gives equal indexes, which fail the adjacency check below.
		int object1Index = list.indexOf(object1);
		int object2Index = list.indexOf(object2);
		
		// Example: in [a, b, c], zwitch(a, b) sees indexes 0 and 1 and passes, in either argument
		// order; zwitch(a, c) sees 0 and 2 and throws.
		if (object1Index + 1 != object2Index && object1Index != object2Index + 1)
		{
			throw new IllegalArgumentException("Property \"" + propertyName
												+ "\": Object 1 and object 2 are not contiguous in this list");
		}
		
		// Moving object2 into object1's slot swaps them in both orders. [x, a, b] becomes [x, b,
		// a]. For zwitch(a, b) on [b, a], removing b leaves [a], and inserting b at index 1 gives
		// [a, b].
		list.add(object1Index, list.remove(object2Index));
		
		fireModified(ModificationType.SWITCH);
	}

	@Override
	public Iterator<T> iterator()
	{
		return list.cloneSequence().iterator();
	}

	@Override
	public Stream<T> stream()
	{
		return list.cloneList().stream();
	}

	@Override
	public Stream<T> parallelStream()
	{
		return list.cloneList().parallelStream();
	}

	@Override
	public void initialize(Sequence<T> initialObjects)
	{
		// Replaces the contents without firing listeners.
		list.clear();
		list.addAll(initialObjects);
	}
}
