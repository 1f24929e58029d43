/*
 * Sends query XML to the remote query service through the Axis locator and returns the raw reply
 * string. The endpoint URL and the photo object codes come from config.properties, which is
 * reloaded on every call. A photo lookup builds its own query XML from an ID number and tries a
 * list of object codes in turn. It stops at the first reply that parseXML accepts.
 */
package cn.com.meltano.sjzx.webservice.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.commons.lang.StringEscapeUtils;
import org.dom4j.DocumentException;
import org.dom4j.Element;

public class RequestService {
	
	public static String queryInfo(String dataObjectCode,String queryXml,String userId,String password){
		String resultXml = "";
		try {
			// Reloads the properties so that getvalue below has a table to read.
			new PropertiesUtil();
			URL url = new URL(PropertiesUtil.getvalue("request.service.url"));
			ResourceQueryServiceServiceLocator locator = new ResourceQueryServiceServiceLocator();
			ResourceQueryService_PortType service = locator.getResourceQueryService(url);
			resultXml = service.queryInfo(dataObjectCode,queryXml,userId,password);
		} catch (Exception e) {
			// Any failure, such as a bad URL or a remote error, is printed and the empty string is
			// returned.
			e.printStackTrace();
		}
		return resultXml;
	}
	public static String queryPhoto(String sfzh,int start,int end,String userId,String password){
		String resultXml = "";
		try {
			new PropertiesUtil();
			String dataObjectCode = PropertiesUtil.getvalue("xp.dataObjectCode");
			if(dataObjectCode == null || "".equals(dataObjectCode)){
				dataObjectCode = "000000";
			}
			// Splits on an ASCII or a full-width comma, so "X,Y，Z" gives three codes.
			String[] dataObjectCodes = dataObjectCode.split(",|，"); 
			URL url = new URL(PropertiesUtil.getvalue("request.service.url"));
			ResourceQueryServiceServiceLocator locator = new ResourceQueryServiceServiceLocator();
			ResourceQueryService_PortType service = locator.getResourceQueryService(url);
			// IDs starting with "43" try every code from the first one. Other IDs skip the first
			// code, so with only one code configured they make no call and get an empty string.
			if(sfzh!=null&&!"".equals(sfzh)&&sfzh.startsWith("43")){
				for(int i=0;i<dataObjectCodes.length;i++){
					resultXml = service.queryInfo(dataObjectCodes[i],buildPhotoQueryXml(sfzh, start, end),userId,password);
					// resultXml keeps the last reply tried, so when no code matches, the caller
					// gets the reply for the final code.
					if(parseXML(resultXml)){
						break;
					}
				}
			}else if(dataObjectCodes.length>1){
				for(int i=1;i<dataObjectCodes.length;i++){
					resultXml = service.queryInfo(dataObjectCodes[i],buildPhotoQueryXml(sfzh, start, end),userId,password);
					if(parseXML(resultXml)){
						break;
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return resultXml;
	}

	/**
	   * 解析传入返回的所有内容。
	   * @param resultXml
	   * @return Count节点值不为0或内容无法解析时返回true，没有Count节点或其值为0时返回false
	   */
	private static boolean parseXML(String resultXml) {
		try {
			Element root = XmlUtils.getRootFromContent(resultXml);
			// Count is looked for only as a direct child of the root element.
			Element e = root.element("Count");
			if(e == null){
				return false;
			}
			String resultCount = e.getTextTrim();
			if( ! "0".equals(resultCount) ){
				return true;
			}else{
				return false;
			}
		} catch (DocumentException e1) {
			e1.printStackTrace();
		}
		return true;
	}

	/**
	 *   按身份证号组装查询照片(XP)的XML
	 * @param sfzh
	 * @param start
	 * @param end
	 * @return 查询XML
	 */
	private static String buildPhotoQueryXml(String sfzh, int start, int end){
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"GBK\"?>");
		sb.append("<QueryXml>");
		sb.append("<Condition>");
		sb.append("<Item>");
		sb.append("<name>SFZH</name>");
		// The ID is escaped so that markup characters in it cannot break the query document.
		sb.append("<value>"+StringEscapeUtils.escapeXml(sfzh)+"</value>");
		sb.append("<oper>"+WsdlClient.OP_EQUAL+"</oper>");
		sb.append("</Item>");
		sb.append("</Condition>");
		sb.append("<Result>");
		sb.append("<ResultField>XP</ResultField>");
		sb.append("<Start>"+start+"</Start>");
		sb.append("<End>"+end+"</End>");
		sb.append("</Result>");
		sb.append("</QueryXml>");
	    return sb.toString();
	}
}
