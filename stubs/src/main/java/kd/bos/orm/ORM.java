// Stand-in for the platform's ORM: ids unique in the process.
package kd.bos.orm;

import java.util.concurrent.atomic.AtomicLong;

public class ORM {
    private static final AtomicLong LAST_ID = new AtomicLong(100_000L);

    public static ORM create() {
        return new ORM();
    }

    public long genLongId(String entityName) {
        return LAST_ID.incrementAndGet();
    }
}
