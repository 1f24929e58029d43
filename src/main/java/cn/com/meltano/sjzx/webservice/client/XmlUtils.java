/*
 * dom4j helpers for parsing XML from strings, files and streams, and for reading attributes with
 * defaults or strict checks. The string parsers getRootFromContent and parseText install a
 * resolver that answers every external entity with empty input. The file and stream readers use a
 * plain SAXReader. The attribute readers differ on blank values: some return a default, while
 * others throw with the document name and node path.
 */
package cn.com.meltano.sjzx.webservice.client;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XmlUtils {

	// 不加载外部实体
	private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
		public InputSource resolveEntity(String publicId, String systemId) {
			// Returning an empty source makes any DTD or entity reference resolve to nothing
			// instead of being loaded.
			return new InputSource(new StringReader(""));
		}
	};

  public static Element getRootFromContent(String content) throws DocumentException  {
      StringReader is = new StringReader(content);
      SAXReader saxReader = new SAXReader();
      saxReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
      Document document = saxReader.read(is);
       return document.getRootElement();
  }

	
	/**
	 * 通过XML完整路径获得XML的根节点
	 * @param xmlFilePath 完整的XML文件路径
	 * @return 根节点
	 */
	public static Element getRootElement(String xmlFilePath) {		
		File xmlFile = new File(xmlFilePath);
		SAXReader saxReader = new SAXReader();
		Document document;
		try {
			document = saxReader.read(xmlFile);
		} catch (DocumentException e) {			
			// Parse failures become an unchecked IllegalStateException that names the file path.
			throw new IllegalStateException("解析XML文件[" + xmlFilePath + "]出错!");
		}
		return document.getRootElement();
	}
	
	/**
	 * 从XML文件输入流获得XML的根节点
	 * @param is 输入流
	 * @return 根节点
	 */
	public static Element getRootFromStream(InputStream is) {
		SAXReader saxReader = new SAXReader();
		Document document;
		try {
			document = saxReader.read(is);
		} catch (DocumentException e) {
			e.printStackTrace();
			throw new IllegalStateException("解析XML输入流出错!");
		}
		return document.getRootElement();	
	}
		
	

	
	/**
	 * 获得节点属性值，如果属性值为空或者属性不存在,则报错
	 */
	public static String getNotBlankAttributeValue(Element node, String attributeName) {
		String result = node.attributeValue(attributeName);
		if( org.apache.commons.lang.StringUtils.isNotBlank(result)) {
			return result;
		}else{
			// Blank counts as missing here, so whitespace-only values also throw.
			throw new IllegalStateException(getXmlPathByNode(node) 
						               + "文件的[" + node.getPath() + "]节点的[" + attributeName + "]属性值不能为空.");			
		}	
	}
	
	public static String getAttributeValue(Element node, String attributeName) {
		// Returns null when the attribute is absent, with no default.
		return node.attributeValue(attributeName);
	}
	
  public static String getMustAttributeValue(Element node,
      String attributeName) {
    String result = node.attributeValue(attributeName);
    if( org.apache.commons.lang.StringUtils.isBlank(result)) {
      // Uses the same blank test as above, but throws IllegalArgumentException with a data-source
      // message and no node path.
      throw new IllegalArgumentException(
        "XML配置文件的数据源没有" + attributeName + "属性");
    } else {
      return result;
    }
  }
	/**
	 * 获得节点属性值,如果属性值为空或者属性不存在,使用默认值
	 */
	public static String getAttributeValue(Element node, String attributeName, String defaultValue) {
		String result = node.attributeValue(attributeName);
		if( org.apache.commons.lang.StringUtils.isNotBlank(result)) {
			return result;
		}else{
			return defaultValue;
		}	
	}
	
	public static int getIntegerAttribute(Element node, String attributeName, int defaultValue){
		String strValue = node.attributeValue(attributeName);
		if(org.apache.commons.lang.StringUtils.isNotBlank(strValue)){
			try{
				// A blank value falls back to the default, but a non-blank non-integer such as
				// "12a" throws rather than defaulting.
				return Integer.parseInt(strValue);
			}catch (NumberFormatException e) {
				throw new IllegalStateException(getXmlPathByNode(node) 
					               + "文件的[" + node.getPath() + "]节点的[" + attributeName + "]属性值不是整型类型.");			
	        }			
		}else{
			return defaultValue;
		}
	}
	
	public static boolean getBooleanAttribute(Element node, String attributeName, boolean defaultValue){
		String strValue = node.attributeValue(attributeName);
		if(org.apache.commons.lang.StringUtils.isNotBlank(strValue)){		
			// Matching is exact and case-sensitive, so "TRUE" or " true" throws.
			if(strValue.equals("false")){
				return false;
			} else if(strValue.equals("true")){
				return true;
			} else {	
				throw new IllegalStateException(getXmlPathByNode(node) 
					               + "文件的[" + node.getPath() + "]节点的[" + attributeName + "]属性值必须为false或者true.");			
            }				
		}else{
			return defaultValue;
		}
	}	
	
	
	private static String getXmlPathByNode(Element node) {
		// Uses the document's name, which string concatenation prints as "null" when it is unset.
		return "[" + node.getDocument().getName() + "]";
	}

	
  public static Document parseText(String content ) throws DocumentException {
      StringReader is = new StringReader(content);
      SAXReader saxReader = new SAXReader();
      saxReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
      return saxReader.read(is);
  }

  public static String getText(Document n, String path) {
      // Only the first node matching the XPath is used; its text comes back untrimmed, or null
      // when nothing matches.
      Node node = n.selectSingleNode(path);
      if (node != null) {
          return node.getText();
      }
      return null;
  }
	
	
}
