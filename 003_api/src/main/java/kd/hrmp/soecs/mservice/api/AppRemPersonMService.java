package kd.hrmp.soecs.mservice.api;

import kd.bos.dataentity.entity.DynamicObject;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Both saveOrUpdate methods return the id of the basic applicant record. Lookups by phone and
 * email are expected to match a single person. The Pair variant puts the internal-employee flag on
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
     * 通过电话号码、邮箱查询唯一人员信息
     *
     * @param cellPhone
     * @param email
     * @return apprem_person
     */
    DynamicObject queryOne(String cellPhone, String email);

    /**
     * 通过人员id查询唯一人员信息
     *
     * @param id
     * @return apprem_person
     */
    DynamicObject queryOne(Object id);

    /**
     * 通过电话号码、邮箱查询唯一人员信息，同时返回该人员是否是内部员工的标志位
     *
     * @param cellPhone
     * @param email
     * @return Pair<是否是内部员工, apprem_person>
     */
    Pair<Boolean, DynamicObject> queryWithIsExistInnerPerson(String cellPhone, String email);
}
