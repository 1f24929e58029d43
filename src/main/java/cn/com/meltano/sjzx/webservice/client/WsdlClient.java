/*
 * Fluent client for the remote query service: callers set an object code, conditions, result
 * fields and a row window, then run queryInfo or queryXp. Both methods send XML through
 * RequestService and pass the reply to parserXmlResult. That method replaces infos with a
 * ListInfoBean holding the code, message, counts, a column-name map and the rows. The getters read
 * that bean and fall back to zero, null or a fixed message when no reply was parsed.
 */
package cn.com.meltano.sjzx.webservice.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;

public class WsdlClient {

	/**
	 * Result code meaning success; rows are parsed only when the reply carries it.
	 */
	private static String _SUCCESS = "000";
	/**
	 * Operator codes written into the oper element of each condition.
	 */
	public static String OP_EQUAL = "01";
	public static String OP_LESS_THAN = "02";
	public static String OP_GREAT_THAN = "03";
	public static String OP_LIKE = "04";
	public static String OP_LESS_EQUAL = "05";
	public static String OP_GREAT_EQUAL = "06";

	
	private String userId = null;
	private String password = null;

	/**
	 * Row window sent as Start and End; clearParameter resets End to 1000, not to this initial
	 * 200.
	 */
	private int start = 0;
	private int end = 200;

    String dataObjectCode = "A90104";
    String resultFields = "";

    List params = new ArrayList();

	ListInfoBean infos;

	public WsdlClient(String userId, String password){
		this.userId = userId;
		this.password = password;
	}

	public WsdlClient queryInfo() throws Exception {
		// RequestService swallows its errors. An empty reply clears infos, so the getters then
		// report the no-result message.
		String xml = RequestService.queryInfo(dataObjectCode, buildXml(), this.userId, this.password);
		parserXmlResult(xml);
		return this;
	}

	private void parserXmlResult(String xml) throws DocumentException {
		// Cleared first, so a blank reply or a parse exception leaves no stale result from the
		// previous query.
		infos = null;
		if (! StringUtils.isNullBlank(xml)) {
			Document doc = XmlUtils.parseText(xml);
			// The bean gets the code, message and counts even when the code is not success, so
			// getMessage can report the service's description.
			infos = new ListInfoBean(this);
			String code = XmlUtils.getText(doc, "/ResultSet/ResultCode");
			String returnCountText = XmlUtils.getText(doc, "/ResultSet/ReturnCount");
			String allCountText = XmlUtils.getText(doc, "/ResultSet/AllCount");
			int returnCount = StringUtils.getInt(returnCountText, 0);
			int allCount = StringUtils.getInt(allCountText, 0);
			String message = XmlUtils.getText(doc, "/ResultSet/CodeDescribe");
			
			infos.setCode(code);
			infos.setMessage(message);
			infos.setReturnCount(returnCount);
			infos.setAllCount(allCount);
			
			if(_SUCCESS.equals(code)){
				// 第一行是列名
				Node columnNames = doc.selectSingleNode("/ResultSet/ResultValue/Row[1]");
				List list = ((Element)columnNames).elements("Data");
				Iterator it = list.iterator();
				int i=0;
				while(it.hasNext()){
					Element el = (Element) it.next();
					String colName = el.getTextTrim();
					// Names map to header positions: header Data A, B gives A→0 and B→1. A
					// repeated name keeps its later position.
					infos.getColumns().put(colName, new Integer(i++));
				}
				List data = doc.selectNodes("/ResultSet/ResultValue/Row");
				List all = new ArrayList();
				// Starts at 1 to skip the header row, so row 0 in getItem is the second Row
				// element.
				for(int j=1;j<data.size();j++){
					Element el = (Element) data.get(j);
					List childs = el.elements("Data");
					List record = new ArrayList();
					Iterator cit = childs.iterator();
					while(cit.hasNext()){
						record.add(((Element)cit.next()).getTextTrim());
					}
					all.add(record);
				}
				infos.setData(all);
			}
		}
	}

	private String buildXml() {
		Iterator it = params.iterator();
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"GBK\"?>");
		sb.append("<QueryXml>");
		sb.append("<Condition>");
		while (it.hasNext()) {
			Entry item = (Entry) it.next();
			sb.append("<Item>");
			sb.append("<name>" + StringEscapeUtils.escapeXml(item.name) + "</name>");
			sb.append("<value>" + StringEscapeUtils.escapeXml(String.valueOf(StringUtils.emptyToDefault(item.value, "")))
					+ "</value>");
			sb.append("<oper>" + StringEscapeUtils.escapeXml(item.oper) + "</oper>");
			sb.append("</Item>");
		}
		sb.append("</Condition>");
		sb.append("<Result>");
		sb.append("<ResultField>"+StringEscapeUtils.escapeXml(String.valueOf(StringUtils.emptyToDefault(resultFields,"")))+"</ResultField>");
		sb.append("<Start>" + start + "</Start>");
		sb.append("<End>" + end + "</End>");
		sb.append("</Result>");
		sb.append("</QueryXml>");
		return sb.toString();
	}

	/**
	 * 按身份证号查询照片
	 */
	public WsdlClient queryXp(String sfzh) throws DocumentException {
		// Uses only the row window and credentials; the conditions, object code and result fields
		// set on this client are not sent.
		String xml = RequestService.queryPhoto(sfzh, start, end, this.userId, this.password);
		parserXmlResult(xml);
		return this;
	} 

	/**
	 * Resets every query setting and drops the last result, so one client can be reused.
	 */
	public WsdlClient clearParameter(){
		start = 0;
		end = 1000;

		dataObjectCode = "A90104";
		resultFields = "";
		params.clear();
		
		infos = null;
		return this;		
	}

	public WsdlClient addParameter(String name,String op, Object v){
		// Conditions are sent in the order they were added, and duplicates are all kept.
		params.add(new Entry(name, op, v));
		return this;		
	}

	public WsdlClient addParameter(String name, Object v){
		return addParameter(name, OP_EQUAL, v);		
	}

	public WsdlClient setStart(int start){
		this.start = start;		
		return this;		
	}

	public WsdlClient setEnd(int end){
		this.end = end;		
		return this;		
	}
	
	public WsdlClient setDataObjectCode(String dataObjectCode){
		this.dataObjectCode = dataObjectCode;
		return this;		
	}
	
	public int getReturnCount() {
		return infos == null ? 0 : infos.getReturnCount();
	}

	public int getAllCount() {
		return infos == null ? 0: infos.getAllCount();
	}

	public WsdlClient setResultFields(String resultFields) {
		this.resultFields = resultFields;
		return this;
	}

	public boolean isSuccess() {
		if (infos != null && _SUCCESS.equals(infos.getCode())) {
			return true;
		}
		return false;
	}

	public String getMessage() {
		return infos == null ? "调用出错，没有返回任何结果" : infos.getMessage();
	}

	/**
	 * Rows are 0-based and count data rows only, with the header excluded.
	 */
	public String getItem(int row, String fieldName) {
		return infos==null ? null:infos.getItem(row, fieldName);
	}
	
	public static class Entry{
		String name;
		String oper;
		Object value;
		public Entry(String k, String op, Object v){
			name = k;	
			oper = op;
			value = v;
		}
	}
}
