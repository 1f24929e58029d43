/*
 * Result bean whose getItem returns null for every row and field.
 */
package cn.com.meltano.sjzx.webservice.client;

/**
 * 结果值的对像化
 */

public class XpBean extends AbstractBean {

    public XpBean(WsdlClient client) {
        super(client);
    }

	@Override
    public String getItem(int xh, String fieldName) {
		return null;
	}
}
