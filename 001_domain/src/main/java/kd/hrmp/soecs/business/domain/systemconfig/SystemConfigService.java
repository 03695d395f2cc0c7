package kd.hrmp.soecs.business.domain.systemconfig;

/**
 * @Description 系统配置domain层
 */
public interface SystemConfigService {

    /**
     * 是否启用sihc
     * @return 配置值为1时返回true
     */
    Boolean enableSihc();

    /**
     * 获取ifendstatus配置
     * @return 配置值为1时返回true
     */
    Boolean getIfEndStatus();
}
