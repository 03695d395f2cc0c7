// Stand-in for the platform's call into another app's service. Only the HR data app's person search
// (hrpi, IHRPIPersonService.getPersonInfoFuzzy, exact matching) is replaced: it searches the stand-in's
// hrpi_person rows by name and phone, each with the hrpi_employee row that holds that person, if any.
package kd.hr.hbp.business.servicehelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.orm.query.QFilter;

public class HRMServiceHelper {
    public static Object invokeHRMPService(String appId, String serviceName, String methodName, Object[] args) {
        Map<?, ?> params = (Map<?, ?>) args[0];
        if (!"hrpi".equals(appId) || !"IHRPIPersonService".equals(serviceName) || !"getPersonInfoFuzzy".equals(methodName)
                || !Boolean.FALSE.equals(params.get("fuzzyFlag"))) {
            throw new UnsupportedOperationException(appId + "." + serviceName + "." + methodName);
        }
        HRBaseServiceHelper employees = HRBaseServiceHelper.create("hrpi_employee");
        List<Map<String, Object>> data = HRBaseServiceHelper.create("hrpi_person")
                .find(new QFilter("name", "=", params.get("name")), new QFilter("phone", "=", params.get("phone")))
                .map(person -> {
                    Map<String, Object> entry = new HashMap<>();
                    entry.put("hrpi_person", person);
                    employees.find(new QFilter("person.id", "=", person.get("id"))).findFirst()
                            .ifPresent(employee -> entry.put("hrpi_empentrel", employee));
                    return entry;
                }).collect(Collectors.toList());
        Map<String, Object> result = new HashMap<>();
        result.put("success", true);
        result.put("data", data);
        return result;
    }
}
