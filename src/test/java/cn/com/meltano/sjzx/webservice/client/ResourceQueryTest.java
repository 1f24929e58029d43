/*
 * Runs the client against a local SOAP service that is started on port 8080 before each test and
 * stopped after it, so every test begins with that service up. JUnit makes a new instance for each
 * test, so each test also gets a fresh client for user sjzx. The tests cover equality, range, like
 * and photo queries, and check that clearParameter empties both the query and the last result.
 * They also cover how failures are reported, raw calls through RequestService, the case where no
 * service answers, and the locator's port lookup.
 */
package cn.com.meltano.sjzx.webservice.client;

import static org.junit.Assert.*;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs through the library, the locator, the stub and a real SOAP call to the stand-in.
 */
public class ResourceQueryTest {

	static final String LOCAL = "http://localhost:8080/sjzx/services/ResourceQueryService";
	/**
	 * The client is expected to give this message when it has no reply to read, both after
	 * clearParameter and when the service is down.
	 */
	static final String NO_RESULT = "调用出错，没有返回任何结果";

	WsdlClient client = new WsdlClient("sjzx", "sjzx123");

	@Before
	public void startStandIn() throws Exception {
		standin.ResourceQueryService.start(8080);
	}

	@After
	public void stopStandIn() throws Exception {
		standin.ResourceQueryService.stop();
	}

	@Test
	public void queryEqualWithResultFields() throws Exception {
		client.addParameter("SFZH", "430103198505052345").setResultFields("XM,XB").queryInfo();
		assertTrue(client.isSuccess());
		assertEquals("查询成功", client.getMessage());
		assertEquals(1, client.getReturnCount());
		assertEquals("李四", client.getItem(0, "XM"));
		assertEquals("女", client.getItem(0, "XB"));
		// Only XM and XB were requested, so any other column is expected to read as null.
		assertNull(client.getItem(0, "SFZH"));
	}

	@Test
	public void queryLessGreaterWithRange() throws Exception {
		// All four bounds on CSRQ apply together and three records fall inside them. The window
		// with start 1 and end 2 keeps one of those, so AllCount counts every match and
		// ReturnCount counts only the page.
		client.addParameter("CSRQ", WsdlClient.OP_GREAT_THAN, "19751212")
			.addParameter("CSRQ", WsdlClient.OP_LESS_EQUAL, "19900303")
			.addParameter("CSRQ", WsdlClient.OP_GREAT_EQUAL, "19800101")
			.addParameter("CSRQ", WsdlClient.OP_LESS_THAN, "20000202")
			.setStart(1).setEnd(2).queryInfo();
		assertEquals(3, client.getAllCount());
		assertEquals(1, client.getReturnCount());
		assertEquals("李四", client.getItem(0, "XM"));
	}

	@Test
	public void queryLike() throws Exception {
		client.addParameter("XM", WsdlClient.OP_LIKE, "张").queryInfo();
		assertEquals(2, client.getAllCount());
		assertEquals("张小明", client.getItem(1, "XM"));
	}

	@Test
	public void photoByIdNumber() throws Exception {
		// 43: found under the first code; 43 with no hit there: the next code; other IDs: a later code
		assertEquals("cGhvdG8gb2YgNDMwMTAyMTk4MDAxMDExMjM0", client.queryXp("430102198001011234").getItem(0, "XP"));
		assertEquals("cGhvdG8gb2YgNDMwMTA1MTk3MDAxMDE3ODkw", client.queryXp("430105197001017890").getItem(0, "XP"));
		assertEquals("cGhvdG8gb2YgMTEwMTAxMTk5MDAzMDMzNDU2", client.queryXp("110101199003033456").getItem(0, "XP"));
	}

	@Test
	public void clearParameterResetsQueryAndResult() throws Exception {
		client.setDataObjectCode("A90201").addParameter("SFZH", "x").setResultFields("XP").setStart(3).setEnd(4).queryInfo();
		client.clearParameter();
		assertFalse(client.isSuccess());
		assertEquals(NO_RESULT, client.getMessage());
		assertEquals(0, client.getReturnCount());
		assertEquals(0, client.getAllCount());
		assertNull(client.getItem(0, "XP"));
		// Clearing is expected to drop the earlier code, condition, fields and window, so this
		// default query returns five rows.
		client.queryInfo();
		assertEquals(5, client.getReturnCount());
		assertEquals("张三", client.getItem(0, "XM"));
	}

	@Test
	public void failedQueriesAreTold() throws Exception {
		WsdlClient wrong = new WsdlClient("sjzx", "wrong").queryInfo();
		assertFalse(wrong.isSuccess());
		assertEquals("用户名或密码错误", wrong.getMessage());
		client.setDataObjectCode("B00000").queryInfo();
		assertFalse(client.isSuccess());
		assertEquals("没有数据对象B00000", client.getMessage());
		// A query XML with no closing tag is expected to come back as result code 003 rather than
		// throw.
		String unread = RequestService.queryInfo("A90104", "<QueryXml>", "sjzx", "sjzx123");
		assertTrue(unread, unread.contains("<ResultCode>003</ResultCode>"));
	}

	@Test
	public void rawCalls() {
		String reply = RequestService.queryInfo("A90104", "<QueryXml><Result><ResultField>XM</ResultField><Start>0</Start><End>1</End></Result></QueryXml>", "sjzx", "sjzx123");
		assertTrue(reply, reply.contains("<ResultCode>000</ResultCode>") && reply.contains("<Data>张三</Data>"));
		reply = RequestService.queryPhoto("320102197512124567", 0, 10, "sjzx", "sjzx123");
		assertTrue(reply, reply.contains("<Count>1</Count>"));
	}

	@Test
	public void noServiceGivesNoResult() throws Exception {
		assertTrue(client.queryInfo().isSuccess());
		standin.ResourceQueryService.stop();
		WsdlClient down = client.queryInfo();
		assertFalse(down.isSuccess());
		assertEquals(NO_RESULT, down.getMessage());
		// With no service running, queryPhoto is expected to return an empty string rather than
		// throw.
		assertEquals("", RequestService.queryPhoto("430102198001011234", 0, 10, "sjzx", "sjzx123"));
	}

	@Test
	public void locatorBuildsStubsForItsPort() throws Exception {
		ResourceQueryServiceServiceLocator locator = new ResourceQueryServiceServiceLocator();
		locator.setEndpointAddress("ResourceQueryService", LOCAL);
		String query = "<QueryXml><Result><ResultField/><Start>0</Start><End>9</End></Result></QueryXml>";
		// An empty ResultField with the window 0 to 9 is expected to report all five records of
		// A90104.
		assertTrue(locator.getResourceQueryService().queryInfo("A90104", query, "sjzx", "sjzx123").contains("<AllCount>5</AllCount>"));
		// Both forms of getPort, by port name and interface and by interface alone, are expected
		// to return a port that answers calls.
		ResourceQueryService_PortType port = (ResourceQueryService_PortType) locator.getPort(new QName("ResourceQueryService"), ResourceQueryService_PortType.class);
		assertTrue(port.queryInfo("A90202", query, "sjzx", "sjzx123").contains("<AllCount>3</AllCount>"));
		assertTrue(((ResourceQueryService_PortType) locator.getPort(ResourceQueryService_PortType.class)).queryInfo("A90104", query, "sjzx", "sjzx123").contains("<ResultCode>000</ResultCode>"));
		try {
			// Only the ResourceQueryService port name is accepted, and any other name throws
			// ServiceException. Asking for a port of an interface the locator does not serve
			// throws too.
			locator.setEndpointAddress("OtherService", LOCAL);
			fail();
		} catch (ServiceException expected) {
		}
		try {
			locator.getPort(Runnable.class);
			fail();
		} catch (ServiceException expected) {
		}
	}
}
