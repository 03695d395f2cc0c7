/*
 * Reads switches from the soecs_systemconfig record with id 1010, loading it afresh on every call
 * instead of caching it.
 */
package kd.hrmp.soecs.business.domain.systemconfig;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * @Description 系统配置domain层实现
 */
public class SystemConfigServiceImpl implements SystemConfigService {

    @Override
    public Boolean enableSihc() {
        HRBaseServiceHelper systemConfigHelper = HRBaseServiceHelper.create("soecs_systemconfig");
        DynamicObject systemConfigDy = systemConfigHelper.loadSingle(1010L);
        String sihcStatus = systemConfigDy.getString("sihcstatus");
        // Only the exact string "1" gives true; null, blank or any other value gives false.
        return "1".equals(sihcStatus);
    }

    @Override
    public Boolean getIfEndStatus() {
        HRBaseServiceHelper systemConfigHelper = HRBaseServiceHelper.create("soecs_systemconfig");
        DynamicObject systemConfigInfo = systemConfigHelper.loadSingle(1010L);
        String ifEndStatus = systemConfigInfo.getString("ifendstatus");
        // Same rule as enableSihc: only the exact string "1" counts as enabled.
        return "1".equals(ifEndStatus);
    }

}
