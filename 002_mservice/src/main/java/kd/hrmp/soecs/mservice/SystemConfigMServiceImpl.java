/*
 * Serves both SystemConfigMService flags by asking one static SystemConfigServiceImpl and
 * returning its Boolean unchanged.
 */
package kd.hrmp.soecs.mservice;

import kd.hrmp.soecs.business.domain.systemconfig.SystemConfigService;
import kd.hrmp.soecs.business.domain.systemconfig.SystemConfigServiceImpl;
import kd.hrmp.soecs.mservice.api.SystemConfigMService;

public class SystemConfigMServiceImpl implements SystemConfigMService {

    /**
     * Created once per class load; calls on any instance of this class reach this same delegate.
     */
    private static final SystemConfigService SERVICE = new SystemConfigServiceImpl();

    /**
     * 功能描述:中间表 人事信息集成启用
     * @return 是否启用
     */
    @Override
    public Boolean enableSihc() {
        return SERVICE.enableSihc();
    }

    /**
     * 功能描述:获取社保开始统筹申报 中同步信息的时候，判断岗位履历是否为正常生效的
     * @return 是否配置
     */
    @Override
    public Boolean getIfEndStatus() {
        return SERVICE.getIfEndStatus();
    }
}
