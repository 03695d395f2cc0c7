/*
 * Keeps soecs_appremperson records in step with incoming data and answers lookups on them, all
 * through the shared REPOSITORY helper. saveOrUpdate matches an incoming object by name and
 * telephone. It then either inserts the object with default flags and audit fields or copies its
 * properties onto the stored row. saveOrUpdateByEmployee reloads an hrpi_employee row and creates
 * or renames the record linked to it. queryWithIsExistInnerPerson pairs the name-and-phone lookup
 * with a remote person-service check.
 */
package kd.hrmp.soecs.business.domain.appremperson;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IMetadata;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;

import org.apache.commons.lang3.tuple.Pair;

public class AppRemPersonServiceImpl implements AppRemPersonService {
    private static final HRBaseServiceHelper REPOSITORY = HRBaseServiceHelper.create("soecs_appremperson");
    private static final Log LOG = LogFactory.getLog(AppRemPersonServiceImpl.class);

    @Override
    public Long saveOrUpdate(DynamicObject dynamicObject) {
        // Only the presence of the two properties on the object's type is checked, not their
        // values; a missing property gives 0 without touching storage.
        if (Objects.isNull(dynamicObject)||!dynamicObject.containsProperty("telephone")
                ||!dynamicObject.containsProperty("name")){
            return 0L;
        }
        String phone = dynamicObject.getString("telephone");
        String name = dynamicObject.getString("name");
        // Name plus telephone is the matching key, so a changed phone number is treated as a
        // different person and leads to an insert.
        DynamicObject appRemPerson = this.queryOne(name, phone);
        LOG.info("AppRemPersonService.saveOrUpdate isAlreadyHave:{}", Objects.nonNull(appRemPerson));
        long returnId;
        Date now = new Date();
        long currUserId = RequestContext.get().getCurrUserId();
        if (Objects.isNull(appRemPerson)) {
            // Records created here get type "1", while saveOrUpdateByEmployee creates
            // employee-linked records with type "0".
            dynamicObject.set("type", "1");
            dynamicObject.set("enable", "1");
            dynamicObject.set("status", "C");
            //年龄本地必填
            if (dynamicObject.get("age") == null) {
                dynamicObject.set("age", 0);
            }
            dynamicObject.set("creator", currUserId);
            dynamicObject.set("createtime",now);
            dynamicObject.set("modifier", currUserId);
            dynamicObject.set("modifytime",now);
            DynamicObject obj = (DynamicObject) REPOSITORY.saveOne(dynamicObject);
            // A null result from saveOne is reported as id 0 rather than an exception.
            returnId = Objects.isNull(obj) ? 0L : obj.getLong("id");
        } else {
            // These properties are skipped so the stored id, creation audit fields and
            // type/enable/status flags survive the copy, and the update still targets the existing
            // row.
            Set<String> ignoreSet = Stream.of("creator", "creator_id", "createtime", "type", "enable", "status", "id").collect(Collectors.toSet());
            Set<String> dyProperty = dynamicObject.getDynamicObjectType().getProperties().
                    stream().map(IMetadata::getName).collect(Collectors.toSet());
            // Every other property is copied even when null, so an incoming null age lands on the
            // stored row and is reset to 0 below; copied modifier and modifytime are overwritten
            // afterwards.
            for (String k : dyProperty) {
                if (ignoreSet.contains(k)) {
                    continue;
                }
                appRemPerson.set(k, dynamicObject.get(k));
            }

            //年龄本地必填
            if (appRemPerson.get("age") == null) {
                appRemPerson.set("age", 0);
            }
            appRemPerson.set("modifier", currUserId);
            appRemPerson.set("modifytime", now);
            DynamicObject obj = (DynamicObject) REPOSITORY.updateOne(appRemPerson);
            returnId = Objects.isNull(obj) ? 0L : obj.getLong("id");
        }
        LOG.info("AppRemPersonService.saveOrUpdate returnId:{}", returnId);
        return returnId;
    }

    @Override
    public Long saveOrUpdateByEmployee(DynamicObject employee) {
        if (Objects.isNull(employee)){
            return 0L;
        }
        LOG.info("AppRemPersonService.saveOrUpdateByEmployee param:{}",employee.getLong("id"));

        HRBaseServiceHelper employeeHelper = HRBaseServiceHelper.create("hrpi_employee");

        // Only the id of the passed object is used; person name and number come from this fresh
        // read, so a stale caller object cannot supply them.
        DynamicObject employeeDO = employeeHelper.queryOriginalOne("id,person.id,person.name,person.number", employee.get("id"));
        if (Objects.isNull(employeeDO)){
            LOG.warn("AppRemPersonService.saveOrUpdateByEmployee employee not exist, param:{}",employee.getLong("id"));
            return 0L;
        }
        long employeeId = employeeDO.getLong("id");

        // An existing record is found through its employee reference, not by name, so a renamed
        // person updates the same row.
        DynamicObject dynamicObject = REPOSITORY.queryOne("id,name,number", new QFilter("employee", "=", employeeId));
        if (Objects.nonNull(dynamicObject)){
            LOG.info(
                    "AppRemPersonService.saveOrUpdateByEmployee already have appremperson, employeeId:{},oldName:{},newName:{}",
                    employee.getLong("id"),dynamicObject.getString("name"),employeeDO.getString("person.name"));
            // Only name and number are refreshed, so the row is loaded with just id, name and number.
            dynamicObject.set("name",employeeDO.getString("person.name"));
            dynamicObject.set("number",employeeDO.getString("person.number"));
            // The saveOne result is ignored; the id returned is the one already on the loaded row.
            REPOSITORY.saveOne(dynamicObject);
            return dynamicObject.getLong("id");
        }
        DynamicObject appRemPersonDO = REPOSITORY.generateEmptyDynamicObject();
        // The id is generated before saving so it can be returned without reading the save result.
        long appRemPersonId = ORM.create().genLongId(REPOSITORY.getEntityName());
        appRemPersonDO.set("id",appRemPersonId);
        appRemPersonDO.set("employee",employeeId);
        appRemPersonDO.set("name",employeeDO.getString("person.name"));
        appRemPersonDO.set("number",employeeDO.getString("person.number"));
        appRemPersonDO.set("type","0");
        appRemPersonDO.set("person",employeeDO.get("person.id"));
        appRemPersonDO.set("enable","1");
        appRemPersonDO.set("status","C");
        appRemPersonDO.set("age",0);
        REPOSITORY.saveOne(appRemPersonDO);
        LOG.info("AppRemPersonService.saveOrUpdateByEmployee not have appremperson, employeeId:{}, apprempersonId:{}",employee.getLong("id"),appRemPersonId);
        return appRemPersonId;
    }

    @Override
    public DynamicObject queryOne(String name, String phone) {

        QFilter nameQF = new QFilter("name", "=", name);
        QFilter phoneQF = new QFilter("telephone", "=", phone);

        // Both filters apply together, so a row must match name and telephone.
        return REPOSITORY.loadDynamicObject(new QFilter[] {nameQF, phoneQF});
    }

    @Override
    public DynamicObject queryOne(Object id) {

        return REPOSITORY.queryOne(id);
    }

    @Override
    public Pair<Boolean, DynamicObject> queryWithIsExistInnerPerson(String name, String phone) {
        // The Boolean and the record are independent: the record may be null while the flag is
        // true, and the other way round.
        return Pair.of(isExistEmployee(name, phone), this.queryOne(name,phone));
    }

    private boolean isExistEmployee(String name, String phone) {
        // Guava's ImmutableMap.of rejects null values, so a null name or phone throws here before
        // any remote call.
        Map<String, Object> params =
                ImmutableMap.of("name", name, "phone", phone, "fuzzyFlag", false);

        boolean flag = false;
        Map<String, Object> stringObjectMap = (Map<String, Object>) HRMServiceHelper.invokeHRMPService(
                "hrpi", "IHRPIPersonService", "getPersonInfoFuzzy", new Object[] {params});

        // An empty reply, or success false, leaves the flag false.
        if (!stringObjectMap.isEmpty() && (Boolean)stringObjectMap.get("success")) {
            List<Map<String, Object>> data = (List<Map<String, Object>>)stringObjectMap.get("data");
            // The flag becomes true when any data entry has an hrpi_empentrel key, even one mapped
            // to null. The empty default map makes "no such entry" fall through to false.
            Map<String, Object> hrpiEmpentrel = data.stream().filter(rs -> rs.containsKey("hrpi_empentrel")).findFirst()
                    .orElseGet(() -> Maps.newHashMapWithExpectedSize(8));
            if (!hrpiEmpentrel.isEmpty()) {
                flag = true;
            }
        }

        LOG.info("AppRemPersonService.isExistEmployee result:{}",flag);
        return flag;
    }
}
