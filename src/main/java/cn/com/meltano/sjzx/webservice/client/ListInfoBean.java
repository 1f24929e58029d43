/*
 * Reads one cell of a parsed result: row xh of data, with the column position looked up by name in
 * columns, or null when either is missing.
 */
package cn.com.meltano.sjzx.webservice.client;

import java.util.List;

/**
 * 结果值的对像化
 */

public class ListInfoBean extends AbstractBean{

    public ListInfoBean(WsdlClient client) {
        super(client);
    }

	@Override
    public String getItem(int xh, String fieldName) {
		List l = (List) data.get(xh);
		Integer col = (Integer) columns.get(fieldName);
		if(col != null && l != null && col<l.size()){
			return (String) l.get(col);
		}
		return null;
	}
}
