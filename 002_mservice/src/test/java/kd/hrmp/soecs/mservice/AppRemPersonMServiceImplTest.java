/*
 * Checks AppRemPersonMServiceImpl's saving, lookup and employee-sync methods, reading each saved
 * row back with queryOne. Rows stay in one in-memory store for the whole process, shared by every
 * test, so each test keeps to its own name and telephone (Ann/100, Bob/200, Cid/300, Dan/400) and
 * no lookup meets another test's rows. The current user lives in the single RequestContext, so
 * tests set it before any save whose creator or modifier they check.
 */
package kd.hrmp.soecs.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

import org.junit.jupiter.api.Test;

class AppRemPersonMServiceImplTest {
    private final AppRemPersonMServiceImpl service = new AppRemPersonMServiceImpl();

    /**
     * Builds an unsaved row from alternating names and values: row("x", "name", "Ann",
     * "telephone", "100") sets name to Ann and telephone to 100. Each name must be a String at an
     * even position.
     */
    private static DynamicObject row(String entityName, Object... namesAndValues) {
        DynamicObject row = HRBaseServiceHelper.create(entityName).generateEmptyDynamicObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return row;
    }

    /** Saves an hrpi_person and the hrpi_employee that holds it, as the HR data would hold them. */
    private static DynamicObject employee(String name, String phone) {
        DynamicObject person = HRBaseServiceHelper.create("hrpi_person")
                .saveOne(row("hrpi_person", "name", name, "number", name + "-no", "phone", phone));
        // The person is saved first so that the employee holds the stored copy with its id, which
        // the HR person search matches through person.id.
        return HRBaseServiceHelper.create("hrpi_employee").saveOne(row("hrpi_employee", "person", person));
    }

    @Test
    void saveOrUpdateInsertsThenUpdatesByNameAndTelephone() {
        RequestContext.get().setCurrUserId(7L);
        // A new name and telephone pair inserts a row. The age 0 checked below also passes when no
        // age is stored, since getLong reads a missing value as 0.
        long id = service.saveOrUpdate(row("soecs_appremperson", "name", "Ann", "telephone", "100"));
        DynamicObject saved = service.queryOne(id);
        assertEquals("1", saved.getString("type"));
        assertEquals("1", saved.getString("enable"));
        assertEquals("C", saved.getString("status"));
        assertEquals(0, saved.getLong("age"));
        assertEquals(7L, saved.getLong("creator"));
        assertEquals(7L, saved.getLong("modifier"));
        assertNotNull(saved.get("createtime"));

        RequestContext.get().setCurrUserId(8L);
        // The same pair updates the row under the same id. Age 30 is taken, but the given type and
        // creator are not, and modifier follows the new user 8.
        assertEquals(id, service.saveOrUpdate(row("soecs_appremperson", "name", "Ann", "telephone", "100",
                "age", 30, "type", "0", "creator", 9L)));
        DynamicObject updated = service.queryOne(id);
        assertEquals(30, updated.getLong("age"));
        assertEquals("1", updated.getString("type"));
        assertEquals(7L, updated.getLong("creator"));
        assertEquals(saved.get("createtime"), updated.get("createtime"));
        assertEquals(8L, updated.getLong("modifier"));

        // A row without a telephone and a null row both give 0 instead of an id.
        assertEquals(0L, service.saveOrUpdate(row("soecs_appremperson", "name", "Ann")));
        assertEquals(0L, service.saveOrUpdate(null));
    }

    @Test
    void saveOrUpdateByEmployeeCreatesThenRefreshesTheEmployeesRow() {
        DynamicObject employee = employee("Bob", "200");
        long id = service.saveOrUpdateByEmployee(employee);
        DynamicObject saved = service.queryOne(id);
        assertEquals(employee.getLong("id"), saved.getLong("employee"));
        assertEquals(employee.getLong("person.id"), saved.getLong("person"));
        assertEquals("Bob", saved.getString("name"));
        assertEquals("Bob-no", saved.getString("number"));
        assertEquals("0", saved.getString("type"));
        assertEquals("1", saved.getString("enable"));
        assertEquals("C", saved.getString("status"));
        assertEquals(0, saved.getLong("age"));

        ((DynamicObject) employee.get("person")).set("name", "Bobby");
        ((DynamicObject) employee.get("person")).set("number", "Bobby-no");
        // This stores the rename only in the employee row's own copy of the person; the
        // hrpi_person row still says Bob.
        HRBaseServiceHelper.create("hrpi_employee").saveOne(employee);
        assertEquals(id, service.saveOrUpdateByEmployee(employee));
        assertEquals("Bobby", service.queryOne(id).getString("name"));
        assertEquals("Bobby-no", service.queryOne(id).getString("number"));
        assertEquals("0", service.queryOne(id).getString("type"));

        // An employee that holds no person gives 0.
        assertEquals(0L, service.saveOrUpdateByEmployee(row("hrpi_employee", "id", 1L)));
        assertEquals(0L, service.saveOrUpdateByEmployee(null));
    }

    @Test
    void queryOneFindsByNameAndTelephoneOrById() {
        long id = service.saveOrUpdate(row("soecs_appremperson", "name", "Cid", "telephone", "300"));
        assertEquals(id, service.queryOne("Cid", "300").getLong("id"));
        assertNull(service.queryOne("Cid", "301"));
        assertNull(service.queryOne("Cie", "300"));
        assertEquals("Cid", service.queryOne(id).getString("name"));
        // Generated ids count up from 100001, so this id lies far above any id the tests' saves
        // produce.
        assertNull(service.queryOne(id + 1_000_000L));
    }

    @Test
    void queryWithIsExistInnerPersonAsksThePersonServiceForAnEmployee() {
        employee("Dan", "400");
        // Dan is a person with an employee row, so the left side is true; the right side stays
        // null until an applicant row for Dan is saved.
        assertTrue(service.queryWithIsExistInnerPerson("Dan", "400").getLeft());
        assertNull(service.queryWithIsExistInnerPerson("Dan", "400").getRight());
        long id = service.saveOrUpdate(row("soecs_appremperson", "name", "Dan", "telephone", "400"));
        assertEquals(id, service.queryWithIsExistInnerPerson("Dan", "400").getRight().getLong("id"));

        HRBaseServiceHelper.create("hrpi_person").saveOne(row("hrpi_person", "name", "Eve", "phone", "500"));
        // Eve is a person with no employee row, and that counts as no inner person.
        assertFalse(service.queryWithIsExistInnerPerson("Eve", "500").getLeft());
        assertFalse(service.queryWithIsExistInnerPerson("Nobody", "600").getLeft());
        assertNull(service.queryWithIsExistInnerPerson("Nobody", "600").getRight());
    }
}
