package kd.hrmp.soecs.mservice.api;

import kd.bos.dataentity.entity.DynamicObject;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Both saveOrUpdate methods return the id of the basic applicant record. Lookups by name and
 * phone are expected to match a single person. The Pair variant puts the internal-employee flag on
 * the left and the apprem_person object on the right.
 */
public interface AppRemPersonMService {

    /**
     * 通过入参person或appremperson，保存或更新一个应聘人信息
     *
     * dynamicObject bos_empinfo
     * key: person
     *
     * dynamicObject sohr_apprempinfo
     * key: apprem_person
     *
     * @param dynamicObject
     * @return 应聘人基本信息id
     */
    Long saveOrUpdate(DynamicObject dynamicObject);

    /**
     * 通过入参employee，保存或更新一个应聘人信息
     *
     * @param employee
     * @return 应聘人基本信息id
     */
    Long saveOrUpdateByEmployee(DynamicObject employee);

    /**
     * 通过姓名、电话号码查询唯一人员信息
     *
     * @param name
     * @param phone
     * @return apprem_person
     */
    DynamicObject queryOne(String name, String phone);

    /**
     * 通过人员id查询唯一人员信息
     *
     * @param id
     * @return apprem_person
     */
    DynamicObject queryOne(Object id);

    /**
     * 通过姓名、电话号码查询唯一人员信息，同时返回该人员是否是内部员工的标志位
     *
     * @param name
     * @param phone
     * @return Pair<是否是内部员工, apprem_person>
     */
    Pair<Boolean, DynamicObject> queryWithIsExistInnerPerson(String name, String phone);
}
