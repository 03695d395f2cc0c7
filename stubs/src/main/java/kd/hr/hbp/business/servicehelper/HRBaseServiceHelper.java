// Stand-in for the platform's entity data access. Each entity's rows live in memory for the life of the
// process, shared by every helper of that entity, and are first filled from the entity's preset resource
// (preset/<entity>.csv: the id read as a number, the rest as text) where there is one. Every row handed
// out is a copy: a change reaches the store only through a save.
package kd.hr.hbp.business.servicehelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

public class HRBaseServiceHelper {
    private static final Map<String, Map<Long, DynamicObject>> STORES = new ConcurrentHashMap<>();
    private final String entityName;

    private HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    public static HRBaseServiceHelper create(String entityName) {
        return new HRBaseServiceHelper(entityName);
    }

    public String getEntityName() {
        return entityName;
    }

    /**
     * The row here has no entity type, so any property name can be set on it. On the platform, the
     * empty object carries the entity's type.
     */
    public DynamicObject generateEmptyDynamicObject() {
        return new DynamicObject();
    }

    /** Inserts a row without an id under a new one; otherwise writes the row's properties over the stored row. */
    public DynamicObject saveOne(DynamicObject row) {
        long id = row.getLong("id") == 0L ? ORM.create().genLongId(entityName) : row.getLong("id");
        DynamicObject saved = rows().compute(id, (key, old) -> {
            DynamicObject merged = copy(row, copy(old, new DynamicObject()));
            merged.set("id", key);
            return merged;
        });
        return copy(saved, new DynamicObject());
    }

    public DynamicObject updateOne(DynamicObject row) {
        return saveOne(row);
    }

    public DynamicObject queryOne(Object id) {
        return loadSingle(id);
    }

    public DynamicObject loadSingle(Object id) {
        DynamicObject row = rows().get(toId(id));
        return row == null ? null : copy(row, new DynamicObject());
    }

    public DynamicObject queryOne(String select, QFilter filter) {
        return select(select, find(filter).findFirst().orElse(null));
    }

    public DynamicObject queryOriginalOne(String select, Object id) {
        return select(select, rows().get(toId(id)));
    }

    public DynamicObject loadDynamicObject(QFilter[] filters) {
        return find(filters).findFirst().orElse(null);
    }

    /** Copies of the rows that match every filter. */
    Stream<DynamicObject> find(QFilter... filters) {
        return rows().values().stream().filter(row -> Stream.of(filters).allMatch(filter -> filter.test(row)))
                .map(row -> copy(row, new DynamicObject()));
    }

    private Map<Long, DynamicObject> rows() {
        return STORES.computeIfAbsent(entityName, HRBaseServiceHelper::preset);
    }

    private static DynamicObject select(String select, DynamicObject row) {
        if (row == null) {
            return null;
        }
        Set<String> paths = Stream.of(select.split(",")).map(String::trim).collect(Collectors.toSet());
        DynamicObject selected = new DynamicObject(paths);
        paths.forEach(path -> selected.set(path, copyValue(row.get(path))));
        return selected;
    }

    private static DynamicObject copy(DynamicObject from, DynamicObject to) {
        if (from != null) {
            from.getDynamicObjectType().getProperties()
                    .forEach(property -> to.set(property.getName(), copyValue(from.get(property.getName()))));
        }
        return to;
    }

    private static Object copyValue(Object value) {
        return value instanceof DynamicObject ? copy((DynamicObject) value, new DynamicObject()) : value;
    }

    private static long toId(Object id) {
        return id instanceof Number ? ((Number) id).longValue() : Long.parseLong(String.valueOf(id));
    }

    private static Map<Long, DynamicObject> preset(String entityName) {
        Map<Long, DynamicObject> rows = new ConcurrentSkipListMap<>();
        InputStream in = HRBaseServiceHelper.class.getResourceAsStream("/preset/" + entityName + ".csv");
        if (in == null) {
            return rows;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String[] header = reader.readLine().split(",");
            reader.lines().filter(line -> !line.trim().isEmpty()).forEach(line -> {
                String[] cells = line.split(",", -1);
                DynamicObject row = new DynamicObject();
                for (int i = 0; i < header.length; i++) {
                    row.set(header[i], "id".equals(header[i]) ? (Object) Long.valueOf(cells[i]) : cells[i]);
                }
                rows.put(row.getLong("id"), row);
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }
}
