// Stand-in for the platform's DynamicObject: a row of named values.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.metadata.DynamicObjectType;
import kd.bos.dataentity.metadata.IMetadata;

public class DynamicObject {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Set<String> properties;

    public DynamicObject() {
        this(null);
    }

    /** A row whose type holds only the given properties, as a query's result does; null allows any. */
    public DynamicObject(Set<String> properties) {
        this.properties = properties;
    }

    /** A path such as {@code person.name} reads {@code name} of the row that {@code person} holds. */
    public Object get(String name) {
        int dot = name.indexOf('.');
        if (values.containsKey(name) || dot < 0) {
            return values.get(name);
        }
        Object head = values.get(name.substring(0, dot));
        return head instanceof DynamicObject ? ((DynamicObject) head).get(name.substring(dot + 1)) : null;
    }

    public void set(String name, Object value) {
        if (properties != null && !properties.contains(name)) {
            throw new IllegalArgumentException("property " + name + " is not on this row's type");
        }
        values.put(name, value);
    }

    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    public long getLong(String name) {
        Object value = get(name);
        return value == null ? 0L : value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
    }

    public boolean containsProperty(String name) {
        return values.containsKey(name);
    }

    public DynamicObjectType getDynamicObjectType() {
        return () -> values.keySet().stream().map(name -> (IMetadata) () -> name).collect(Collectors.toList());
    }
}
