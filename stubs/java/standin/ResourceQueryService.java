package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * STAND-IN for the resource query service, which can't be had here; not part of the library.
 * Axis's SimpleAxisServer deploys this class (stubs/deploy.wsdd) as an RPC service on
 * localhost:8080. It checks the user of stubs/data/user.properties and answers queries from the
 * tables stubs/data/CODE.txt (a header line of column names, then one record a line).
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=standin.ResourceQueryService
 */
public class ResourceQueryService {

	static final File DATA = new File("stubs/data");

	public String queryInfo(String data_object_code, String query_xml, String userid, String userpass) throws Exception {
		Properties user = new Properties();
		FileInputStream in = new FileInputStream(new File(DATA, "user.properties"));
		user.load(in);
		in.close();
		if (!user.getProperty("userid").equals(userid) || !user.getProperty("userpass").equals(userpass)) {
			return failure("001", "用户名或密码错误");
		}
		File table = new File(DATA, data_object_code + ".txt");
		if (data_object_code == null || !data_object_code.matches("\\w+") || !table.isFile()) {
			return failure("002", "没有数据对象" + data_object_code);
		}
		List rows = read(table);
		List header = (List) rows.remove(0);
		Document query;
		List fields;
		int start, end;
		try {
			query = DocumentHelper.parseText(query_xml);
			String resultField = query.valueOf("/QueryXml/Result/ResultField").trim();
			fields = resultField.length() == 0 ? header : Arrays.asList(resultField.split("\\s*,\\s*"));
			start = Integer.parseInt(query.valueOf("/QueryXml/Result/Start").trim());
			end = Integer.parseInt(query.valueOf("/QueryXml/Result/End").trim());
		} catch (DocumentException e) {
			return failure("003", "查询XML无法解析: " + e.getMessage());
		} catch (NumberFormatException e) {
			return failure("003", "Start或End不是整数");
		}
		List items = query.selectNodes("/QueryXml/Condition/Item");
		List names = new ArrayList(fields);
		for (Iterator it = items.iterator(); it.hasNext();) {
			Element item = (Element) it.next();
			if (item.element("value") == null || !String.valueOf(item.elementTextTrim("oper")).matches("0[1-6]")) {
				return failure("003", "查询条件无法解析: " + item.asXML());
			}
			names.add(item.elementTextTrim("name"));
		}
		for (Iterator it = names.iterator(); it.hasNext();) {
			String name = (String) it.next();
			if (!header.contains(name)) {
				return failure("004", "没有字段" + name);
			}
		}
		List matches = new ArrayList();
		for (Iterator it = rows.iterator(); it.hasNext();) {
			List row = (List) it.next();
			boolean all = true;
			for (Iterator i = items.iterator(); all && i.hasNext();) {
				Element item = (Element) i.next();
				all = holds(item.elementTextTrim("oper"), (String) row.get(header.indexOf(item.elementTextTrim("name"))), item.elementText("value"));
			}
			if (all) {
				matches.add(row);
			}
		}
		Element set = resultSet("000", "查询成功");
		int from = Math.min(Math.max(start, 0), matches.size());
		List page = matches.subList(from, Math.max(from, Math.min(end, matches.size())));
		set.addElement("ReturnCount").setText(String.valueOf(page.size()));
		set.addElement("AllCount").setText(String.valueOf(matches.size()));
		set.addElement("Count").setText(String.valueOf(page.size()));
		Element value = set.addElement("ResultValue");
		addRow(value, fields);
		for (Iterator it = page.iterator(); it.hasNext();) {
			List row = (List) it.next();
			List cells = new ArrayList();
			for (Iterator f = fields.iterator(); f.hasNext();) {
				cells.add(row.get(header.indexOf(f.next())));
			}
			addRow(value, cells);
		}
		return set.asXML();
	}

	/** 04 is like (% any text; no % means contained); the others compare as numbers where both sides are numbers, else as text. */
	static boolean holds(String oper, String cell, String value) {
		if ("04".equals(oper)) {
			String like = value.indexOf('%') < 0 ? "%" + value + "%" : value;
			return Pattern.matches(("\\Q" + like + "\\E").replaceAll("%", "\\\\E.*\\\\Q"), cell);
		}
		int cmp;
		try {
			cmp = new java.math.BigDecimal(cell.trim()).compareTo(new java.math.BigDecimal(value.trim()));
		} catch (NumberFormatException e) {
			cmp = cell.compareTo(value);
		}
		return "01".equals(oper) ? cmp == 0 : "02".equals(oper) ? cmp < 0 : "03".equals(oper) ? cmp > 0 : "05".equals(oper) ? cmp <= 0 : cmp >= 0;
	}

	static void addRow(Element value, List cells) {
		Element row = value.addElement("Row");
		for (Iterator it = cells.iterator(); it.hasNext();) {
			row.addElement("Data").setText((String) it.next());
		}
	}

	static Element resultSet(String code, String describe) {
		Element set = DocumentHelper.createElement("ResultSet");
		set.addElement("ResultCode").setText(code);
		set.addElement("CodeDescribe").setText(describe);
		return set;
	}

	static String failure(String code, String describe) {
		return resultSet(code, describe).asXML();
	}

	static List read(File table) throws Exception {
		List rows = new ArrayList();
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(table), "UTF-8"));
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			if (line.trim().length() > 0) {
				rows.add(new ArrayList(Arrays.asList(line.split(",", -1))));
			}
		}
		reader.close();
		return rows;
	}

	static SimpleAxisServer server;
	static Thread thread;

	/** Starts the stand-in on the port, answering until stop(). */
	public static void start(int port) throws Exception {
		server = new SimpleAxisServer();
		server.setMyConfig(new FileProvider(new FileInputStream("stubs/deploy.wsdd")));
		server.setServerSocket(new ServerSocket(port));
		thread = new Thread(server);
		thread.start();
	}

	/** Returns once the port is closed. */
	public static void stop() throws InterruptedException {
		server.stop();
		thread.join();
	}

	public static void main(String[] args) throws Exception {
		start(8080);
		System.out.println("Stand-in resource query service on http://localhost:8080/sjzx/services/ResourceQueryService");
		thread.join();
	}
}
