/*
 * Holds the outcome of one query: result code, message, returned and total counts, a map from
 * column name to index, and the rows as lists of values. Each part except the column map has a
 * plain setter, and callers change the map through getColumns. Subclasses decide how getItem reads
 * one cell.
 */
package cn.com.meltano.sjzx.webservice.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次查询返回的结果：返回码、描述、条数、列名与各行数据
 */
public abstract class AbstractBean {

	protected WsdlClient client;

	private String code;
	private String message;
	private int returnCount;
	private int allCount;

	/**
	 * 列名到列序号(从0开始)
	 */
	protected Map columns = new HashMap();

	/**
	 * 各行数据，每行是一个值的List
	 */
	protected List data = new ArrayList();

	public AbstractBean(WsdlClient client) {
		this.client = client;
	}

	/**
	 * Takes a row index xh and a column name; subclasses choose how the name maps to a cell and
	 * may use columns and data to do it.
	 */
	public abstract String getItem(int xh, String fieldName);

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getReturnCount() {
		return returnCount;
	}

	public void setReturnCount(int returnCount) {
		this.returnCount = returnCount;
	}

	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	/**
	 * Returns the field itself, not a copy, so entries put through it change this bean's column
	 * lookup.
	 */
	public Map getColumns() {
		return columns;
	}

	/**
	 * Keeps the given list rather than copying it, so later changes to that list show up here.
	 */
	public void setData(List data) {
		this.data = data;
	}
}
