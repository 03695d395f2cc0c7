/*
 * Checks that SystemConfigMServiceImpl's two switches read separate columns of soecs_systemconfig
 * row 1010, sihcstatus for enableSihc and ifendstatus for getIfEndStatus, and are on for "1" and
 * off for "0".
 */
package kd.hrmp.soecs.mservice;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

import org.junit.jupiter.api.Test;

class SystemConfigMServiceImplTest {
    private final SystemConfigMServiceImpl service = new SystemConfigMServiceImpl();

    private static void saveRow1010(String sihcStatus, String ifEndStatus) {
        HRBaseServiceHelper helper = HRBaseServiceHelper.create("soecs_systemconfig");
        // Row 1010 must already be in the store from the entity's preset resource; otherwise
        // loadSingle gives null and the set below fails. The saved values stay in place for the
        // rest of the process.
        DynamicObject row = helper.loadSingle(1010L);
        row.set("sihcstatus", sihcStatus);
        row.set("ifendstatus", ifEndStatus);
        helper.saveOne(row);
    }

    @Test
    void eachSettingIsOnOnlyWhenRow1010HoldsOne() {
        assertFalse(service.enableSihc());
        assertFalse(service.getIfEndStatus());

        saveRow1010("1", "0");
        assertTrue(service.enableSihc());
        assertFalse(service.getIfEndStatus());

        saveRow1010("0", "1");
        assertFalse(service.enableSihc());
        assertTrue(service.getIfEndStatus());
    }
}
