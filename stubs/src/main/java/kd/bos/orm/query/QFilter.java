// Stand-in for the platform's query filter: only the "=" that the project uses.
package kd.bos.orm.query;

import java.util.Objects;
import java.util.function.Predicate;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter implements Predicate<DynamicObject> {
    private final String property;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        // Any operator other than "=" throws here, whereas the platform's QFilter also accepts
        // others such as "in" and "like".
        if (!"=".equals(cp)) {
            throw new UnsupportedOperationException(cp);
        }
        this.property = property;
        this.value = value;
    }

    @Override
    public boolean test(DynamicObject row) {
        return Objects.equals(row.get(property), value);
    }
}
