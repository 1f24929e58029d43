/*
 * Checks XmlUtils parsing from a string, a file path and a stream, and XPath text lookup. It
 * checks which exception each kind of unreadable input gives and that external entities are not
 * expanded. It also checks the defaults and errors of the attribute readers.
 */
package cn.com.meltano.sjzx.webservice.client;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.junit.Test;

public class XmlUtilsTest {

	static final String XML = "<a><b>t</b></a>";

	@Test
	public void readsStringFileAndStream() throws Exception {
		assertEquals("a", XmlUtils.getRootFromContent(XML).getName());
		assertEquals("t", XmlUtils.getText(XmlUtils.parseText(XML), "/a/b"));
		// A path that selects nothing is expected to give null, not an empty string.
		assertNull(XmlUtils.getText(XmlUtils.parseText(XML), "/a/c"));
		File file = File.createTempFile("xmlutils", ".xml");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write(XML);
		writer.close();
		assertEquals("b", ((Element) XmlUtils.getRootElement(file.getPath()).elements().get(0)).getName());
		assertEquals("a", XmlUtils.getRootFromStream(new ByteArrayInputStream(XML.getBytes("UTF-8"))).getName());
	}

	@Test
	public void unreadableXmlThrows() {
		assertThrows(DocumentException.class, () -> XmlUtils.getRootFromContent("<a>"));
		// Malformed text throws DocumentException, but a missing file or an empty stream is
		// expected to throw IllegalStateException.
		assertThrows(IllegalStateException.class, () -> XmlUtils.getRootElement("no/such/file.xml"));
		assertThrows(IllegalStateException.class, () -> XmlUtils.getRootFromStream(new ByteArrayInputStream(new byte[0])));
	}

	@Test
	public void externalEntitiesAreNotRead() throws Exception {
		Element root = XmlUtils.getRootFromContent("<!DOCTYPE a [<!ENTITY x SYSTEM \"file:///etc/passwd\">]><a>&x;</a>");
		// The entity reference is expected to resolve to empty text, so the file it names is not
		// read into the document.
		assertEquals("", root.getText());
	}

	@Test
	public void attributeReaders() throws Exception {
		Element n = XmlUtils.getRootFromContent("<n i=\"7\" b=\"true\" blank=\" \" bad=\"TRUE\"/>");
		assertEquals("7", XmlUtils.getAttributeValue(n, "i"));
		assertNull(XmlUtils.getAttributeValue(n, "none"));
		// The defaulting reader treats a blank value as absent and returns "d", while
		// getNotBlankAttributeValue throws on the same value.
		assertEquals("d", XmlUtils.getAttributeValue(n, "blank", "d"));
		assertEquals("7", XmlUtils.getNotBlankAttributeValue(n, "i"));
		assertThrows(IllegalStateException.class, () -> XmlUtils.getNotBlankAttributeValue(n, "blank"));
		assertEquals("7", XmlUtils.getMustAttributeValue(n, "i"));
		assertThrows(IllegalArgumentException.class, () -> XmlUtils.getMustAttributeValue(n, "none"));
		assertEquals(7, XmlUtils.getIntegerAttribute(n, "i", 0));
		assertEquals(3, XmlUtils.getIntegerAttribute(n, "none", 3));
		// Parsing is strict: "TRUE" is accepted neither as an integer nor as a boolean, so both
		// readers throw instead of falling back. The default is used only when the attribute is
		// missing.
		assertThrows(IllegalStateException.class, () -> XmlUtils.getIntegerAttribute(n, "bad", 0));
		assertTrue(XmlUtils.getBooleanAttribute(n, "b", false));
		assertTrue(XmlUtils.getBooleanAttribute(n, "none", true));
		assertThrows(IllegalStateException.class, () -> XmlUtils.getBooleanAttribute(n, "bad", false));
	}
}
