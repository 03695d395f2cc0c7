package kd.hrmp.soecs.mservice.api;

/**
 * Both methods return a boxed Boolean rather than a primitive boolean.
 */
public interface SystemConfigMService {

	/**
	 * 判断是否启用停工留薪申请
	 *
	 * @return 是否启用
	 */
	Boolean enableSihc();

	/**
	 * 判断停工留薪申请中是否要包含入职登记和转正定级状态单据
	 *
	 * @return Boolean
	 */

	Boolean getIfEndStatus();

}
