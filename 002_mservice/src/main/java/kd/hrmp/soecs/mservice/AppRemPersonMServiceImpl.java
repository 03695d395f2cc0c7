/*
 * Exposes AppRemPersonService operations through the AppRemPersonMService interface. Each method
 * forwards its arguments unchanged to one shared AppRemPersonServiceImpl and returns that result
 * as is, with no checks, conversion or state of its own.
 */
package kd.hrmp.soecs.mservice;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hrmp.soecs.business.domain.appremperson.AppRemPersonService;
import kd.hrmp.soecs.business.domain.appremperson.AppRemPersonServiceImpl;
import kd.hrmp.soecs.mservice.api.AppRemPersonMService;

import org.apache.commons.lang3.tuple.Pair;

public class AppRemPersonMServiceImpl implements AppRemPersonMService {
    /**
     * Built once when the class loads and shared by every instance, so concurrent calls all reach
     * the same delegate object.
     */
    private static final AppRemPersonService SERVICE =
            new AppRemPersonServiceImpl();


    @Override
    public Long saveOrUpdate(DynamicObject appRemPersonDO) {
        return SERVICE.saveOrUpdate(appRemPersonDO);
    }

    @Override
    public Long saveOrUpdateByEmployee(DynamicObject employee) {
        return SERVICE.saveOrUpdateByEmployee(employee);
    }

    @Override
    public DynamicObject queryOne(String name, String phone) {
        return SERVICE.queryOne(name, phone);
    }

    @Override
    public DynamicObject queryOne(Object id) {
        return SERVICE.queryOne(id);
    }

    @Override
    public Pair<Boolean, DynamicObject> queryWithIsExistInnerPerson(String name, String phone) {
        return SERVICE.queryWithIsExistInnerPerson(name,phone);
    }
}
