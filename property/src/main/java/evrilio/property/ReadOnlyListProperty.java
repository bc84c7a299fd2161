/*
 * Read-only list contract with positional get, count, two index lookups, iteration and streams.
 */
package evrilio.property;

import java.util.stream.Stream;

import evrilio.common.List2;
import evrilio.common.Sequence;
import evrilio.common.SmartList;

public interface ReadOnlyListProperty<T> extends Property, Iterable<T> {
    T get(int pos);

    int count();

    boolean isEmpty();
    
    int indexOf(T obj);
    
    int indexOf2(T object);
    
    /**
     * This returns true when indexOf gives anything above -1, so -1 must be the not-found result.
     */
    default boolean contains(T object)
    {
        return indexOf(object) > -1;
    }

    default boolean contains2(T object)
    {
        return indexOf2(object) > -1;
    }
    
    /**
     * This copies by iterating into a new SmartList, so later changes to the property don't alter
     * the returned list.
     */
    default Sequence<T> sequence()
    {
    	List2<T> list = new SmartList<>();
    	forEach(list::add);
    	return list;
    }
    
    Stream<T> stream();
    
    Stream<T> parallelStream();
}
