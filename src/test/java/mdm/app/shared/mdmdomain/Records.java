package mdm.app.shared.mdmdomain;

import com.athena.framework.shared.entity.web.entityInterface.CommonEntityInterface;

import java.lang.reflect.Field;
import java.util.stream.Stream;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

// The twelve entity classes, and their own accessors reached by the names of their fields, so that
// one test can run over all of them.
final class Records {
	static Stream<Class<? extends CommonEntityInterface>> all() {
		return Stream.of(Circle.class, Itemcategorytype.class, Itemmaintype.class, Itemtype.class, Manufacturer.class,
				P2prequeststatus.class, Sbp.class, Spocrequeststatus.class, Technology.class, Uom.class,
				Usercirclemap.class, Userrequeststatus.class);
	}

	// The classes with a name rule (@NotNull, @Size); Usercirclemap has none.
	static Stream<Class<? extends CommonEntityInterface>> named() {
		return all().filter(type -> nameField(type) != null);
	}

	// A new record whose text columns (the name, or the user and circle ids) hold the value.
	static <T extends CommonEntityInterface> T create(Class<T> type, String value) throws Exception {
		T entity = type.getDeclaredConstructor().newInstance();
		fill(entity, value);
		return entity;
	}

	static void fill(Object entity, String value) throws Exception {
		for (Field field : entity.getClass().getDeclaredFields()) {
			if (field.getType() == String.class && field.isAnnotationPresent(Column.class) && !field.isAnnotationPresent(Id.class)) {
				set(entity, field.getName(), value);
			}
		}
	}

	static String nameField(Class<?> type) {
		return fieldWith(type, NotNull.class);
	}

	// The name, or for Usercirclemap the user id.
	static String textField(Class<?> type) {
		return nameField(type) == null ? "userid" : nameField(type);
	}

	static String idField(Class<?> type) {
		return fieldWith(type, Id.class);
	}

	static String table(Class<?> type) {
		return type.getAnnotation(Table.class).name();
	}

	static String id(Object entity) throws Exception {
		return (String) get(entity, idField(entity.getClass()));
	}

	static void setId(Object entity, String id) throws Exception {
		set(entity, idField(entity.getClass()), id);
	}

	static Object get(Object entity, String property) throws Exception {
		return entity.getClass().getMethod("get" + capitalized(property)).invoke(entity);
	}

	static boolean isHardDelete(Object entity) throws Exception {
		return (Boolean) entity.getClass().getMethod("isHardDelete").invoke(entity);
	}

	private static void set(Object entity, String property, String value) throws Exception {
		entity.getClass().getMethod("set" + capitalized(property), String.class).invoke(entity, value);
	}

	private static String fieldWith(Class<?> type, Class<? extends java.lang.annotation.Annotation> marker) {
		for (Field field : type.getDeclaredFields()) {
			if (field.isAnnotationPresent(marker)) {
				return field.getName();
			}
		}
		return null;
	}

	private static String capitalized(String name) {
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}
}
