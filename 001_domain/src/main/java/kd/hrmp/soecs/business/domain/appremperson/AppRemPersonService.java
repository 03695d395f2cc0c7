package kd.hrmp.soecs.business.domain.appremperson;

import kd.bos.dataentity.entity.DynamicObject;

import org.apache.commons.lang3.tuple.Pair;

public interface AppRemPersonService {
    /**
     * Returns the saved row's id, or 0 when the input is null, lacks a telephone or name property,
     * or the save returns nothing.
     */
    Long saveOrUpdate(DynamicObject dynamicObject);

    /**
     * 保存点单人
     * @param employee
     */
    Long saveOrUpdateByEmployee(DynamicObject employee);

    /**
     * 查询
     * @param name
     * @param phone
     * @return
     */
    DynamicObject queryOne(String name, String phone);

    /**
     * 根据id查询点餐人
     * @param id
     * @return
     */
    DynamicObject queryOne(Object id);

    /**
     * @param name
     * @param phone
     * @return left 是否存在内部人 right:点餐人员
     */
    Pair<Boolean, DynamicObject> queryWithIsExistInnerPerson(String name, String phone);
}
