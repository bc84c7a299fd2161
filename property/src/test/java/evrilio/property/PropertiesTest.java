/*
 * Tests the property classes through a listener that records every ModificationType fired, in
 * order, in the list of the test instance. Each test compares that list with the expected one, so
 * an extra or missing event fails as surely as a wrong value.
 */
package evrilio.property;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import evrilio.common.Nameable;
import evrilio.common.SmartList;

import static evrilio.property.ModificationType.*;

class PropertiesTest
{
	private final List<ModificationType> events = new ArrayList<>();

	/**
	 * Adds the recording listener and returns the property, so a property can be built and
	 * listened to in one expression.
	 */
	private <P extends Property> P listen(P property)
	{
		property.addModificationListener(events::add);
		return property;
	}

	private static Nameable key(String name)
	{
		return () -> name;
	}

	@Test
	void scalarsFireSetOnlyOnRealChangeAndBlankOnTheFlag()
	{
		DefaultIntegerProperty integer = listen(new DefaultIntegerProperty("i", 3));
		integer.set(3);
		integer.set(4);
		integer.setBlank(true);
		integer.setBlank(false);
		// Four calls give only one SET and one BLANK; setting the value already held fires
		// nothing.
		assertEquals(List.of(SET, BLANK), events);
		assertEquals(4, integer.get());

		events.clear();
		DefaultStringProperty string = listen(new DefaultStringProperty("s", "a"));
		// A distinct String equal to "a", not the same object.
		string.set(new String("a"));
		assertThrows(IllegalArgumentException.class, () -> string.set(null));
		DefaultNullableStringProperty nullable = listen(new DefaultNullableStringProperty("n", "a"));
		nullable.set(new String("a"));
		nullable.setNull();
		nullable.setNull();
		assertTrue(nullable.isNull());
		// Five calls since the clear, one of them refused with an exception, give three SETs.
		assertEquals(List.of(SET, SET, SET), events);
		assertThrows(IllegalArgumentException.class, () -> new DefaultObjectProperty<>("o", null));
	}

	@Test
	void listAddsRemovesClearsAndSwitchesNeighbours()
	{
		String a = "a", b = "b", c = "c";
		DefaultListProperty<String> list = listen(new DefaultListProperty<>("l"));
		list.add(a);
		list.add(c);
		list.add(b, 1);
		// Trace: add a, add c, then b at index 1 gives a,b,c; switching the neighbours c and b
		// gives a,c,b.
		list.zwitch(c, b);
		assertEquals("a,c,b", String.join(",", list));
		list.remove(b);
		list.remove("absent");
		list.remove(0);
		list.clear();
		list.clear();
		assertEquals(List.of(ADD, ADD, ADD, SWITCH, REMOVE, REMOVE, CLEAR), events);

		SmartList<String> initial = new SmartList<>();
		initial.addAll(List.of(a, b, c));
		// Loading a,b,c through initialize fires nothing, as the unchanged list at the next check
		// shows.
		list.initialize(initial);
		// a and c are not neighbours in a,b,c, so the switch is refused.
		assertThrows(IllegalArgumentException.class, () -> list.zwitch(a, c));
		assertThrows(IllegalArgumentException.class, () -> list.zwitch(a, "absent"));
		assertThrows(IllegalArgumentException.class, () -> list.add(null));
		assertThrows(IndexOutOfBoundsException.class, () -> list.add("d", 9));
		assertEquals(List.of(ADD, ADD, ADD, SWITCH, REMOVE, REMOVE, CLEAR), events);

		String copy = new String("b");
		// indexOf compares with equals and finds the copy at 1; contains2 compares identity and
		// finds only b itself.
		assertEquals(1, list.indexOf(copy));
		assertFalse(list.contains2(copy));
		assertTrue(list.contains2(b));
	}

	@Test
	void pointListEditsPointsInPlace()
	{
		DefaultPointListProperty points = listen(new DefaultPointListProperty("p"));
		points.add();
		points.add(1, 2);
		points.setX(5, 1);
		// setX and setY take the value first, then the index: point 0, added with x 0, becomes (0,
		// 6), and point 1, added as (1, 2), gets x 5.
		points.setY(6, 0);
		assertEquals(new Point2D.Double(0, 6), points.get(0));
		assertEquals(5, points.getX(1));
		assertThrows(IllegalArgumentException.class, () -> points.add(null, 0));
		points.remove(0);
		points.clear();
		assertEquals(List.of(ADD, ADD, SET, SET, REMOVE, CLEAR), events);
	}

	@Test
	void affectationsReadDefaultsAndSortByName()
	{
		Nameable w = key("w"), x = key("x"), y = key("y");
		DefaultDoubleAffectationProperty<Nameable> doubles = listen(new DefaultDoubleAffectationProperty<>("d", 7));
		assertEquals(7, doubles.get(x));
		// A key with no value, and even a null key, reads the default 7.
		assertEquals(7, doubles.get(null));
		doubles.set(y, 2);
		doubles.set(w, 1);
		doubles.set(x, Double.NaN);
		doubles.set(x, 7);
		assertEquals(7, doubles.get(x));
		assertEquals(List.of(SET, SET, SET), events);
		// sortedList orders by key name whatever the order of the sets, which was y, w, then x.
		assertEquals("w,x,y", doubles.sortedList().stream().map(entry -> entry.getKey().getName()).collect(Collectors.joining(",")));

		DefaultBooleanAffectationProperty<Nameable> booleans = new DefaultBooleanAffectationProperty<>("b", List.of(Map.entry(y, true)));
		assertFalse(booleans.get(x));
		assertTrue(booleans.get(y));

		DefaultObjectAffectationProperty<Nameable, String> objects = new DefaultObjectAffectationProperty<>("o");
		assertNull(objects.get(x));
		assertThrows(IllegalArgumentException.class, () -> objects.set(x, null));
		assertThrows(IllegalArgumentException.class, () -> objects.set(null, "v"));
	}
}
