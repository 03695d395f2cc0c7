/*
 * The output traces one pass through the services: the two config switches, one applicant saved
 * twice under the same id, a row made from the employee, and the inner-person check for an HR
 * employee and for an applicant with no HR person.
 */
package kd.hrmp.soecs.example;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.soecs.mservice.AppRemPersonMServiceImpl;
import kd.hrmp.soecs.mservice.SystemConfigMServiceImpl;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Plays the platform's part: sets the current user, puts one person and the employee that holds it into
 * the stand-in store as the HR data would hold them, then calls each job once through the service classes.
 */
public class PlatformExample {
    public static void main(String[] args) {
        // Saved applicant rows take this id as their creator, which print shows.
        RequestContext.get().setCurrUserId(1001L);
        HRBaseServiceHelper personHelper = HRBaseServiceHelper.create("hrpi_person");
        DynamicObject person = personHelper.generateEmptyDynamicObject();
        person.set("name", "Li Lei");
        person.set("number", "P0001");
        person.set("phone", "13800000001");
        DynamicObject employee = HRBaseServiceHelper.create("hrpi_employee").generateEmptyDynamicObject();
        employee.set("person", personHelper.saveOne(person));
        // Keeping the saved copy gives the employee its generated id and a person that holds its
        // own id; both are read when a row is made from the employee.
        employee = HRBaseServiceHelper.create("hrpi_employee").saveOne(employee);

        SystemConfigMServiceImpl config = new SystemConfigMServiceImpl();
        System.out.println("enableSihc: " + config.enableSihc());
        System.out.println("getIfEndStatus: " + config.getIfEndStatus());

        AppRemPersonMServiceImpl persons = new AppRemPersonMServiceImpl();
        DynamicObject applicant = HRBaseServiceHelper.create("soecs_appremperson").generateEmptyDynamicObject();
        applicant.set("name", "Han Meimei");
        applicant.set("telephone", "13900000002");
        long id = persons.saveOrUpdate(applicant);
        System.out.println("saveOrUpdate, new person: id " + id);
        applicant.set("age", 28);
        // The same name and telephone update the row saved above, so both lines print the same id.
        System.out.println("saveOrUpdate, same name and telephone, age 28: id " + persons.saveOrUpdate(applicant));
        print("queryOne(name, telephone)", persons.queryOne("Han Meimei", "13900000002"));
        print("queryOne(id)", persons.queryOne(id));
        print("saveOrUpdateByEmployee", persons.queryOne(persons.saveOrUpdateByEmployee(employee)));
        Pair<Boolean, DynamicObject> inner = persons.queryWithIsExistInnerPerson("Li Lei", "13800000001");
        print("queryWithIsExistInnerPerson(Li Lei) " + inner.getLeft(), inner.getRight());
        // Han Meimei has no hrpi_person row, so the left side is false while the right side holds
        // the applicant row.
        inner = persons.queryWithIsExistInnerPerson("Han Meimei", "13900000002");
        print("queryWithIsExistInnerPerson(Han Meimei) " + inner.getLeft(), inner.getRight());
    }

    private static void print(String label, DynamicObject row) {
        // Properties missing from the row print as null.
        System.out.println(label + ": " + (row == null ? "null" : Stream.of("id", "name", "telephone", "type", "age", "creator")
                .map(name -> name + "=" + row.get(name)).collect(Collectors.joining(", "))));
    }
}
